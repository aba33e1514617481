/*
 * Binds the views of one inflated layout to typed final fields so callers can reach them without
 * doing their own lookups. Both inflate methods build the view tree from a fixed layout resource
 * and pass its root to bind. bind looks up seventeen descendants by ID in a fixed order and stops
 * at the first one it cannot find. When all are found it builds the binding, whose root must be a
 * FixRefreshLayout. Once the constructor fills the fields, they are never reassigned.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

public final class FragmentCompetitionNewBinding implements ViewBinding {
  /**
   * Root of the whole layout; bind casts the view it was given to this class, and getRoot returns
   * it.
   */
  @NonNull
  public final FixRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SlidingPageBeanLineLayout tabLayout;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final RefreshView firstRefreshView;

  @NonNull
  public final RefreshView secondRefreshView;

  @NonNull
  public final RefreshView thirdRefreshView;

  @NonNull
  public final AppCompatImageView firstImageView;

  @NonNull
  public final AppCompatImageView secondImageView;

  @NonNull
  public final AppCompatImageView thirdImageView;

  @NonNull
  public final AppCompatImageView fourthImageView;

  @NonNull
  public final RefreshView fourthRefreshView;

  @NonNull
  public final RefreshView fifthRefreshView;

  @NonNull
  public final RefreshView sixthRefreshView;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final RefreshView seventhRefreshView;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Stores each argument as given. Several parameters share a class (seven RefreshView, four
   * AppCompatImageView, three LinearLayout), so if their order stops matching the call in bind,
   * views are swapped between fields without any compile error.
   */
  public FragmentCompetitionNewBinding(@NonNull FixRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SlidingPageBeanLineLayout tabLayout,
      @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
      @NonNull RefreshView firstRefreshView, @NonNull RefreshView secondRefreshView,
      @NonNull RefreshView thirdRefreshView, @NonNull AppCompatImageView firstImageView,
      @NonNull AppCompatImageView secondImageView, @NonNull AppCompatImageView thirdImageView,
      @NonNull AppCompatImageView fourthImageView, @NonNull RefreshView fourthRefreshView,
      @NonNull RefreshView fifthRefreshView, @NonNull RefreshView sixthRefreshView,
      @NonNull LinearLayout thirdLinearLayout, @NonNull RefreshView seventhRefreshView,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.firstRefreshView = firstRefreshView;
    this.secondRefreshView = secondRefreshView;
    this.thirdRefreshView = thirdRefreshView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    this.fourthRefreshView = fourthRefreshView;
    this.fifthRefreshView = fifthRefreshView;
    this.sixthRefreshView = sixthRefreshView;
    this.thirdLinearLayout = thirdLinearLayout;
    this.seventhRefreshView = seventhRefreshView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FixRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompetitionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is not attached anywhere and gets no layout params
    // from a container; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompetitionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a parent, when given, only supplies layout params; attaching
    // is done by hand below. Passing attachToParent as true with a null parent reaches addView on
    // null and throws NullPointerException.
    View root = inflater.inflate(R.layout.g2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when a view is missing the exception is thrown after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCompetitionNewBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Each null result breaks out of this labeled block, skipping the constructor call and falling
    // through to the exception below. The first missing view ends the search, so later missing
    // views go unreported.
    missingId:
    {
      id = R.id.C;
      // findChildViewById searches only the views below rootView, never rootView itself, and
      // returns null when nothing matches.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.p3;
      SlidingPageBeanLineLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.y3;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.Hi;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.Ji;
      RefreshView firstRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (firstRefreshView == null) {
        break missingId;
      }

      id = R.id.Ki;
      RefreshView secondRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (secondRefreshView == null) {
        break missingId;
      }

      id = R.id.Li;
      RefreshView thirdRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (thirdRefreshView == null) {
        break missingId;
      }

      id = R.id.Ni;
      AppCompatImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.Oi;
      AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.Pi;
      AppCompatImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.Qi;
      AppCompatImageView fourthImageView = ViewBindings.findChildViewById(rootView, id);
      if (fourthImageView == null) {
        break missingId;
      }

      id = R.id.Ri;
      RefreshView fourthRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (fourthRefreshView == null) {
        break missingId;
      }

      id = R.id.Si;
      RefreshView fifthRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (fifthRefreshView == null) {
        break missingId;
      }

      id = R.id.Ui;
      RefreshView sixthRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (sixthRefreshView == null) {
        break missingId;
      }

      id = R.id.Vi;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.Wi;
      RefreshView seventhRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (seventhRefreshView == null) {
        break missingId;
      }

      id = R.id.Oo;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The cast comes last, so a root of
      // another class passes every search and only then throws ClassCastException.
      return new FragmentCompetitionNewBinding((FixRefreshLayout) rootView, appBarLayout,
          tabLayout, firstLinearLayout, secondLinearLayout, firstRefreshView, secondRefreshView,
          thirdRefreshView, firstImageView, secondImageView, thirdImageView, fourthImageView,
          fourthRefreshView, fifthRefreshView, sixthRefreshView, thirdLinearLayout,
          seventhRefreshView, viewPager);
    }
    // Example: if the first three lookups succeed but the one for R.id.Hi returns null, id still
    // holds R.id.Hi, and the message ends with that resource's full name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
