/*
 * Wraps the views of the launcher layout in typed final fields, so callers do not repeat lookups.
 * Either inflate overload builds the view tree and hands its root to bind. bind finds seventeen
 * child views by id in a fixed order and passes them with the root to the constructor. Each id's
 * position in bind's array must match the position and type of the cast that feeds the
 * constructor. A missing id stops binding with a NullPointerException naming the resource, and a
 * view of the wrong class fails with a ClassCastException.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.AgreementTextView;
import com.selrivel.mwbox.widget.LoadingTextView;

/**
 * Binding of layout R.layout.activity_launcher: launch image, loading text, splash-ad container, login panel
 * and consent panel.
 */
public final class ActivityLauncherBinding implements ViewBinding {
    /**
     * Outermost view of the layout; bind requires it to be a FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;
    /** Splash-ad container. */
    @NonNull
    public final FrameLayout b;
    /** Launch image. */
    @NonNull
    public final AppCompatImageView d;
    /** Agreement text of the consent panel. */
    @NonNull
    public final AgreementTextView e;
    /** Agreement check box. */
    @NonNull
    public final AppCompatImageView g;
    /** Row of the check box and its agreement text. */
    @NonNull
    public final LinearLayout h;
    /** One-key login button. */
    @NonNull
    public final TextView i;
    /** One-key login tip. */
    @NonNull
    public final TextView j;
    /** Other login methods. */
    @NonNull
    public final TextView k;
    /** WeChat login button. */
    @NonNull
    public final TextView m;
    /** Login panel. */
    @NonNull
    public final LinearLayout p;
    /** Feed-ad container of the login panel. */
    @NonNull
    public final FrameLayout q;
    /** Agree. */
    @NonNull
    public final TextView r;
    /** Disagree. */
    @NonNull
    public final TextView s;
    /** Consent panel. */
    @NonNull
    public final LinearLayout t;
    /** Agreement text beside the check box. */
    @NonNull
    public final AgreementTextView u;
    /** Loading animation. */
    @NonNull
    public final LoadingTextView v;
    /** Help link. */
    @NonNull
    public final TextView w;

    /**
     * Stores each argument unchanged and checks nothing; bind is what normally supplies all of
     * them from one inflated tree.
     */
    public ActivityLauncherBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout b, @NonNull AppCompatImageView d,
                                   @NonNull AgreementTextView e, @NonNull AppCompatImageView g, @NonNull LinearLayout h,
                                   @NonNull TextView i, @NonNull TextView j, @NonNull TextView k, @NonNull TextView m,
                                   @NonNull LinearLayout p, @NonNull FrameLayout q, @NonNull TextView r, @NonNull TextView s,
                                   @NonNull LinearLayout t, @NonNull AgreementTextView u, @NonNull LoadingTextView v,
                                   @NonNull TextView w) {
        this.rootView = rootView;
        this.b = b;
        this.d = d;
        this.e = e;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.m = m;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the view bind received, the top of the tree that every other field was found
        // under.
        return rootView;
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout's own root
        // rather than the parent. A given parent still supplies layout parameters. Attaching is
        // done by hand below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLauncherBinding bind(@NonNull View rootView) {
        // Order matters: index 3 (R.id.Da) is cast to AppCompatImageView and stored in g, index 9
        // (R.id.login_panel) becomes the LinearLayout p, and index 16 (R.id.bl) becomes the
        // TextView w. Inserting or moving an id shifts every later cast.
        int[] ids = {R.id.splash_container, R.id.launch_image, R.id.privacy_agreement, R.id.Da, R.id.agreement_row, R.id.Fa,
                R.id.one_key_tip, R.id.Ha, R.id.Ja, R.id.login_panel, R.id.feed_ad_container, R.id.if__3, R.id.jf,
                R.id.privacy_panel, R.id.content_agreement, R.id.loading_text, R.id.bl};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // Searches the root's descendants only, so the root's own id is never matched. The
            // first null ends binding before later ids are tried.
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root is cast only after all seventeen lookups succeed, so a missing child is
        // reported before a root of the wrong type.
        return new ActivityLauncherBinding((FrameLayout) rootView, (FrameLayout) views[0], (AppCompatImageView) views[1],
                (AgreementTextView) views[2], (AppCompatImageView) views[3], (LinearLayout) views[4], (TextView) views[5],
                (TextView) views[6], (TextView) views[7], (TextView) views[8], (LinearLayout) views[9], (FrameLayout) views[10],
                (TextView) views[11], (TextView) views[12], (LinearLayout) views[13], (AgreementTextView) views[14],
                (LoadingTextView) views[15], (TextView) views[16]);
    }
}
