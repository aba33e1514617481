/*
 * Binds a reward page layout with a sliding tab strip, a header row holding two RefreshViews, and
 * a pager, all under a LinearLayout root. Instances come only from bind, called directly or
 * through an inflate overload, because the constructor is private. bind looks up five ids in the
 * order cw_tabs, cw_header, cw_header_rank, cw_header_coin, cw_pager and stops at the first absent
 * one, whose name goes into the thrown NullPointerException.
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
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

/**
 * Competition reward page: three reward tabs, a column header and their lists.
 */
public final class ItemCompetitionRewardLayoutBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SlidingPageBeanLineLayout slidingTabLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RefreshView firstRefreshView;

    @NonNull
    public final RefreshView secondRefreshView;

    @NonNull
    public final MyViewPager contentViewPager;

    /**
     * Stores the views unchecked; bind calls it only after all five lookups succeed.
     */
    private ItemCompetitionRewardLayoutBinding(@NonNull LinearLayout rootView, @NonNull SlidingPageBeanLineLayout slidingTabLayout, @NonNull LinearLayout headerLayout, @NonNull RefreshView firstRefreshView, @NonNull RefreshView secondRefreshView, @NonNull MyViewPager contentViewPager) {
        this.rootView = rootView;
        this.slidingTabLayout = slidingTabLayout;
        this.headerLayout = headerLayout;
        this.firstRefreshView = firstRefreshView;
        this.secondRefreshView = secondRefreshView;
        this.contentViewPager = contentViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCompetitionRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCompetitionRewardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the page root that bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.item_competition_reward_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCompetitionRewardLayoutBinding bind(@NonNull View rootView) {
        // The first view not found ends the block with its id still in "id".
        int id;
        missingId:
        {
            id = R.id.cw_tabs;
            SlidingPageBeanLineLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (slidingTabLayout == null) {
                break missingId;
            }
            id = R.id.cw_header;
            // headerLayout is looked up on its own, and its two RefreshViews are then found from
            // rootView rather than from headerLayout, so they match by id anywhere under the root.
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.cw_header_rank;
            // R.id.cw_header_rank fills firstRefreshView and R.id.cw_header_coin fills
            // secondRefreshView; the field names do not show which column each holds.
            RefreshView firstRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (firstRefreshView == null) {
                break missingId;
            }
            id = R.id.cw_header_coin;
            RefreshView secondRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (secondRefreshView == null) {
                break missingId;
            }
            id = R.id.cw_pager;
            // The assignment fixes the expected type, so a view under this id that is not a
            // MyViewPager throws ClassCastException instead of breaking out.
            MyViewPager contentViewPager = ViewBindings.findChildViewById(rootView, id);
            if (contentViewPager == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded.
            return new ItemCompetitionRewardLayoutBinding((LinearLayout) rootView, slidingTabLayout, headerLayout, firstRefreshView, secondRefreshView, contentViewPager);
        }
        // getResourceName converts the failed id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
