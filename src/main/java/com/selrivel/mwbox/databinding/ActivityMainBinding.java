/*
 * Binds the main screen layout. inflate creates the tree, and bind looks up nine child views by id
 * in a fixed order, casting each to the type its field declares. A missing id throws a
 * NullPointerException naming the resource, and the root must be a FrameLayout.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RedDotRadioButton;

/**
 * Binding of layout R.layout.activity_main: background, the tab fragments' container, the tab bar
 * and the welfare entry.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView ivBg;
    /** Holds the tab fragments. */
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final RadioGroup rgTab;
    @NonNull
    public final RedDotRadioButton rbGame;
    @NonNull
    public final RedDotRadioButton rbRank;
    @NonNull
    public final RedDotRadioButton rbCommunity;
    @NonNull
    public final RedDotRadioButton rbChallenge;
    @NonNull
    public final RedDotRadioButton rbUser;
    @NonNull
    public final AppCompatImageView ivWelfare;

    /**
     * Only assigns fields; bind supplies every argument from one inflated tree.
     */
    public ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBg, @NonNull FrameLayout flContainer,
                               @NonNull RadioGroup rgTab, @NonNull RedDotRadioButton rbGame, @NonNull RedDotRadioButton rbRank,
                               @NonNull RedDotRadioButton rbCommunity, @NonNull RedDotRadioButton rbChallenge,
                               @NonNull RedDotRadioButton rbUser, @NonNull AppCompatImageView ivWelfare) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.flContainer = flContainer;
        this.rgTab = rgTab;
        this.rbGame = rbGame;
        this.rbRank = rbRank;
        this.rbCommunity = rbCommunity;
        this.rbChallenge = rbChallenge;
        this.rbUser = rbUser;
        this.ivWelfare = ivWelfare;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, so inflate returns the
        // layout's root. That root is then added to parent, which must not be null in that case.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Positions map to constructor arguments: ids[0] iv_bg becomes ivBg, and ids[2] rg_tab
        // must be a RadioGroup. ids[3] through ids[7] become the five RedDotRadioButton fields
        // from rbGame to rbUser, and ids[8] is ivWelfare.
        int[] ids = {R.id.iv_bg, R.id.fl_container, R.id.rg_tab, R.id.rb_game, R.id.rb_rank, R.id.rb_community,
                R.id.rb_challenge, R.id.rb_user, R.id.iv_welfare};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // A lookup that returns null stops the loop at once, so later ids are not checked. For
            // example, if fl_container is absent, the message carries its resource name and rg_tab
            // onward are never searched.
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast throws ClassCastException if the view found at that id has another class.
        return new ActivityMainBinding((FrameLayout) rootView, (AppCompatImageView) views[0], (FrameLayout) views[1],
                (RadioGroup) views[2], (RedDotRadioButton) views[3], (RedDotRadioButton) views[4],
                (RedDotRadioButton) views[5], (RedDotRadioButton) views[6], (RedDotRadioButton) views[7],
                (AppCompatImageView) views[8]);
    }
}
