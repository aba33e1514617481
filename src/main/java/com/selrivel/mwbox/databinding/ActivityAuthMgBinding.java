/*
 * Binds the views of the authorisation management layout into fields. Both inflate variants
 * inflate the layout and pass the root to bind, which looks every required child up by id and
 * throws on the first one missing, so a binding built by bind holds no null view.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;

/**
 * Binding of layout R.layout.activity_auth_mg: authorisation management: title bar, back, the row and its button.
 */
public final class ActivityAuthMgBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /** Title bar, padded below the status bar. */
    @NonNull
    public final RelativeLayout titleBar;
    /** Back. */
    @NonNull
    public final AppCompatImageView backView;
    /** Row of the system permissions authorisation. */
    @NonNull
    public final LinearLayout authLayout;
    /** Its "manage" button. */
    @NonNull
    public final TextView authButton;

    public ActivityAuthMgBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout titleBar,
            @NonNull AppCompatImageView backView, @NonNull LinearLayout authLayout, @NonNull TextView authButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.backView = backView;
        this.authLayout = authLayout;
        this.authButton = authButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthMgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthMgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding afterwards lets the parent's layout params
        // apply, while bind still gets the layout root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_auth_mg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthMgBinding bind(@NonNull View rootView) {
        // The order must match the constructor: title_bar, o8, q1 and N5 become titleBar,
        // backView, authLayout and authButton.
        int[] ids = {R.id.title_bar, R.id.o8, R.id.q1, R.id.N5};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            // Stops at the first missing id, so the message names only that one even when several
            // are absent.
            if (views[index] == null) {
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root itself must be a LinearLayout and each found view must be of its cast type, or
        // a ClassCastException follows.
        return new ActivityAuthMgBinding((LinearLayout) rootView, (RelativeLayout) views[0],
                (AppCompatImageView) views[1], (LinearLayout) views[2], (TextView) views[3]);
    }
}
