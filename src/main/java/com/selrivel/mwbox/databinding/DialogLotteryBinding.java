/*
 * Builds and holds typed references to the views of the lottery dialog layout, so callers reach
 * each view without repeated lookups. Both inflate methods end in bind, and bind can also be
 * called on an existing view tree. bind looks up twelve child ids in a fixed order and throws at
 * the first one that is absent; otherwise it casts each view and passes them, with the root, to
 * the constructor.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.AdTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.dialog_lottery: the wheel, its pointer and title, the one and ten draw
 * buttons (portrait and landscape), the video-ad claim button, the draws left and the rule link.
 */
public final class DialogLotteryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivTitle;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivTurntable;
    @NonNull
    public final AppCompatImageView ivPointer;
    @NonNull
    public final RefreshView tvNum;
    @NonNull
    public final TextView btnOne;
    @NonNull
    public final TextView btnTen;
    @NonNull
    public final TextView btnOneLand;
    @NonNull
    public final TextView btnTenLand;
    @NonNull
    public final AdTimeTextView btnAdReceive;
    @NonNull
    public final TextView tvRule;
    @NonNull
    public final AppCompatImageView ivBottom;

    /**
     * Stores the views it is given without checking them, so a caller building a binding directly
     * must pass views from one tree.
     */
    public DialogLotteryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivTitle,
                                @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTurntable,
                                @NonNull AppCompatImageView ivPointer, @NonNull RefreshView tvNum, @NonNull TextView btnOne,
                                @NonNull TextView btnTen, @NonNull TextView btnOneLand, @NonNull TextView btnTenLand,
                                @NonNull AdTimeTextView btnAdReceive, @NonNull TextView tvRule, @NonNull AppCompatImageView ivBottom) {
        this.rootView = rootView;
        this.ivTitle = ivTitle;
        this.ivClose = ivClose;
        this.ivTurntable = ivTurntable;
        this.ivPointer = ivPointer;
        this.tvNum = tvNum;
        this.btnOne = btnOne;
        this.btnTen = btnTen;
        this.btnOneLand = btnOneLand;
        this.btnTenLand = btnTenLand;
        this.btnAdReceive = btnAdReceive;
        this.tvRule = tvRule;
        this.ivBottom = ivBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the returned view the layout's own root rather
        // than parent, which is the view bind expects; a non-null parent still supplies layout
        // params. Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_lottery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLotteryBinding bind(@NonNull View rootView) {
        // The id order must match the constructor's view parameters: index 0 goes to ivTitle, 1 to
        // ivClose, 5 to btnOne and 9 to btnAdReceive. Reordering one list without the other
        // assigns the wrong views or fails a cast.
        int[] ids = {R.id.iv_title, R.id.B8, R.id.iv_turntable, R.id.iv_pointer, R.id.tv_num, R.id.c1, R.id.d1, R.id.R0,
                R.id.S0, R.id.O0, R.id.Om, R.id.iv_bottom};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                // The id is turned into a resource name only on failure, so the message names the
                // first missing view.
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast must match the view class in the layout, or a ClassCastException is raised
        // here; a root that is not a ConstraintLayout fails the first cast.
        return new DialogLotteryBinding((ConstraintLayout) rootView, (AppCompatImageView) views[0], (AppCompatImageView) views[1],
                (AppCompatImageView) views[2], (AppCompatImageView) views[3], (RefreshView) views[4], (TextView) views[5],
                (TextView) views[6], (TextView) views[7], (TextView) views[8], (AdTimeTextView) views[9], (TextView) views[10],
                (AppCompatImageView) views[11]);
    }
}
