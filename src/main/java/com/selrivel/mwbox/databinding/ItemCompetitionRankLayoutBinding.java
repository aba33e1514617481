/*
 * Binds a rank page layout made of a sliding tab strip and a pager under a LinearLayout root. The
 * constructor is private, so instances come only from bind, called directly or through either
 * inflate overload. bind checks the tab strip id before the pager id and names whichever is first
 * missing in its exception.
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
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

/**
 * Competition rank page: four rank tabs and their lists.
 */
public final class ItemCompetitionRankLayoutBinding implements ViewBinding {
    /**
     * Private, unlike the view fields; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SlidingPageBeanLineLayout slidingTabLayout;

    @NonNull
    public final MyViewPager contentViewPager;

    private ItemCompetitionRankLayoutBinding(@NonNull LinearLayout rootView, @NonNull SlidingPageBeanLineLayout slidingTabLayout, @NonNull MyViewPager contentViewPager) {
        this.rootView = rootView;
        this.slidingTabLayout = slidingTabLayout;
        this.contentViewPager = contentViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCompetitionRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCompetitionRankLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the page root, which bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.item_competition_rank_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCompetitionRankLayoutBinding bind(@NonNull View rootView) {
        // The first view not found ends the block with its id still in "id".
        int id;
        missingId:
        {
            id = R.id.cr_tabs;
            // The generic lookup takes its type from this assignment, so a view of another class
            // under this id throws ClassCastException here instead of breaking out.
            SlidingPageBeanLineLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (slidingTabLayout == null) {
                break missingId;
            }
            id = R.id.cr_pager;
            MyViewPager contentViewPager = ViewBindings.findChildViewById(rootView, id);
            if (contentViewPager == null) {
                break missingId;
            }
            // Reached only when both lookups succeeded; any break skips this return.
            return new ItemCompetitionRankLayoutBinding((LinearLayout) rootView, slidingTabLayout, contentViewPager);
        }
        // getResourceName turns the failed id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
