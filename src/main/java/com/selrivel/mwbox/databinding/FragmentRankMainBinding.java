/*
 * Holds direct references to the views of the layout R.layout.j2, created either by inflating that
 * layout or by binding an existing view tree. inflate builds the tree, optionally attaches it, and
 * hands the new root to bind. bind finds each required child by ID in a fixed order, casts the
 * root to FixRefreshLayout and passes everything to the constructor, which only stores the
 * references. A missing child makes bind throw instead of returning a binding.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

public final class FragmentRankMainBinding implements ViewBinding {
    /**
     * Same object as refreshLayout2 when the binding is built by bind, since the cast root fills
     * both fields.
     */
    @NonNull
    public final FixRefreshLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Found by R.id.p3, the same ID the task layout binding uses. R.id.w2 and R.id.Oo are shared
     * between the two bindings in the same way.
     */
    @NonNull
    public final SlidingPageBeanLineLayout slidingTabLayout;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * The two radio buttons and radioGroup are separate lookups. bind checks that each one exists
     * but not that the buttons sit inside the group.
     */
    @NonNull
    public final AppCompatRadioButton radioButton1;

    @NonNull
    public final AppCompatRadioButton radioButton2;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final FixRefreshLayout refreshLayout2;

    @NonNull
    public final MyViewPager viewPager;

    public FragmentRankMainBinding(@NonNull FixRefreshLayout rootView,
                                    @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
                                    @NonNull SlidingPageBeanLineLayout slidingTabLayout,
                                    @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
                                    @NonNull FrameLayout frameLayout, @NonNull AppCompatRadioButton radioButton1,
                                    @NonNull AppCompatRadioButton radioButton2, @NonNull RadioGroup radioGroup,
                                    @NonNull FixRefreshLayout refreshLayout2, @NonNull MyViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.slidingTabLayout = slidingTabLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.frameLayout = frameLayout;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioGroup = radioGroup;
        this.refreshLayout2 = refreshLayout2;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FixRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with a false flag, so the addView branch is never taken from here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the task layout binding, inflating with a false attach flag and adding afterwards
        // keeps the inflated root, not parent, as the value passed to bind. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.j2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankMainBinding bind(@NonNull View rootView) {
        int id;
        // For example, if no view with R.id.y3 were found, the five lookups before it would
        // succeed and frameLayout would be null. Every enclosing if would then be skipped, and the
        // exception below would name the y3 entry.
        missingId:
        {
            id = R.id.C;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = R.id.w2;
                CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
                if (coordinatorLayout != null) {
                    id = R.id.p3;
                    SlidingPageBeanLineLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
                    if (slidingTabLayout != null) {
                        id = R.id.q3;
                        AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
                        if (imageView1 != null) {
                            id = R.id.r3;
                            AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                            if (imageView2 != null) {
                                id = R.id.y3;
                                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                                if (frameLayout != null) {
                                    id = R.id.Bf;
                                    AppCompatRadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
                                    if (radioButton1 != null) {
                                        id = R.id.Ff;
                                        AppCompatRadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
                                        if (radioButton2 != null) {
                                            id = R.id.Zf;
                                            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
                                            if (radioGroup != null) {
                                                // The cast comes after the radio group check and
                                                // before the last lookup. A root that is not a
                                                // FixRefreshLayout raises ClassCastException here
                                                // rather than the missing-view exception.
                                                FixRefreshLayout refreshLayout2 = (FixRefreshLayout) rootView;
                                                id = R.id.Oo;
                                                MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                                if (viewPager != null) {
                                                    // refreshLayout2 is passed both as the root and as
                                                    // its own field.
                                                    return new FragmentRankMainBinding(refreshLayout2, appBarLayout, coordinatorLayout, slidingTabLayout,
                                                            imageView1, imageView2, frameLayout, radioButton1, radioButton2, radioGroup, refreshLayout2, viewPager);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, which is the one whose lookup returned null, so the
        // message names the first missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
