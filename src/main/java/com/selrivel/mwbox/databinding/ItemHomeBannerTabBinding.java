/*
 * Binds the banner tab item of item_home_banner_tab. inflate builds the views, and bind fetches
 * the icon, arrow and count views by id into a binding whose fields are public and final. Binding
 * stops at the first id it cannot find, with a NullPointerException naming that resource.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.item_home_banner_tab: a side tab's icon and count, or the fold arrow.
 */
public final class ItemHomeBannerTabBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final RefreshView tvNum;

    public ItemHomeBannerTabBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivIcon,
                                    @NonNull AppCompatImageView ivArrow, @NonNull RefreshView tvNum) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivArrow = ivArrow;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeBannerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent's layout parameters;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_banner_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBannerTabBinding bind(@NonNull View rootView) {
        // Order matters: views[0], views[1] and views[2] go to the constructor as ivIcon, ivArrow
        // and tvNum, so a new id needs the matching position here and in that call.
        int[] ids = {R.id.iv_icon, R.id.iv_arrow, R.id.tv_num};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            // Checked per id, so the loop throws at the first missing one and later ids are not
            // looked up.
            if (views[index] == null) {
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts expect a FrameLayout root and the view type declared for each field; a
        // mismatch fails with ClassCastException.
        return new ItemHomeBannerTabBinding((FrameLayout) rootView, (AppCompatImageView) views[0], (AppCompatImageView) views[1],
                (RefreshView) views[2]);
    }
}
