/*
 * Binds a rank row of item_home_game_rank that holds two image views. inflate builds the views and
 * passes the root to bind. bind fetches both images by id, or throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;

/**
 * Binding of layout R.layout.item_home_game_rank: a rank row of two images side by side.
 */
public final class ItemHomeGameRankBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /** Left image (id U7, the row's first banner). */
    @NonNull
    public final AppCompatImageView imageOne;
    @NonNull
    public final AppCompatImageView imageTwo;

    public ItemHomeGameRankBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageOne,
                                   @NonNull AppCompatImageView imageTwo) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeGameRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent's layout parameters;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_game_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeGameRankBinding bind(@NonNull View rootView) {
        // The first id fills imageOne and the second fills imageTwo, through views[0] and views[1]
        // below, so the two lists must stay in step.
        int[] ids = {R.id.U7, R.id.image_two};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            // The loop stops at the first missing id, so the message names only that one.
            if (views[index] == null) {
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts expect a LinearLayout root and two AppCompatImageView children.
        return new ItemHomeGameRankBinding((LinearLayout) rootView, (AppCompatImageView) views[0], (AppCompatImageView) views[1]);
    }
}
