/*
 * Binds the team award layout: a LinearLayout root holding a title bar, a refresh layout and a
 * RecyclerView. Callers inflate it or pass in a tree, and bind resolves the three children in
 * order, returning a binding only when all of them are found.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import yd.TitleBar;

/**
 * Team level awards: title bar and the paged box list.
 */
public final class ActivityTeamAwardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final FixRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from bind, and every field is non-null once one exists.
     */
    private ActivityTeamAwardBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull FixRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeamAwardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params but never attaches; addView below does
        // that, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_team_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeamAwardBinding bind(@NonNull View rootView) {
        // The first view not found ends the block with its id still in "id".
        int id;
        // Example: if R.id.ta_refresh is absent, the title bar lookup has already passed and id
        // holds R.id.ta_refresh when control leaves the block.
        missingId:
        {
            id = R.id.ta_title;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.ta_refresh;
            FixRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.ta_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new ActivityTeamAwardBinding((LinearLayout) rootView, titleBar, refreshLayout, recyclerView);
        }
        // The label and this local share a name, which Java allows because labels and variables
        // live in separate namespaces; control reaches here only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
