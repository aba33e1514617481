/*
 * Gives typed access to the views of the post-editing screen. bind looks up ten child views by id
 * under a LinearLayout root and passes them, in array order, to the constructor, which only stores
 * them. Both inflate overloads build the tree from the layout and then call bind, so both routes
 * run the same checks. An absent view makes bind throw before any binding object exists, so a
 * caller never receives a half-filled one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.activity_edit_post: title bar with back and publish, the text box with its counter and the image grid.
 */
public final class ActivityEditPostBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns. bind casts the view it is given to
     * LinearLayout, so a layout whose root is another class fails there.
     */
    @NonNull
    public final LinearLayout rootView;
    /** Title bar. */
    @NonNull
    public final FrameLayout titleBar;
    /** Back. */
    @NonNull
    public final AppCompatImageView ivBack;
    /** Title. */
    @NonNull
    public final RefreshView tvTitle;
    /** Publish. */
    @NonNull
    public final RefreshView tvPublish;
    /** Everything below the title bar. */
    @NonNull
    public final LinearLayout contentLayout;
    /** Label of the text box. */
    @NonNull
    public final RefreshView tvContentLabel;
    /** Text of the post, up to 200 characters. */
    @NonNull
    public final MyEditText etContent;
    /** Characters typed, out of 200. */
    @NonNull
    public final RefreshView tvCount;
    /** Label of the image grid. */
    @NonNull
    public final RefreshView tvImageLabel;
    /** Images, with the add tile. */
    @NonNull
    public final RecyclerView rvImages;

    /**
     * Takes the children in the same order as the ids in bind and does no lookup or check of its
     * own.
     */
    public ActivityEditPostBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout titleBar,
            @NonNull AppCompatImageView ivBack, @NonNull RefreshView tvTitle, @NonNull RefreshView tvPublish,
            @NonNull LinearLayout contentLayout, @NonNull RefreshView tvContentLabel, @NonNull MyEditText etContent,
            @NonNull RefreshView tvCount, @NonNull RefreshView tvImageLabel, @NonNull RecyclerView rvImages) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvPublish = tvPublish;
        this.contentLayout = contentLayout;
        this.tvContentLabel = tvContentLabel;
        this.etContent = etContent;
        this.tvCount = tvCount;
        this.tvImageLabel = tvImageLabel;
        this.rvImages = rvImages;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditPostBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false gives a detached tree, and its root gets no layout
        // params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here. When asked, the root is added to the parent afterwards,
        // and the parent passed in still supplies the layout params during inflation.
        View root = inflater.inflate(R.layout.activity_edit_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditPostBinding bind(@NonNull View rootView) {
        // Position i in this array feeds constructor argument i + 1. For example, index 1,
        // R.id.o8, becomes ivBack and index 9 becomes rvImages.
        int[] ids = {R.id.edit_post_bar, R.id.o8, R.id.edit_post_title, R.id.sm, R.id.edit_post_content, R.id.edit_post_content_label, R.id.edit_post_text, R.id.edit_post_count, R.id.edit_post_image_label, R.id.edit_post_images};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                // The resource name, in package:type/entry form, goes into the message so the
                // absent id is named rather than shown as a number.
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast relies on the layout declaring that class for the id. A mismatch raises
        // ClassCastException instead of the missing-view error.
        return new ActivityEditPostBinding((LinearLayout) rootView, (FrameLayout) views[0],
                (AppCompatImageView) views[1], (RefreshView) views[2], (RefreshView) views[3], (LinearLayout) views[4],
                (RefreshView) views[5], (MyEditText) views[6], (RefreshView) views[7], (RefreshView) views[8],
                (RecyclerView) views[9]);
    }
}
