/*
 * Binds the feedback form: a LinearLayout root with eleven child views found by id, from the title
 * bar down to the submit control. bind resolves every id in array order, stops with a
 * NullPointerException naming the first one that is absent, then passes the views by position to
 * the constructor. Both inflate overloads end in bind.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.activity_feedback: feedback page.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Returned by getRoot. The cast in bind requires the layout root to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;
    /** Title bar. */
    @NonNull
    public final RelativeLayout titleBar;
    /** Back. */
    @NonNull
    public final AppCompatImageView backView;
    /** Title. */
    @NonNull
    public final RefreshView titleText;
    /** Form panel. */
    @NonNull
    public final LinearLayout contentLayout;
    /** Content label. */
    @NonNull
    public final RefreshView contentLabel;
    /** Content. */
    @NonNull
    public final MyEditText contentInput;
    /** Uploaded pictures. */
    @NonNull
    public final RecyclerView imageList;
    /** Add a picture. */
    @NonNull
    public final AppCompatImageView addImageView;
    /** Phone label. */
    @NonNull
    public final RefreshView phoneLabel;
    /** Phone number. */
    @NonNull
    public final MyEditText phoneInput;
    /** Submit. */
    @NonNull
    public final RefreshView submitView;

    /**
     * Public, so a caller can build one from views it already holds. It stores the references
     * without checking them.
     */
    public ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout titleBar,
            @NonNull AppCompatImageView backView, @NonNull RefreshView titleText, @NonNull LinearLayout contentLayout,
            @NonNull RefreshView contentLabel, @NonNull MyEditText contentInput, @NonNull RecyclerView imageList,
            @NonNull AppCompatImageView addImageView, @NonNull RefreshView phoneLabel, @NonNull MyEditText phoneInput,
            @NonNull RefreshView submitView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.backView = backView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.contentLabel = contentLabel;
        this.contentInput = contentInput;
        this.imageList = imageList;
        this.addImageView = addImageView;
        this.phoneLabel = phoneLabel;
        this.phoneInput = phoneInput;
        this.submitView = submitView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the returned root has no parent until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps LayoutInflater from attaching. Attachment, if wanted, happens on
        // the next line, after the layout params have come from the parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Order matters: entry i becomes constructor argument i + 1. So index 7, R.id.h8, fills
        // addImageView and index 10, R.id.dn, fills submitView.
        int[] ids = {R.id.title_bar, R.id.o8, R.id.feedback_title, R.id.content_layout, R.id.content_label,
                R.id.content_input, R.id.image_list, R.id.h8, R.id.phone_label, R.id.phone_input, R.id.dn};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // Searches the descendants of rootView. The loop throws at the first id with no match,
            // so later ids are never looked up in that case.
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // rootView itself is not looked up but cast directly. Each child cast must match the class
        // the layout declares for that id.
        return new ActivityFeedbackBinding((LinearLayout) rootView, (RelativeLayout) views[0],
                (AppCompatImageView) views[1], (RefreshView) views[2], (LinearLayout) views[3],
                (RefreshView) views[4], (MyEditText) views[5], (RecyclerView) views[6], (AppCompatImageView) views[7],
                (RefreshView) views[8], (MyEditText) views[9], (RefreshView) views[10]);
    }
}
