/*
 * Binds the phone binding page. inflate builds the layout, and bind fetches twenty child views by
 * id in array order and casts each to the class of the matching constructor argument. The form
 * fields from layoutBind to tvBindTip and the bound-state fields from layoutBound to tvDone all
 * live in this one tree, so a single binding reaches both states. A missing id aborts with a
 * NullPointerException naming the resource.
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
import com.selrivel.mwbox.ui.user.verification.CodeTextView;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.activity_phone_verification: phone binding page: bind form and bound state.
 */
public final class ActivityPhoneVerificationBinding implements ViewBinding {
    /**
     * Root view; bind requires a FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;
    /** Page background. */
    @NonNull
    public final AppCompatImageView ivBackground;
    /** Status bar spacer. */
    @NonNull
    public final View viewTop;
    /** Back. */
    @NonNull
    public final AppCompatImageView ivBack;
    /** Title. */
    @NonNull
    public final RefreshView tvTitle;
    /** Bind form. */
    @NonNull
    public final LinearLayout layoutBind;
    /** Its title. */
    @NonNull
    public final RefreshView tvBindTitle;
    /** Its description. */
    @NonNull
    public final RefreshView tvBindDesc;
    /** Phone label. */
    @NonNull
    public final RefreshView tvPhoneLabel;
    /** Phone number. */
    @NonNull
    public final MyEditText etPhone;
    /** Code label. */
    @NonNull
    public final RefreshView tvCodeLabel;
    /** SMS code. */
    @NonNull
    public final MyEditText etCode;
    /** Send the code. */
    @NonNull
    public final CodeTextView tvSendCode;
    /** Bind. */
    @NonNull
    public final RefreshView tvSubmit;
    /** Tip under the form. */
    @NonNull
    public final RefreshView tvBindTip;
    /** Bound state. */
    @NonNull
    public final LinearLayout layoutBound;
    /** Success tick. */
    @NonNull
    public final AppCompatImageView ivSuccess;
    /** Its title. */
    @NonNull
    public final RefreshView tvBoundTitle;
    /** The bound number. */
    @NonNull
    public final RefreshView tvBoundPhone;
    /** Its description. */
    @NonNull
    public final RefreshView tvBoundDesc;
    /** Done. */
    @NonNull
    public final RefreshView tvDone;

    /**
     * Assigns each argument to its field with no checks; bind passes them in the order of its id
     * array.
     */
    public ActivityPhoneVerificationBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBackground,
            @NonNull View viewTop, @NonNull AppCompatImageView ivBack, @NonNull RefreshView tvTitle,
            @NonNull LinearLayout layoutBind, @NonNull RefreshView tvBindTitle, @NonNull RefreshView tvBindDesc,
            @NonNull RefreshView tvPhoneLabel, @NonNull MyEditText etPhone, @NonNull RefreshView tvCodeLabel,
            @NonNull MyEditText etCode, @NonNull CodeTextView tvSendCode, @NonNull RefreshView tvSubmit,
            @NonNull RefreshView tvBindTip, @NonNull LinearLayout layoutBound, @NonNull AppCompatImageView ivSuccess,
            @NonNull RefreshView tvBoundTitle, @NonNull RefreshView tvBoundPhone, @NonNull RefreshView tvBoundDesc,
            @NonNull RefreshView tvDone) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.viewTop = viewTop;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.layoutBind = layoutBind;
        this.tvBindTitle = tvBindTitle;
        this.tvBindDesc = tvBindDesc;
        this.tvPhoneLabel = tvPhoneLabel;
        this.etPhone = etPhone;
        this.tvCodeLabel = tvCodeLabel;
        this.etCode = etCode;
        this.tvSendCode = tvSendCode;
        this.tvSubmit = tvSubmit;
        this.tvBindTip = tvBindTip;
        this.layoutBound = layoutBound;
        this.ivSuccess = ivSuccess;
        this.tvBoundTitle = tvBoundTitle;
        this.tvBoundPhone = tvBoundPhone;
        this.tvBoundDesc = tvBoundDesc;
        this.tvDone = tvDone;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout that bind received.
        return rootView;
    }

    @NonNull
    public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout's root. attachToParent
        // then adds that root to parent, which must be non-null for the call to succeed.
        View root = inflater.inflate(R.layout.activity_phone_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneVerificationBinding bind(@NonNull View rootView) {
        // Index to field: 2 (R.id.o8) is ivBack, and 8 and 10 (et_phone, et_code) are the two
        // MyEditText inputs. 11 (R.id.a4) must be a CodeTextView for tvSendCode, 12 (R.id.Xj) is
        // tvSubmit, and 19 (R.id.nh) is tvDone.
        int[] ids = {R.id.iv_background, R.id.view_top, R.id.o8, R.id.tv_title, R.id.layout_bind, R.id.tv_bind_title,
                R.id.tv_bind_desc, R.id.tv_phone_label, R.id.et_phone, R.id.tv_code_label, R.id.et_code, R.id.a4,
                R.id.Xj, R.id.tv_bind_tip, R.id.layout_bound, R.id.iv_success, R.id.tv_bound_title,
                R.id.tv_bound_phone, R.id.tv_bound_desc, R.id.nh};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // Lookups stop at the first null, so only the earliest missing id in array order is
            // reported.
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                // getResourceName gives the id in package:type/entry form for the message.
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // views[1] is cast to plain View, which any found view satisfies. The root's FrameLayout
        // cast is checked only after all twenty lookups pass.
        return new ActivityPhoneVerificationBinding((FrameLayout) rootView, (AppCompatImageView) views[0],
                (View) views[1], (AppCompatImageView) views[2], (RefreshView) views[3], (LinearLayout) views[4],
                (RefreshView) views[5], (RefreshView) views[6], (RefreshView) views[7], (MyEditText) views[8],
                (RefreshView) views[9], (MyEditText) views[10], (CodeTextView) views[11], (RefreshView) views[12],
                (RefreshView) views[13], (LinearLayout) views[14], (AppCompatImageView) views[15],
                (RefreshView) views[16], (RefreshView) views[17], (RefreshView) views[18], (RefreshView) views[19]);
    }
}
