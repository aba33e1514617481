/*
 * Holds typed references to the nickname layout's views, built either by inflating that layout or
 * from an already inflated view tree. Both inflate overloads end in bind, which finds each
 * required child by id in a fixed order and throws on the first one absent, so a returned binding
 * never holds a missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.activity_setting_name: nickname page.
 */
public final class ActivitySettingNameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /** Title bar. */
    @NonNull
    public final RelativeLayout layoutTop;
    /** Back. */
    @NonNull
    public final AppCompatImageView ivBack;
    /** Title. */
    @NonNull
    public final RefreshView tvTitle;
    /** Nickname. */
    @NonNull
    public final MyEditText etName;
    /** Save. */
    @NonNull
    public final RefreshView tvSave;

    public ActivitySettingNameBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutTop,
            @NonNull AppCompatImageView ivBack, @NonNull RefreshView tvTitle, @NonNull MyEditText etName,
            @NonNull RefreshView tvSave) {
        this.rootView = rootView;
        this.layoutTop = layoutTop;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.etName = etName;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingNameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the tree gets no layout params from a container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to compute layout params, and attaching is left to the next
        // step; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_setting_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingNameBinding bind(@NonNull View rootView) {
        // Index i of ids feeds the i-th constructor argument after the root, so a new view needs
        // its id here and its cast below at the same position.
        int[] ids = {R.id.layout_top, R.id.o8, R.id.name_title, R.id.et_name, R.id.Xj};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // These casts throw ClassCastException if the layout declares another view class under one
        // of the ids.
        return new ActivitySettingNameBinding((LinearLayout) rootView, (RelativeLayout) views[0],
                (AppCompatImageView) views[1], (RefreshView) views[2], (MyEditText) views[3], (RefreshView) views[4]);
    }
}
