/*
 * Binds the dialog_valro_nex layout, a FrameLayout with a background image, a ViewPager2, a
 * PageIndicator and three image controls, to typed final fields. Either inflate method builds the
 * tree and passes it to bind. bind finds six ids in order, throws at the first missing one, and
 * casts the rest to their field types.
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
import androidx.viewpager2.widget.ViewPager2;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.dialog.box.history.PageIndicator;

/**
 * Binding of layout R.layout.dialog_valro_nex: background, batch pages, page dots, arrows and close button.
 */
public final class DialogValroNexBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView ivBg;
    @NonNull
    public final ViewPager2 viewPager;
    /** Previous batch (R.id.N). */
    @NonNull
    public final AppCompatImageView ivPrev;
    /** Next batch (R.id.O). */
    @NonNull
    public final AppCompatImageView ivNext;
    @NonNull
    public final PageIndicator indicator;
    /** Close (R.id.B8). */
    @NonNull
    public final AppCompatImageView ivClose;

    public DialogValroNexBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBg,
                                 @NonNull ViewPager2 viewPager, @NonNull AppCompatImageView ivPrev,
                                 @NonNull AppCompatImageView ivNext, @NonNull PageIndicator indicator,
                                 @NonNull AppCompatImageView ivClose) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.viewPager = viewPager;
        this.ivPrev = ivPrev;
        this.ivNext = ivNext;
        this.indicator = indicator;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogValroNexBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogValroNexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and attached afterwards, so bind gets the layout root
        // instead of parent; attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_valro_nex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogValroNexBinding bind(@NonNull View rootView) {
        // The index of each id picks its constructor slot: 0 ivBg, 1 viewPager, 2 ivPrev, 3
        // ivNext, 4 indicator and 5 ivClose.
        int[] ids = {R.id.valro_bg, R.id.valro_pager, R.id.N, R.id.O, R.id.valro_indicator, R.id.B8};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                // The resource name is looked up only on failure; the loop ends at the first
                // absent id, so later ids are not checked.
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // views[1] must be a ViewPager2 and views[4] a PageIndicator in the layout, or these casts
        // throw ClassCastException.
        return new DialogValroNexBinding((FrameLayout) rootView, (AppCompatImageView) views[0], (ViewPager2) views[1],
                (AppCompatImageView) views[2], (AppCompatImageView) views[3], (PageIndicator) views[4],
                (AppCompatImageView) views[5]);
    }
}
