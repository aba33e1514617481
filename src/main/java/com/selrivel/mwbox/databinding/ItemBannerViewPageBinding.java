/*
 * Wraps a countdown banner item layout, whose root is a FrameLayout, in typed view references. Its
 * only inflate overload takes a parent and an attach flag, inflates detached, optionally adds the
 * root to the parent, and passes it to bind. bind resolves six ids in order, fails on the first
 * absent one, and casts each result into its constructor slot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.x2: a countdown banner page, its image and the days, hours, minutes and
 * seconds left.
 */
public final class ItemBannerViewPageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView ivBanner;
    @NonNull
    public final LinearLayout llCountdown;
    @NonNull
    public final RefreshView tvDay;
    @NonNull
    public final RefreshView tvHour;
    @NonNull
    public final RefreshView tvMinute;
    @NonNull
    public final RefreshView tvSecond;

    /**
     * Public and stores its arguments as given; only bind checks that each view was found.
     */
    public ItemBannerViewPageBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBanner,
                                     @NonNull LinearLayout llCountdown, @NonNull RefreshView tvDay, @NonNull RefreshView tvHour,
                                     @NonNull RefreshView tvMinute, @NonNull RefreshView tvSecond) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
        this.llCountdown = llCountdown;
        this.tvDay = tvDay;
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerViewPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the item root; a non-null parent still
        // shapes its layout params.
        View root = inflater.inflate(R.layout.x2, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerViewPageBinding bind(@NonNull View rootView) {
        // Index i fills constructor argument i+1: R.id.iv_banner at index 0 becomes ivBanner and
        // R.id.tv_second at index 5 becomes tvSecond, so reordering ids means reordering the
        // casts.
        int[] ids = {R.id.iv_banner, R.id.ll_countdown, R.id.tv_day, R.id.tv_hour, R.id.tv_minute, R.id.tv_second};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                // Stops at the first absent id and names it in the package:type/name form from
                // getResourceName.
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // rootView must be a FrameLayout and views[2] to views[5] must be RefreshViews, or the
        // casts throw ClassCastException.
        return new ItemBannerViewPageBinding((FrameLayout) rootView, (AppCompatImageView) views[0], (LinearLayout) views[1],
                (RefreshView) views[2], (RefreshView) views[3], (RefreshView) views[4], (RefreshView) views[5]);
    }
}
