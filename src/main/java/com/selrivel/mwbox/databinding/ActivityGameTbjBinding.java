/*
 * Binds the views of one inflated layout to typed, final fields so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads, both
 * of which end in bind, or hands an already inflated root straight to bind. bind looks up each
 * required child id in a fixed order, stops at the first one that is absent and throws with that
 * id's resource name, so a returned binding never holds a null view. The constructor only copies
 * references, and getRoot hands back the ConstraintLayout that every other field was looked up
 * under.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.ExitGame2Layout;
import com.selrivel.mwbox.widget.FlyNumView;
import com.selrivel.mwbox.widget.GameAt2View;
import com.selrivel.mwbox.widget.GameIdTimeTextView;
import com.selrivel.mwbox.widget.GamePlayerMsgView;
import com.selrivel.mwbox.widget.LoadingTipVView;
import com.selrivel.mwbox.widget.NetImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.TimeRefresh2View;
import com.selrivel.mwbox.widget.ViewerHeadView;
import com.selrivel.mwbox.widget.gmhead.ExpandableAvatarGroup;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityGameTbjBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy. bind casts the view it was given to ConstraintLayout and stores
   * that same object here, so this is the root itself, not one of its children.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Receives the constructor's back parameter, which bind looks up under R.id.t. Field names here
   * mostly differ from parameter names, so trace the constructor's assignments to see which id
   * fills which field.
   */
  @NonNull
  public final AppCompatImageView b;

  @NonNull
  public final AppCompatImageView c;

  @NonNull
  public final AppCompatImageView d;

  /**
   * Holds the GameAt2View looked up under R.id.U0. As with the other custom widget fields, the
   * class declared for this id in the layout must match, or bind fails with a ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final GameAt2View e;

  @NonNull
  public final AppCompatImageView f;

  @NonNull
  public final LinearLayout g;

  /**
   * Typed as a plain View, so only View methods are available without a cast. The fields k, idJc3
   * and k0 are plain Views as well.
   */
  @NonNull
  public final View h;

  /**
   * Many fields share the RefreshView type, so the compiler cannot catch two of them being swapped
   * in the constructor. Only the argument order in bind's constructor call decides which view
   * lands in which field.
   */
  @NonNull
  public final RefreshView i;

  @NonNull
  public final AppCompatImageView j;

  @NonNull
  public final View k;

  /**
   * Unlike most fields, this one has the same name as its constructor parameter. idJc4, idJc9,
   * idv4, kaiiiiiiii, oo, oo4, oo6, oo8, recyclerview, vv and vvx follow the same pattern.
   */
  @NonNull
  public final View idJc3;

  @NonNull
  public final AppCompatImageView idJc4;

  @NonNull
  public final LinearLayout n;

  @NonNull
  public final AppCompatImageView o;

  @NonNull
  public final LinearLayout p;

  @NonNull
  public final RefreshView q;

  @NonNull
  public final LinearLayout idJc9;

  @NonNull
  public final LinearLayout s;

  @NonNull
  public final RefreshView t;

  @NonNull
  public final RefreshView u;

  @NonNull
  public final ExpandableAvatarGroup v;

  @NonNull
  public final RefreshView w;

  /**
   * Holds the constructor's idv1 view, looked up under R.id.E5, not the parameter named x. That
   * parameter is stored in k0.
   */
  @NonNull
  public final RefreshView x;

  @NonNull
  public final ConstraintLayout y;

  @NonNull
  public final RefreshView idv4;

  @NonNull
  public final LinearLayout A;

  @NonNull
  public final RefreshView B;

  @NonNull
  public final RefreshView C;

  @NonNull
  public final RefreshView D;

  @NonNull
  public final FlyNumView E;

  @NonNull
  public final AppCompatImageView F;

  /**
   * A nested ConstraintLayout looked up under R.id.e6 inside rootView. It is a different object
   * from rootView and from y, which comes from R.id.F5.
   */
  @NonNull
  public final ConstraintLayout kaiiiiiiii;

  @NonNull
  public final GamePlayerMsgView H;

  @NonNull
  public final GameIdTimeTextView I;

  @NonNull
  public final AppCompatImageView J;

  @NonNull
  public final LoadingTipVView K;

  @NonNull
  public final NetImageView L;

  @NonNull
  public final RefreshView oo;

  @NonNull
  public final RefreshView N;

  @NonNull
  public final AppCompatImageView O;

  @NonNull
  public final RefreshView oo4;

  @NonNull
  public final RefreshView Q;

  @NonNull
  public final RefreshView oo6;

  @NonNull
  public final RefreshView S;

  @NonNull
  public final RefreshView oo8;

  @NonNull
  public final RefreshView U;

  @NonNull
  public final LinearLayout V;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Second RecyclerView, looked up under R.id.ng. The first one, looked up under R.id.mg, is
   * stored in the field recyclerview.
   */
  @NonNull
  public final RecyclerView X;

  /**
   * The WebRTC SurfaceViewRenderer looked up under R.id.sh. The binding only stores the reference
   * and does no renderer setup of its own.
   */
  @NonNull
  public final SurfaceViewRenderer Y;

  @NonNull
  public final RefreshView Z;

  @NonNull
  public final RefreshView a0;

  @NonNull
  public final RefreshView b0;

  @NonNull
  public final TimeRefresh2View c0;

  @NonNull
  public final ExitGame2Layout d0;

  @NonNull
  public final RefreshView vv;

  @NonNull
  public final RefreshView f0;

  @NonNull
  public final RefreshView g0;

  @NonNull
  public final LinearLayout h0;

  @NonNull
  public final LinearLayout i0;

  @NonNull
  public final ViewerHeadView vvx;

  /**
   * Receives the constructor parameter x, the plain View looked up under R.id.Vp, which comes last
   * in bind's lookup order.
   */
  @NonNull
  public final View k0;

  public ActivityGameTbjBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatImageView back2, @NonNull AppCompatImageView back3,
      @NonNull GameAt2View gameAt2View, @NonNull AppCompatImageView gift,
      @NonNull LinearLayout golGroup, @NonNull View golView, @NonNull RefreshView golold,
      @NonNull AppCompatImageView idJc1, @NonNull View idJc2, @NonNull View idJc3,
      @NonNull AppCompatImageView idJc4, @NonNull LinearLayout idJc5,
      @NonNull AppCompatImageView idJc6, @NonNull LinearLayout idJc7, @NonNull RefreshView idJc8,
      @NonNull LinearLayout idJc9, @NonNull LinearLayout idJcv, @NonNull RefreshView idJcvold,
      @NonNull RefreshView iddoum, @NonNull ExpandableAvatarGroup idkaiiv,
      @NonNull RefreshView idv, @NonNull RefreshView idv1,
      @NonNull ConstraintLayout idv3, @NonNull RefreshView idv4, @NonNull LinearLayout idv5,
      @NonNull RefreshView idv6, @NonNull RefreshView idv7, @NonNull RefreshView idv8,
      @NonNull FlyNumView idv9, @NonNull AppCompatImageView iiiii,
      @NonNull ConstraintLayout kaiiiiiiii, @NonNull GamePlayerMsgView kaiixxx,
      @NonNull GameIdTimeTextView kaiiyy, @NonNull AppCompatImageView leave,
      @NonNull LoadingTipVView loadingTipView, @NonNull NetImageView netImageView,
      @NonNull RefreshView oo, @NonNull RefreshView oo1, @NonNull AppCompatImageView oo3,
      @NonNull RefreshView oo4, @NonNull RefreshView oo5, @NonNull RefreshView oo6,
      @NonNull RefreshView oo7, @NonNull RefreshView oo8, @NonNull RefreshView oo9,
      @NonNull LinearLayout oog, @NonNull RecyclerView recyclerview,
      @NonNull RecyclerView recyclerview1, @NonNull SurfaceViewRenderer surfaceviewrender,
      @NonNull RefreshView touken, @NonNull RefreshView tvNumCircleRecordBreakPoint,
      @NonNull RefreshView tvNumCircleRecordBreakPoint1,
      @NonNull TimeRefresh2View tvNumCircleRecordBreakPoint12,
      @NonNull ExitGame2Layout vgkaii, @NonNull RefreshView vv, @NonNull RefreshView vv5,
      @NonNull RefreshView vv6, @NonNull LinearLayout vv7, @NonNull LinearLayout vvvv99,
      @NonNull ViewerHeadView vvx, @NonNull View x) {
    this.rootView = rootView;
    this.b = back;
    this.c = back2;
    this.d = back3;
    this.e = gameAt2View;
    this.f = gift;
    this.g = golGroup;
    this.h = golView;
    this.i = golold;
    this.j = idJc1;
    this.k = idJc2;
    this.idJc3 = idJc3;
    this.idJc4 = idJc4;
    this.n = idJc5;
    this.o = idJc6;
    this.p = idJc7;
    this.q = idJc8;
    this.idJc9 = idJc9;
    this.s = idJcv;
    this.t = idJcvold;
    this.u = iddoum;
    this.v = idkaiiv;
    this.w = idv;
    this.x = idv1;
    this.y = idv3;
    this.idv4 = idv4;
    this.A = idv5;
    this.B = idv6;
    this.C = idv7;
    this.D = idv8;
    this.E = idv9;
    this.F = iiiii;
    this.kaiiiiiiii = kaiiiiiiii;
    this.H = kaiixxx;
    this.I = kaiiyy;
    this.J = leave;
    this.K = loadingTipView;
    this.L = netImageView;
    this.oo = oo;
    this.N = oo1;
    this.O = oo3;
    this.oo4 = oo4;
    this.Q = oo5;
    this.oo6 = oo6;
    this.S = oo7;
    this.oo8 = oo8;
    this.U = oo9;
    this.V = oog;
    this.recyclerview = recyclerview;
    this.X = recyclerview1;
    this.Y = surfaceviewrender;
    this.Z = touken;
    this.a0 = tvNumCircleRecordBreakPoint;
    this.b0 = tvNumCircleRecordBreakPoint1;
    this.c0 = tvNumCircleRecordBreakPoint12;
    this.d0 = vgkaii;
    this.vv = vv;
    this.f0 = vv5;
    this.g0 = vv6;
    this.h0 = vv7;
    this.i0 = vvvv99;
    this.vvx = vvx;
    this.k0 = x;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameTbjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameTbjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing true would make inflate return parent instead of
    // the layout's root, and bind would then search and cast the wrong view. When parent is given,
    // it only supplies the layout params, and the root is added by hand below.
    View root = inflater.inflate(R.layout.o, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly
    // with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameTbjBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. A
    // successful pass cannot fall through to that code, because the block ends in a return.
    missingId: {
      // id is assigned before each lookup, so that if the lookup returns null, id still names the
      // missing view. Lookups run top to bottom, so when several views are absent only the first
      // in this order is reported. For example, if both R.id.t and R.id.Vp are missing, the
      // message names R.id.t.
      id = R.id.t;
      // findChildViewById returns null rather than throwing when no view has the id, which is why
      // every result below is tested before use.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.o0;
      AppCompatImageView back2 = ViewBindings.findChildViewById(rootView, id);
      if (back2 == null) {
        break missingId;
      }

      id = R.id.q0;
      AppCompatImageView back3 = ViewBindings.findChildViewById(rootView, id);
      if (back3 == null) {
        break missingId;
      }

      id = R.id.U0;
      // The generic return type is inferred from the variable's type. A view with this id but a
      // different class therefore fails at this assignment with a ClassCastException, not with the
      // missing-view message.
      GameAt2View gameAt2View = ViewBindings.findChildViewById(rootView, id);
      if (gameAt2View == null) {
        break missingId;
      }

      id = R.id.V0;
      AppCompatImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.W0;
      LinearLayout golGroup = ViewBindings.findChildViewById(rootView, id);
      if (golGroup == null) {
        break missingId;
      }

      id = R.id.X0;
      View golView = ViewBindings.findChildViewById(rootView, id);
      if (golView == null) {
        break missingId;
      }

      id = R.id.Y0;
      RefreshView golold = ViewBindings.findChildViewById(rootView, id);
      if (golold == null) {
        break missingId;
      }

      id = R.id.Z0;
      AppCompatImageView idJc1 = ViewBindings.findChildViewById(rootView, id);
      if (idJc1 == null) {
        break missingId;
      }

      id = R.id.a1;
      View idJc2 = ViewBindings.findChildViewById(rootView, id);
      if (idJc2 == null) {
        break missingId;
      }

      id = R.id.b1;
      View idJc3 = ViewBindings.findChildViewById(rootView, id);
      if (idJc3 == null) {
        break missingId;
      }

      id = R.id.c3;
      AppCompatImageView idJc4 = ViewBindings.findChildViewById(rootView, id);
      if (idJc4 == null) {
        break missingId;
      }

      id = R.id.f3;
      LinearLayout idJc5 = ViewBindings.findChildViewById(rootView, id);
      if (idJc5 == null) {
        break missingId;
      }

      id = R.id.g3;
      AppCompatImageView idJc6 = ViewBindings.findChildViewById(rootView, id);
      if (idJc6 == null) {
        break missingId;
      }

      id = R.id.h3;
      LinearLayout idJc7 = ViewBindings.findChildViewById(rootView, id);
      if (idJc7 == null) {
        break missingId;
      }

      id = R.id.i3;
      RefreshView idJc8 = ViewBindings.findChildViewById(rootView, id);
      if (idJc8 == null) {
        break missingId;
      }

      id = R.id.j3;
      LinearLayout idJc9 = ViewBindings.findChildViewById(rootView, id);
      if (idJc9 == null) {
        break missingId;
      }

      id = R.id.k3;
      LinearLayout idJcv = ViewBindings.findChildViewById(rootView, id);
      if (idJcv == null) {
        break missingId;
      }

      id = R.id.l3;
      RefreshView idJcvold = ViewBindings.findChildViewById(rootView, id);
      if (idJcvold == null) {
        break missingId;
      }

      id = R.id.n3;
      RefreshView iddoum = ViewBindings.findChildViewById(rootView, id);
      if (iddoum == null) {
        break missingId;
      }

      id = R.id.c5;
      ExpandableAvatarGroup idkaiiv = ViewBindings.findChildViewById(rootView, id);
      if (idkaiiv == null) {
        break missingId;
      }

      id = R.id.D5;
      RefreshView idv = ViewBindings.findChildViewById(rootView, id);
      if (idv == null) {
        break missingId;
      }

      id = R.id.E5;
      RefreshView idv1 = ViewBindings.findChildViewById(rootView, id);
      if (idv1 == null) {
        break missingId;
      }

      id = R.id.F5;
      ConstraintLayout idv3 = ViewBindings.findChildViewById(rootView, id);
      if (idv3 == null) {
        break missingId;
      }

      id = R.id.G5;
      RefreshView idv4 = ViewBindings.findChildViewById(rootView, id);
      if (idv4 == null) {
        break missingId;
      }

      id = R.id.H5;
      LinearLayout idv5 = ViewBindings.findChildViewById(rootView, id);
      if (idv5 == null) {
        break missingId;
      }

      id = R.id.I5;
      RefreshView idv6 = ViewBindings.findChildViewById(rootView, id);
      if (idv6 == null) {
        break missingId;
      }

      id = R.id.J5;
      RefreshView idv7 = ViewBindings.findChildViewById(rootView, id);
      if (idv7 == null) {
        break missingId;
      }

      id = R.id.K5;
      RefreshView idv8 = ViewBindings.findChildViewById(rootView, id);
      if (idv8 == null) {
        break missingId;
      }

      id = R.id.U5;
      FlyNumView idv9 = ViewBindings.findChildViewById(rootView, id);
      if (idv9 == null) {
        break missingId;
      }

      id = R.id.d6;
      AppCompatImageView iiiii = ViewBindings.findChildViewById(rootView, id);
      if (iiiii == null) {
        break missingId;
      }

      id = R.id.e6;
      ConstraintLayout kaiiiiiiii = ViewBindings.findChildViewById(rootView, id);
      if (kaiiiiiiii == null) {
        break missingId;
      }

      id = R.id.f6;
      GamePlayerMsgView kaiixxx = ViewBindings.findChildViewById(rootView, id);
      if (kaiixxx == null) {
        break missingId;
      }

      id = R.id.A6;
      GameIdTimeTextView kaiiyy = ViewBindings.findChildViewById(rootView, id);
      if (kaiiyy == null) {
        break missingId;
      }

      id = R.id.o8;
      AppCompatImageView leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.id;
      LoadingTipVView loadingTipView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTipView == null) {
        break missingId;
      }

      id = R.id.ne;
      NetImageView netImageView = ViewBindings.findChildViewById(rootView, id);
      if (netImageView == null) {
        break missingId;
      }

      id = R.id.Be;
      RefreshView oo = ViewBindings.findChildViewById(rootView, id);
      if (oo == null) {
        break missingId;
      }

      id = R.id.Ce;
      RefreshView oo1 = ViewBindings.findChildViewById(rootView, id);
      if (oo1 == null) {
        break missingId;
      }

      id = R.id.De;
      AppCompatImageView oo3 = ViewBindings.findChildViewById(rootView, id);
      if (oo3 == null) {
        break missingId;
      }

      id = R.id.Ee;
      RefreshView oo4 = ViewBindings.findChildViewById(rootView, id);
      if (oo4 == null) {
        break missingId;
      }

      id = R.id.Fe;
      RefreshView oo5 = ViewBindings.findChildViewById(rootView, id);
      if (oo5 == null) {
        break missingId;
      }

      id = R.id.Ge;
      RefreshView oo6 = ViewBindings.findChildViewById(rootView, id);
      if (oo6 == null) {
        break missingId;
      }

      id = R.id.He;
      RefreshView oo7 = ViewBindings.findChildViewById(rootView, id);
      if (oo7 == null) {
        break missingId;
      }

      id = R.id.Ie;
      RefreshView oo8 = ViewBindings.findChildViewById(rootView, id);
      if (oo8 == null) {
        break missingId;
      }

      id = R.id.Je;
      RefreshView oo9 = ViewBindings.findChildViewById(rootView, id);
      if (oo9 == null) {
        break missingId;
      }

      id = R.id.Ke;
      LinearLayout oog = ViewBindings.findChildViewById(rootView, id);
      if (oog == null) {
        break missingId;
      }

      id = R.id.mg;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.ng;
      RecyclerView recyclerview1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview1 == null) {
        break missingId;
      }

      id = R.id.sh;
      SurfaceViewRenderer surfaceviewrender = ViewBindings.findChildViewById(rootView, id);
      if (surfaceviewrender == null) {
        break missingId;
      }

      id = R.id.Dl;
      RefreshView touken = ViewBindings.findChildViewById(rootView, id);
      if (touken == null) {
        break missingId;
      }

      id = R.id.Nl;
      RefreshView tvNumCircleRecordBreakPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvNumCircleRecordBreakPoint == null) {
        break missingId;
      }

      id = R.id.cm;
      RefreshView tvNumCircleRecordBreakPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumCircleRecordBreakPoint1 == null) {
        break missingId;
      }

      id = R.id.Zm;
      TimeRefresh2View tvNumCircleRecordBreakPoint12 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumCircleRecordBreakPoint12 == null) {
        break missingId;
      }

      id = R.id.Yn;
      ExitGame2Layout vgkaii = ViewBindings.findChildViewById(rootView, id);
      if (vgkaii == null) {
        break missingId;
      }

      id = R.id.Zn;
      RefreshView vv = ViewBindings.findChildViewById(rootView, id);
      if (vv == null) {
        break missingId;
      }

      id = R.id.ao;
      RefreshView vv5 = ViewBindings.findChildViewById(rootView, id);
      if (vv5 == null) {
        break missingId;
      }

      id = R.id.bo;
      RefreshView vv6 = ViewBindings.findChildViewById(rootView, id);
      if (vv6 == null) {
        break missingId;
      }

      id = R.id.co;
      LinearLayout vv7 = ViewBindings.findChildViewById(rootView, id);
      if (vv7 == null) {
        break missingId;
      }

      id = R.id.eo;
      LinearLayout vvvv99 = ViewBindings.findChildViewById(rootView, id);
      if (vvvv99 == null) {
        break missingId;
      }

      id = R.id.Xo;
      ViewerHeadView vvx = ViewBindings.findChildViewById(rootView, id);
      if (vvx == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means no earlier break fired and every local is
      // non-null.
      id = R.id.Vp;
      View x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      // The cast assumes the root view itself is a ConstraintLayout. A root of another class fails
      // here with a ClassCastException, even after all the children were found. The arguments must
      // follow the constructor's parameter order exactly.
      return new ActivityGameTbjBinding((ConstraintLayout) rootView, back, back2, back3, gameAt2View,
          gift, golGroup, golView, golold, idJc1, idJc2, idJc3, idJc4, idJc5, idJc6, idJc7, idJc8,
          idJc9, idJcv, idJcvold, iddoum, idkaiiv, idv, idv1, idv3, idv4, idv5, idv6, idv7, idv8,
          idv9, iiiii, kaiiiiiiii, kaiixxx, kaiiyy, leave, loadingTipView, netImageView, oo, oo1,
          oo3, oo4, oo5, oo6, oo7, oo8, oo9, oog, recyclerview, recyclerview1, surfaceviewrender,
          touken, tvNumCircleRecordBreakPoint, tvNumCircleRecordBreakPoint1,
          tvNumCircleRecordBreakPoint12, vgkaii, vv, vv5, vv6, vv7, vvvv99, vvx, x);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message. It throws Resources.NotFoundException instead if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever built with a null field. The caller sees the fixed
    // prefix followed by the name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
