/*
 * Gives typed access to the views of the deposit exchange page, an input box plus score and
 * exchange labels, under a LinearLayout root. inflate builds the layout detached, adds it to a
 * parent on request, and hands the root to bind. bind resolves eight ids in order, throws a
 * NullPointerException naming the first absent one, and casts each view into the constructor slot
 * of the same position.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.item_game_deposit_exchange: the deposit centre's score exchange page.
 */
public final class ItemGameDepositExchangeBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it received to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;
    /** Amount to exchange. */
    @NonNull
    public final MyEditText b;
    /** Box of the amount. */
    @NonNull
    public final FrameLayout c;
    /** Score panel. */
    @NonNull
    public final LinearLayout e;
    /** Exchange. */
    @NonNull
    public final RefreshView f;
    /** Score. */
    @NonNull
    public final RefreshView g;
    /** Score label. */
    @NonNull
    public final RefreshView h;
    /** What the score exchanges to. */
    @NonNull
    public final RefreshView i;
    /** Amount label. */
    @NonNull
    public final RefreshView j;

    /**
     * Public and stores its arguments as given; only bind checks that each view was found.
     */
    public ItemGameDepositExchangeBinding(@NonNull LinearLayout rootView, @NonNull MyEditText b,
                                          @NonNull FrameLayout c, @NonNull LinearLayout e, @NonNull RefreshView f,
                                          @NonNull RefreshView g, @NonNull RefreshView h, @NonNull RefreshView i,
                                          @NonNull RefreshView j) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDepositExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDepositExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the page root; a non-null parent still
        // shapes its layout params.
        View root = inflater.inflate(R.layout.item_game_deposit_exchange, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDepositExchangeBinding bind(@NonNull View rootView) {
        // Index i fills constructor argument i+1: R.id.exchange_input becomes b, R.id.wk at index
        // 3 becomes f and R.id.exchange_amount_label at index 7 becomes j, so moving an id means
        // moving its cast too.
        int[] ids = {R.id.exchange_input, R.id.exchange_input_box, R.id.exchange_panel, R.id.wk, R.id.exchange_score,
                R.id.exchange_score_label, R.id.exchange_info, R.id.exchange_amount_label};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                // Stops at the first absent id, leaving later ids unchecked, and names it in
                // package:type/name form.
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // views[0] must be a MyEditText and views[1] a FrameLayout; any class mismatch throws
        // ClassCastException, after all lookups have passed.
        return new ItemGameDepositExchangeBinding((LinearLayout) rootView, (MyEditText) views[0],
                (FrameLayout) views[1], (LinearLayout) views[2], (RefreshView) views[3], (RefreshView) views[4],
                (RefreshView) views[5], (RefreshView) views[6], (RefreshView) views[7]);
    }
}
