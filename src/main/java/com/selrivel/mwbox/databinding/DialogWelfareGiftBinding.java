/*
 * Binds the welfare gift layout, a FrameLayout with four images and a RecyclerView, to typed final
 * fields. A binding comes from either inflate method, both of which end in bind, or from bind on
 * an existing tree. bind looks up six ids in order, throws a NullPointerException naming the first
 * one missing, and otherwise casts each view and passes it to the constructor.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;

/**
 * Binding of layout R.layout.dialog_welfare_gift: background, title, top picture, pack list and the landscape
 * (R.id.C8) and portrait (R.id.B8) close buttons.
 */
public final class DialogWelfareGiftBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView ivBackground;
    @NonNull
    public final AppCompatImageView ivTitle;
    @NonNull
    public final AppCompatImageView ivGift;
    @NonNull
    public final RecyclerView rvGifts;
    @NonNull
    public final AppCompatImageView ivCloseLandscape;
    @NonNull
    public final AppCompatImageView ivClosePortrait;

    public DialogWelfareGiftBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBackground,
                                    @NonNull AppCompatImageView ivTitle, @NonNull AppCompatImageView ivGift,
                                    @NonNull RecyclerView rvGifts, @NonNull AppCompatImageView ivCloseLandscape,
                                    @NonNull AppCompatImageView ivClosePortrait) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivTitle = ivTitle;
        this.ivGift = ivGift;
        this.rvGifts = rvGifts;
        this.ivCloseLandscape = ivCloseLandscape;
        this.ivClosePortrait = ivClosePortrait;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWelfareGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWelfareGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached ensures that the view handed to bind is the layout root; when
        // attachToParent is true, parent must not be null for addView.
        View root = inflater.inflate(R.layout.dialog_welfare_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWelfareGiftBinding bind(@NonNull View rootView) {
        // Position maps ids to fields: welfare_bg to ivBackground, welfare_title to ivTitle,
        // welfare_gift to ivGift, welfare_gifts to rvGifts, C8 to ivCloseLandscape and B8 to
        // ivClosePortrait.
        int[] ids = {R.id.welfare_bg, R.id.welfare_title, R.id.welfare_gift, R.id.welfare_gifts, R.id.C8, R.id.B8};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                // Runs only when a lookup fails, turning the id into its name for the message
                // before the throw ends the loop.
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // views[3] must be a RecyclerView and the root a FrameLayout, or the casts throw
        // ClassCastException.
        return new DialogWelfareGiftBinding((FrameLayout) rootView, (AppCompatImageView) views[0],
                (AppCompatImageView) views[1], (AppCompatImageView) views[2], (RecyclerView) views[3],
                (AppCompatImageView) views[4], (AppCompatImageView) views[5]);
    }
}
