/*
 * Gathers the views of one inflated layout into typed final fields so callers can use them without
 * lookups of their own. inflate builds the view tree from a fixed layout resource and passes its
 * root to bind. bind searches for thirty-eight descendants by ID in a fixed order and gives up at
 * the first one it cannot find. When all are present, it builds the binding around the root, which
 * must be a ConstraintLayout. The constructor fills the fields once and they are never reassigned;
 * because many of them share a class, only position decides which view lands in which field.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.DragConstraintLayout;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.FlyGxView;
import com.selrivel.mwbox.widget.MarqueeTextView;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.appbar.MyAppBarLayout;
import com.selrivel.mwbox.widget.banner.Banner;
import com.selrivel.mwbox.widget.banner.IndicatorView;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.bannerview.indicator.DrawableIndicator;

public final class FragmentGameMainBinding implements ViewBinding {
  /**
   * Root that bind casts its argument to and that getRoot returns. The FixRefreshLayout in
   * refreshLayout is found beneath it by ID, so the root and the refresh layout are different
   * views.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyAppBarLayout appBarLayout;

  @NonNull
  public final Banner c;

  @NonNull
  public final DrawableIndicator d;

  /**
   * Filled from the first BannerViewPager parameter, while g takes the second. The two come from
   * different IDs and are separate views of the same class.
   */
  @NonNull
  public final BannerViewPager e;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final BannerViewPager g;

  @NonNull
  public final FlyGxView gxView;

  @NonNull
  public final RefreshView firstRefreshView;

  @NonNull
  public final CircleImageView firstCircleImageView;

  @NonNull
  public final AppCompatImageView firstImageView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final RefreshView secondRefreshView;

  @NonNull
  public final RefreshView thirdRefreshView;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final RecyclerView q;

  @NonNull
  public final AppCompatImageView secondImageView;

  @NonNull
  public final DragConstraintLayout s;

  @NonNull
  public final AppCompatImageView t;

  @NonNull
  public final LinearLayout u;

  @NonNull
  public final SurfaceView v;

  @NonNull
  public final RecyclerView w;

  @NonNull
  public final RecyclerView x;

  /**
   * Located by ID under rootView in bind, so it is a descendant of the root and never the root
   * itself.
   */
  @NonNull
  public final FixRefreshLayout refreshLayout;

  /**
   * This and M are separate views of different classes under different IDs. Changes meant
   * for one do not reach the other.
   */
  @NonNull
  public final ViewPager2 z;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final MarqueeTextView B;

  @NonNull
  public final RefreshView C;

  @NonNull
  public final FrameLayout D;

  @NonNull
  public final RefreshView fifthRefreshView;

  @NonNull
  public final CircleImageView secondCircleImageView;

  @NonNull
  public final AppCompatImageView fourthImageView;

  @NonNull
  public final LinearLayout H;

  @NonNull
  public final RefreshView I;

  @NonNull
  public final RefreshView J;

  @NonNull
  public final RefreshView K;

  @NonNull
  public final FrameLayout L;

  @NonNull
  public final MyViewPager M;

  /**
   * Stores each argument without checks. With eight RefreshView, four AppCompatImageView, four
   * LinearLayout, three FrameLayout and three RecyclerView parameters, an order that drifts from
   * the call in bind still compiles but puts views in the wrong fields. The ordinal words in
   * parameter names do not follow the field names: thirdImageView is stored in t,
   * fourthRefreshView in C, and sixthRefreshView in I.
   */
  public FragmentGameMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyAppBarLayout appBarLayout, @NonNull Banner banner,
      @NonNull DrawableIndicator drawableIndicator, @NonNull BannerViewPager firstBannerViewPager,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull BannerViewPager secondBannerViewPager,
      @NonNull FlyGxView flyGxView, @NonNull RefreshView firstRefreshView,
      @NonNull CircleImageView firstCircleImageView, @NonNull AppCompatImageView firstImageView,
      @NonNull LinearLayout firstLinearLayout, @NonNull RefreshView secondRefreshView,
      @NonNull RefreshView thirdRefreshView, @NonNull LinearLayout secondLinearLayout,
      @NonNull FrameLayout firstFrameLayout, @NonNull RecyclerView firstRecyclerView,
      @NonNull AppCompatImageView secondImageView, @NonNull DragConstraintLayout dragLayout,
      @NonNull AppCompatImageView thirdImageView, @NonNull LinearLayout thirdLinearLayout,
      @NonNull SurfaceView surfaceView, @NonNull RecyclerView secondRecyclerView,
      @NonNull RecyclerView thirdRecyclerView, @NonNull FixRefreshLayout refreshLayout,
      @NonNull ViewPager2 viewPager2, @NonNull IndicatorView indicatorView,
      @NonNull MarqueeTextView marqueeTextView, @NonNull RefreshView fourthRefreshView,
      @NonNull FrameLayout secondFrameLayout, @NonNull RefreshView fifthRefreshView,
      @NonNull CircleImageView secondCircleImageView, @NonNull AppCompatImageView fourthImageView,
      @NonNull LinearLayout fourthLinearLayout, @NonNull RefreshView sixthRefreshView,
      @NonNull RefreshView seventhRefreshView, @NonNull RefreshView eighthRefreshView,
      @NonNull FrameLayout thirdFrameLayout, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.c = banner;
    this.d = drawableIndicator;
    this.e = firstBannerViewPager;
    this.coordinatorLayout = coordinatorLayout;
    this.g = secondBannerViewPager;
    this.gxView = flyGxView;
    this.firstRefreshView = firstRefreshView;
    this.firstCircleImageView = firstCircleImageView;
    this.firstImageView = firstImageView;
    this.firstLinearLayout = firstLinearLayout;
    this.secondRefreshView = secondRefreshView;
    this.thirdRefreshView = thirdRefreshView;
    this.secondLinearLayout = secondLinearLayout;
    this.firstFrameLayout = firstFrameLayout;
    this.q = firstRecyclerView;
    this.secondImageView = secondImageView;
    this.s = dragLayout;
    this.t = thirdImageView;
    this.u = thirdLinearLayout;
    this.v = surfaceView;
    this.w = secondRecyclerView;
    this.x = thirdRecyclerView;
    this.refreshLayout = refreshLayout;
    this.z = viewPager2;
    this.indicatorView = indicatorView;
    this.B = marqueeTextView;
    this.C = fourthRefreshView;
    this.D = secondFrameLayout;
    this.fifthRefreshView = fifthRefreshView;
    this.secondCircleImageView = secondCircleImageView;
    this.fourthImageView = fourthImageView;
    this.H = fourthLinearLayout;
    this.I = sixthRefreshView;
    this.J = seventhRefreshView;
    this.K = eighthRefreshView;
    this.L = thirdFrameLayout;
    this.M = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that LayoutInflater only uses parent to create layout params;
    // the attach happens below. A true flag with a null parent makes parent.addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.h2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so when a view is missing, the exception is thrown after root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGameMainBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a failed lookup leaves the block it still holds the
    // ID that was not found.
    int id;
    // Every null result breaks out of this block, skipping the constructor call and reaching the
    // exception after it. The first missing view ends the search, so any later missing views go
    // unreported.
    missingId:
    {
      id = R.id.B;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches.
      MyAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.d0;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.i0;
      DrawableIndicator drawableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (drawableIndicator == null) {
        break missingId;
      }

      id = R.id.m0;
      // The first of two BannerViewPager lookups; the second uses a different ID, and its result
      // goes into a separate field.
      BannerViewPager firstBannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (firstBannerViewPager == null) {
        break missingId;
      }

      id = R.id.w2;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.z3;
      BannerViewPager secondBannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (secondBannerViewPager == null) {
        break missingId;
      }

      id = R.id.E6;
      FlyGxView flyGxView = ViewBindings.findChildViewById(rootView, id);
      if (flyGxView == null) {
        break missingId;
      }

      id = R.id.V6;
      RefreshView firstRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (firstRefreshView == null) {
        break missingId;
      }

      id = R.id.W6;
      CircleImageView firstCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstCircleImageView == null) {
        break missingId;
      }

      id = R.id.X6;
      AppCompatImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.Y6;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.Z6;
      RefreshView secondRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (secondRefreshView == null) {
        break missingId;
      }

      id = R.id.a7;
      RefreshView thirdRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (thirdRefreshView == null) {
        break missingId;
      }

      id = R.id.c7;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.K7;
      FrameLayout firstFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFrameLayout == null) {
        break missingId;
      }

      id = R.id.Oa;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.bb;
      AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.eb;
      DragConstraintLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.ob;
      AppCompatImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.Bb;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.Db;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.bg;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.sg;
      RecyclerView thirdRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecyclerView == null) {
        break missingId;
      }

      id = R.id.gh;
      // The refresh layout is searched for like any other child, so it must sit below the root; a
      // layout whose root is this view would fail here.
      FixRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.Hh;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.Ih;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.vl;
      MarqueeTextView marqueeTextView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTextView == null) {
        break missingId;
      }

      id = R.id.fo;
      RefreshView fourthRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (fourthRefreshView == null) {
        break missingId;
      }

      id = R.id.go;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) {
        break missingId;
      }

      id = R.id.ho;
      RefreshView fifthRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (fifthRefreshView == null) {
        break missingId;
      }

      id = R.id.io;
      CircleImageView secondCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondCircleImageView == null) {
        break missingId;
      }

      id = R.id.jo;
      AppCompatImageView fourthImageView = ViewBindings.findChildViewById(rootView, id);
      if (fourthImageView == null) {
        break missingId;
      }

      id = R.id.ko;
      LinearLayout fourthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLinearLayout == null) {
        break missingId;
      }

      id = R.id.lo;
      RefreshView sixthRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (sixthRefreshView == null) {
        break missingId;
      }

      id = R.id.mo;
      RefreshView seventhRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (seventhRefreshView == null) {
        break missingId;
      }

      id = R.id.oo;
      RefreshView eighthRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (eighthRefreshView == null) {
        break missingId;
      }

      id = R.id.po;
      FrameLayout thirdFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrameLayout == null) {
        break missingId;
      }

      id = R.id.Mo;
      // Last of the thirty-eight lookups; reaching the next statement means every required view
      // was found.
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a root of another class passes
      // every search and only then throws ClassCastException.
      return new FragmentGameMainBinding((ConstraintLayout) rootView, appBarLayout, banner,
          drawableIndicator, firstBannerViewPager, coordinatorLayout, secondBannerViewPager,
          flyGxView, firstRefreshView, firstCircleImageView, firstImageView, firstLinearLayout,
          secondRefreshView, thirdRefreshView, secondLinearLayout, firstFrameLayout,
          firstRecyclerView, secondImageView, dragLayout, thirdImageView, thirdLinearLayout,
          surfaceView, secondRecyclerView, thirdRecyclerView, refreshLayout, viewPager2,
          indicatorView, marqueeTextView, fourthRefreshView, secondFrameLayout, fifthRefreshView,
          secondCircleImageView, fourthImageView, fourthLinearLayout, sixthRefreshView,
          seventhRefreshView, eighthRefreshView, thirdFrameLayout, viewPager);
    }
    // Example: if every lookup up to R.id.Db succeeds and the one for R.id.bg returns null, id
    // still holds R.id.bg, and the message is the prefix followed by that resource's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller that catches that class also
    // catches this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
