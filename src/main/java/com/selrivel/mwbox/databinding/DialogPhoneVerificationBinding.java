/*
 * Wraps the phone verification layout in a binding with typed, final references to its top
 * picture, two input fields, send-code control and the two text actions. A caller gets one through
 * either inflate method, both of which end in bind, or by calling bind on an existing tree. bind
 * looks up six ids under the root in order and throws a NullPointerException naming the first id
 * it cannot find.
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
import com.selrivel.mwbox.ui.user.verification.CodeTextView;
import com.selrivel.mwbox.widget.MyEditText;

/**
 * Binding of layout R.layout.dialog_phone_verification: phone binding panel.
 */
public final class DialogPhoneVerificationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /** Picture on top. */
    @NonNull
    public final AppCompatImageView ivTop;
    /** Phone number. */
    @NonNull
    public final MyEditText etPhone;
    /** SMS code. */
    @NonNull
    public final MyEditText etCode;
    /** Send the code. */
    @NonNull
    public final CodeTextView tvSendCode;
    /** Bind. */
    @NonNull
    public final TextView tvBind;
    /** Customer service. */
    @NonNull
    public final TextView tvContact;

    public DialogPhoneVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivTop,
            @NonNull MyEditText etPhone, @NonNull MyEditText etCode, @NonNull CodeTextView tvSendCode,
            @NonNull TextView tvBind, @NonNull TextView tvContact) {
        this.rootView = rootView;
        this.ivTop = ivTop;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvSendCode = tvSendCode;
        this.tvBind = tvBind;
        this.tvContact = tvContact;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so the view passed to bind is the layout root;
        // when requested, it is added to parent afterwards. That step needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_phone_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPhoneVerificationBinding bind(@NonNull View rootView) {
        // Position decides the field: R.id.Ej fills tvSendCode, R.id.rl fills tvBind and R.id.bl
        // fills tvContact, matching views[3] to views[5] in the constructor call below.
        int[] ids = {R.id.iv_top, R.id.et_phone, R.id.et_code, R.id.Ej, R.id.rl, R.id.bl};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Both input fields are cast to MyEditText and the send-code view to CodeTextView, so
        // those views must have these classes in the layout.
        return new DialogPhoneVerificationBinding((ConstraintLayout) rootView, (AppCompatImageView) views[0],
                (MyEditText) views[1], (MyEditText) views[2], (CodeTextView) views[3], (TextView) views[4],
                (TextView) views[5]);
    }
}
