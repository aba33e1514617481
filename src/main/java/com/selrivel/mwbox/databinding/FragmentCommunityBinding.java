/*
 * Gives typed, non-null handles to every view in the community tab's layout, so callers need no
 * repeated id lookups. Either inflate overload builds the layout with attachToRoot false, adds it
 * to the parent itself only on request, and hands the root to bind. bind resolves fourteen ids
 * below the root in a fixed order, throws on the first one not found, and casts each result into
 * the constructor slot of the same position. The binding keeps no other state, and every field is
 * final and set once.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MarqueeTextView;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.fragment_community: title bar, notice line, weekly praise ranking, banner ad container and the post list.
 */
public final class FragmentCommunityBinding implements ViewBinding {
    /**
     * Same object that bind received, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;
    /** Title. */
    @NonNull
    public final RefreshView tvTitle;
    /** Opens my posts. */
    @NonNull
    public final AppCompatImageView ivPosts;
    /** Opens the post editor. */
    @NonNull
    public final AppCompatImageView ivEdit;
    /** Scrolling notice. */
    @NonNull
    public final MarqueeTextView tvMarquee;
    /** Header of the weekly praise ranking. */
    @NonNull
    public final LinearLayout headerLayout;
    /** Image title of the ranking. */
    @NonNull
    public final AppCompatImageView ivPraiseTitle;
    /** Ranking panel. */
    @NonNull
    public final LinearLayout praiseLayout;
    /** Ranking title. */
    @NonNull
    public final RefreshView tvPraiseTitle;
    /** Ranking note. */
    @NonNull
    public final RefreshView tvPraiseDesc;
    /** Ranked users. */
    @NonNull
    public final RecyclerView rvPraise;
    /** Praise received this week. */
    @NonNull
    public final RefreshView tvTotalPraise;
    /** Banner ad container. */
    @NonNull
    public final FrameLayout adContainer;
    /** Pull to refresh and load more. */
    @NonNull
    public final FixRefreshLayout refreshLayout;
    /** Posts. */
    @NonNull
    public final RecyclerView rvCommunity;

    /**
     * Stores each argument as given without checking it; bind is the path that makes sure every
     * view was found before this runs.
     */
    public FragmentCommunityBinding(@NonNull LinearLayout rootView, @NonNull RefreshView tvTitle,
            @NonNull AppCompatImageView ivPosts, @NonNull AppCompatImageView ivEdit,
            @NonNull MarqueeTextView tvMarquee, @NonNull LinearLayout headerLayout,
            @NonNull AppCompatImageView ivPraiseTitle, @NonNull LinearLayout praiseLayout,
            @NonNull RefreshView tvPraiseTitle, @NonNull RefreshView tvPraiseDesc, @NonNull RecyclerView rvPraise,
            @NonNull RefreshView tvTotalPraise, @NonNull FrameLayout adContainer,
            @NonNull FixRefreshLayout refreshLayout, @NonNull RecyclerView rvCommunity) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivPosts = ivPosts;
        this.ivEdit = ivEdit;
        this.tvMarquee = tvMarquee;
        this.headerLayout = headerLayout;
        this.ivPraiseTitle = ivPraiseTitle;
        this.praiseLayout = praiseLayout;
        this.tvPraiseTitle = tvPraiseTitle;
        this.tvPraiseDesc = tvPraiseDesc;
        this.rvPraise = rvPraise;
        this.tvTotalPraise = tvTotalPraise;
        this.adContainer = adContainer;
        this.refreshLayout = refreshLayout;
        this.rvCommunity = rvCommunity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than parent; a non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_community, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityBinding bind(@NonNull View rootView) {
        // The order here must match the casts below: index i feeds constructor argument i+1, so
        // R.id.y9 at index 1 becomes ivPosts and R.id.community_list at index 13 becomes
        // rvCommunity.
        int[] ids = {R.id.community_title, R.id.y9, R.id.Q8, R.id.community_marquee, R.id.community_header, R.id.community_praise_title_image, R.id.community_praise_layout, R.id.community_praise_title, R.id.community_praise_desc, R.id.community_praise_list, R.id.community_total_praise, R.id.community_ad_container, R.id.community_refresh, R.id.community_list};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // findChildViewById searches the views under rootView, so an id on the root itself
            // would not be matched; the root goes to the constructor directly instead.
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                // getResourceName gives the package:type/name form, so the message names the
                // absent id; the loop stops at the first such id and later ids go unchecked.
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // A view whose class differs from the expected type fails here with ClassCastException,
        // and this happens only after every id has been found.
        return new FragmentCommunityBinding((LinearLayout) rootView, (RefreshView) views[0],
                (AppCompatImageView) views[1], (AppCompatImageView) views[2], (MarqueeTextView) views[3],
                (LinearLayout) views[4], (AppCompatImageView) views[5], (LinearLayout) views[6],
                (RefreshView) views[7], (RefreshView) views[8], (RecyclerView) views[9], (RefreshView) views[10],
                (FrameLayout) views[11], (FixRefreshLayout) views[12], (RecyclerView) views[13]);
    }
}
