/*
 * Binds the three RefreshViews of a reward footer layout whose root is a LinearLayout. The private
 * constructor leaves bind, called directly or through inflate, as the only way to build one. bind
 * looks up cf_first, cf_second and cf_third in that order, and the first absent id ends the search
 * and is named in the thrown NullPointerException, so if the second and third are both absent only
 * the second is reported.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Season reward footer: the three ladder tips.
 */
public final class ItemCompetitionRewardFooterBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RefreshView firstRefreshView;

    @NonNull
    public final RefreshView secondRefreshView;

    @NonNull
    public final RefreshView thirdRefreshView;

    /**
     * Stores the views unchecked; bind calls it only once all three are found.
     */
    private ItemCompetitionRewardFooterBinding(@NonNull LinearLayout rootView, @NonNull RefreshView firstRefreshView, @NonNull RefreshView secondRefreshView, @NonNull RefreshView thirdRefreshView) {
        this.rootView = rootView;
        this.firstRefreshView = firstRefreshView;
        this.secondRefreshView = secondRefreshView;
        this.thirdRefreshView = thirdRefreshView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCompetitionRewardFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCompetitionRewardFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so attaching, if any, is done by the addView below.
        View root = inflater.inflate(R.layout.item_competition_reward_footer, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCompetitionRewardFooterBinding bind(@NonNull View rootView) {
        // The first view not found ends the block with its id still in "id".
        int id;
        missingId:
        {
            id = R.id.cf_first;
            // The assignment's type drives the generic lookup, so a non-RefreshView under this id
            // throws ClassCastException rather than breaking out.
            RefreshView firstRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (firstRefreshView == null) {
                break missingId;
            }
            id = R.id.cf_second;
            RefreshView secondRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (secondRefreshView == null) {
                break missingId;
            }
            id = R.id.cf_third;
            RefreshView thirdRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (thirdRefreshView == null) {
                break missingId;
            }
            // Reached only when none of the three lookups broke out.
            return new ItemCompetitionRewardFooterBinding((LinearLayout) rootView, firstRefreshView, secondRefreshView, thirdRefreshView);
        }
        // getResourceName converts the failed id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
