/*
 * Binds the views of one screen layout to typed final fields, so callers can reach them without
 * repeated lookups. The two inflate methods build the view tree from a layout resource and pass
 * its root to bind. bind looks up each required child by ID in a fixed order and hands them all to
 * the constructor. The root must itself be a FixRefreshLayout and is stored twice, as rootView and
 * as refreshLayout. If a required child is absent, bind stops at the first missing ID and throws
 * an exception naming that resource.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageLayout;

public final class ActivityGameRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in this field and in refreshLayout.
   */
  @NonNull
  public final FixRefreshLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SlidingPageLayout slidingPageLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatRadioButton radioButton1;

  @NonNull
  public final AppCompatRadioButton radioButton2;

  @NonNull
  public final AppCompatRadioButton radioButton3;

  @NonNull
  public final AppCompatRadioButton radioButton4;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Same instance as rootView, obtained by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final FixRefreshLayout refreshLayout;

  @NonNull
  public final RefreshView secondRefreshView;

  @NonNull
  public final MyViewPager viewPager;

  public ActivityGameRecordBinding(@NonNull FixRefreshLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull SlidingPageLayout slidingPageLayout,
      @NonNull LinearLayout headerLayout,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatRadioButton firstRadioButton,
      @NonNull AppCompatRadioButton secondRadioButton, @NonNull AppCompatRadioButton thirdRadioButton,
      @NonNull AppCompatRadioButton fourthRadioButton, @NonNull RefreshView headerRefreshView,
      @NonNull RadioGroup firstRadioGroup,
      @NonNull RadioGroup secondRadioGroup, @NonNull LinearLayout filterLayout,
      @NonNull FixRefreshLayout refreshLayout,
      @NonNull RefreshView footerRefreshView, @NonNull MyViewPager viewPager) {
    // Several parameter names differ from the fields they fill: headerRefreshView goes to
    // refreshView, filterLayout to linearLayout2, and footerRefreshView to secondRefreshView.
    // Match arguments by position when editing the call in bind.
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.slidingPageLayout = slidingPageLayout;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.radioButton1 = firstRadioButton;
    this.radioButton2 = secondRadioButton;
    this.radioButton3 = thirdRadioButton;
    this.radioButton4 = fourthRadioButton;
    this.refreshView = headerRefreshView;
    this.radioGroup1 = firstRadioGroup;
    this.radioGroup2 = secondRadioGroup;
    this.linearLayout2 = filterLayout;
    this.refreshLayout = refreshLayout;
    this.secondRefreshView = footerRefreshView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FixRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned View is the layout root itself,
    // then attaches it by hand. Passing attachToParent as true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameRecordBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the error message names the
    // view that was not found.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the
    // exception. The return is reached only if all fourteen ID lookups find a view.
    missingId: {
      id = R.id.A2;
      // findChildViewById searches below the given root and returns null when no view there has
      // this ID.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.p3;
      SlidingPageLayout slidingPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingPageLayout == null) {
        break missingId;
      }

      id = R.id.X4;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.o8;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.vf;
      AppCompatRadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.xf;
      AppCompatRadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.yf;
      AppCompatRadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = R.id.Df;
      AppCompatRadioButton fourthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadioButton == null) {
        break missingId;
      }

      id = R.id.Jf;
      RefreshView headerRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (headerRefreshView == null) {
        break missingId;
      }

      id = R.id.Vf;
      RadioGroup firstRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioGroup == null) {
        break missingId;
      }

      id = R.id.Wf;
      RadioGroup secondRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioGroup == null) {
        break missingId;
      }

      id = R.id.Yf;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      // A plain cast with no null check. A layout whose root is another type fails here with
      // ClassCastException, not with the missing-view message.
      FixRefreshLayout refreshLayout = (FixRefreshLayout) rootView;

      id = R.id.wn;
      RefreshView footerRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (footerRefreshView == null) {
        break missingId;
      }

      id = R.id.Mo;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root appears twice in this call, first as rootView and again as refreshLayout.
      return new ActivityGameRecordBinding((FixRefreshLayout) rootView, coordinatorLayout,
          slidingPageLayout, headerLayout, imageView, firstRadioButton, secondRadioButton,
          thirdRadioButton, fourthRadioButton, headerRefreshView, firstRadioGroup,
          secondRadioGroup, filterLayout, refreshLayout, footerRefreshView, viewPager);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
