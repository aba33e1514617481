/*
 * Binds the live-room share layout, a LinearLayout holding a close image and three text actions,
 * to typed final fields. The inflate methods create the view tree and hand it to bind, which looks
 * up four ids under the root. bind stops with a NullPointerException naming the first id it does
 * not find.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;

/**
 * Binding of layout R.layout.dialog_share_live: live-room share sheet.
 */
public final class DialogShareLiveBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /** Close. */
    @NonNull
    public final AppCompatImageView closeView;
    /** WeChat chat. */
    @NonNull
    public final TextView friendView;
    /** WeChat Moments. */
    @NonNull
    public final TextView momentView;
    /** Copy the link. */
    @NonNull
    public final TextView copyLinkView;

    public DialogShareLiveBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeView,
            @NonNull TextView friendView, @NonNull TextView momentView, @NonNull TextView copyLinkView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.friendView = friendView;
        this.momentView = momentView;
        this.copyLinkView = copyLinkView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating unattached, so bind receives the layout root
        // rather than parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_share_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareLiveBinding bind(@NonNull View rootView) {
        // The order maps ids to fields: xj to closeView, Xk to friendView, Al to momentView and ck
        // to copyLinkView.
        int[] ids = {R.id.xj, R.id.Xk, R.id.Al, R.id.ck};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root must be a LinearLayout and the first view an AppCompatImageView, or the casts
        // throw ClassCastException.
        return new DialogShareLiveBinding((LinearLayout) rootView, (AppCompatImageView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3]);
    }
}
