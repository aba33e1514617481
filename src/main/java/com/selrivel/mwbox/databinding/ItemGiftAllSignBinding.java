/*
 * Binds one sign-in day item laid out by item_gift_all_sign. inflate builds the view tree and
 * hands it to bind. bind looks up six child views by id and wraps them, with the root, in a
 * binding whose fields are final. A lookup that finds nothing stops binding with a
 * NullPointerException naming that id's resource, so a returned binding always holds six non-null
 * views.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * One sign-in day of the gift centre: day, reward icon and coins, badges and state.
 */
public final class ItemGiftAllSignBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.gs_day.
     */
    @NonNull
    public final RefreshView f;

    /**
     * Bound from R.id.gs_icon.
     */
    @NonNull
    public final AppCompatImageView b;

    /**
     * Bound from R.id.gs_coin.
     */
    @NonNull
    public final RefreshView e;

    /**
     * Bound from R.id.gs_badge.
     */
    @NonNull
    public final AppCompatImageView c;

    /**
     * Bound from R.id.gs_received.
     */
    @NonNull
    public final AppCompatImageView d;

    /**
     * Bound from R.id.gs_state.
     */
    @NonNull
    public final RefreshView g;

    private ItemGiftAllSignBinding(@NonNull ConstraintLayout rootView, @NonNull RefreshView f, @NonNull AppCompatImageView b, @NonNull RefreshView e, @NonNull AppCompatImageView c, @NonNull AppCompatImageView d, @NonNull RefreshView g) {
        this.rootView = rootView;
        this.f = f;
        this.b = b;
        this.e = e;
        this.c = c;
        this.d = d;
        this.g = g;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so LayoutInflater ignores the layout_ attributes of the item's
     * root until the view is added with parameters of its own.
     */
    @NonNull
    public static ItemGiftAllSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGiftAllSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still gives the root layout parameters
        // generated by parent, while the add itself is left to attachToParent; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_gift_all_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGiftAllSignBinding bind(@NonNull View rootView) {
        // The first view not found ends the block with its id still in "id".
        int id;
        missingId:
        {
            id = R.id.gs_day;
            RefreshView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }
            id = R.id.gs_icon;
            AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.gs_coin;
            RefreshView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            id = R.id.gs_badge;
            AppCompatImageView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.gs_received;
            AppCompatImageView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.gs_state;
            RefreshView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }
            // Reached only when all six lookups found a view; the cast expects the layout's root
            // to be a ConstraintLayout.
            return new ItemGiftAllSignBinding((ConstraintLayout) rootView, f, b, e, c, d, g);
        }
        // getResourceName gives the id that failed in its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
