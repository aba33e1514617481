/*
 * Binds a one-image rank row of item_home_game_rank_one. inflate builds the views, and bind
 * fetches the single image by id or throws a NullPointerException naming that id.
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

/**
 * Binding of layout R.layout.item_home_game_rank_one: a rank row of one image.
 */
public final class ItemHomeGameRankOneBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /** The image (id U7, the row's first banner). */
    @NonNull
    public final AppCompatImageView imageOne;

    public ItemHomeGameRankOneBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageOne) {
        this.rootView = rootView;
        this.imageOne = imageOne;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeGameRankOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent's layout parameters;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_game_rank_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeGameRankOneBinding bind(@NonNull View rootView) {
        // The same id as the left image of the two-image row, so code that fills imageOne can
        // serve both bindings.
        AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, R.id.U7);
        if (imageOne == null) {
            String missingId = rootView.getResources().getResourceName(R.id.U7);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast expects the layout's root to be a FrameLayout.
        return new ItemHomeGameRankOneBinding((FrameLayout) rootView, imageOne);
    }
}
