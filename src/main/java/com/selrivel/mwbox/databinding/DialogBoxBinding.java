/*
 * Binds the dialog_box layout. bind looks up nine ids below a FrameLayout root, throws a
 * NullPointerException naming the first one absent, and hands the views in array order to the
 * constructor, which stores them in final fields. The inflate overloads only create the tree and
 * pass its root to bind.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.dialog_box: background, rules, history and close buttons, hidden prizes, box grid,
 * win records and the open button with the opens left.
 */
public final class DialogBoxBinding implements ViewBinding {
    /**
     * The root passed to bind, cast there to FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;
    /**
     * Comes from R.id.box_bg, which is ids[0] in bind.
     */
    @NonNull
    public final AppCompatImageView backgroundImage;
    /**
     * Comes from R.id.N9 and is cast to TextView.
     */
    @NonNull
    public final TextView ruleButton;
    /**
     * Comes from R.id.b9 and is also cast to TextView.
     */
    @NonNull
    public final TextView recordButton;
    /**
     * Comes from R.id.B8 and is cast to AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView closeButton;
    /**
     * Comes from R.id.box_hidden.
     */
    @NonNull
    public final RefreshView hiddenText;
    /**
     * Comes from R.id.box_list. It is the only RecyclerView in this binding.
     */
    @NonNull
    public final RecyclerView boxRecycler;
    /**
     * Comes from R.id.box_records and is cast to TextView.
     */
    @NonNull
    public final TextView winRecordView;
    /**
     * Comes from R.id.u8 and is cast to AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView openButton;
    /**
     * Comes from R.id.box_remain, the last id that bind checks.
     */
    @NonNull
    public final RefreshView remainText;

    /**
     * Public, and it stores its arguments as given, without bind's null or type checks.
     */
    public DialogBoxBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView backgroundImage,
                            @NonNull TextView ruleButton, @NonNull TextView recordButton,
                            @NonNull AppCompatImageView closeButton, @NonNull RefreshView hiddenText,
                            @NonNull RecyclerView boxRecycler, @NonNull TextView winRecordView,
                            @NonNull AppCompatImageView openButton, @NonNull RefreshView remainText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.ruleButton = ruleButton;
        this.recordButton = recordButton;
        this.closeButton = closeButton;
        this.hiddenText = hiddenText;
        this.boxRecycler = boxRecycler;
        this.winRecordView = winRecordView;
        this.openButton = openButton;
        this.remainText = remainText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root by hand when asked, so bind gets the layout root.
        // Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBoxBinding bind(@NonNull View rootView) {
        // The array order is the constructor's parameter order after the root. views[k] is cast
        // for parameter k + 1, so reordering ids without the cast list puts views in the wrong
        // fields.
        int[] ids = {R.id.box_bg, R.id.N9, R.id.b9, R.id.B8, R.id.box_hidden, R.id.box_list, R.id.box_records,
                R.id.u8, R.id.box_remain};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new DialogBoxBinding((FrameLayout) rootView, (AppCompatImageView) views[0], (TextView) views[1],
                (TextView) views[2], (AppCompatImageView) views[3], (RefreshView) views[4], (RecyclerView) views[5],
                (TextView) views[6], (AppCompatImageView) views[7], (RefreshView) views[8]);
    }
}
