/*
 * Keeps typed, final references to the views of the activity_user_posts layout, whose root is a
 * LinearLayout. Both inflate overloads create the view tree and pass its root to bind. bind finds
 * five required ids in a fixed order, throws on the first one it cannot find, and casts each view
 * to the type of its field. The fields are set once in the constructor, and the class keeps no
 * other state.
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
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.activity_user_posts: title bar with back button and the user's posts.
 */
public final class ActivityUserPostsBinding implements ViewBinding {
    /**
     * This is the view that bind received. bind casts it to LinearLayout, so a layout with a root
     * of another class fails there with a ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;
    /** Back. */
    @NonNull
    public final AppCompatImageView b;
    /** Posts. */
    @NonNull
    public final RecyclerView c;
    /** Pull to refresh and load more. */
    @NonNull
    public final FixRefreshLayout d;
    /** Title. */
    @NonNull
    public final RefreshView e;
    /** Title bar. */
    @NonNull
    public final FrameLayout f;

    /**
     * The constructor is public, so a caller can build a binding from any views and skip the id
     * checks that bind performs.
     */
    public ActivityUserPostsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView b,
            @NonNull RecyclerView c, @NonNull FixRefreshLayout d, @NonNull RefreshView e, @NonNull FrameLayout f) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserPostsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached, and LayoutInflater generates no layout params
        // for the root from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserPostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always called with attach false, and the root is added by hand below, so
        // bind gets the layout's own root. Passing attachToParent true therefore needs a non-null
        // parent, or addView throws.
        View root = inflater.inflate(R.layout.activity_user_posts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserPostsBinding bind(@NonNull View rootView) {
        // The order matters. Index k here must match the cast of views[k] in the constructor call.
        // For example, ids[2], R.id.user_posts_refresh, becomes views[2], which is cast to
        // FixRefreshLayout and stored in d.
        int[] ids = {R.id.user_posts_back, R.id.user_posts_list, R.id.user_posts_refresh, R.id.user_posts_title, R.id.user_posts_bar};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                // The numeric id is turned into its resource name so that the message says which
                // view the layout lacks. Only the first missing id is reported, because the throw
                // ends the loop.
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ActivityUserPostsBinding((LinearLayout) rootView, (AppCompatImageView) views[0],
                (RecyclerView) views[1], (FixRefreshLayout) views[2], (RefreshView) views[3],
                (FrameLayout) views[4]);
    }
}
