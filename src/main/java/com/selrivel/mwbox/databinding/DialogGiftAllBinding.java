/*
 * Holds typed references to the views of one inflated dialog layout, so callers can reach them
 * without doing their own lookups. Callers get an instance in one of two ways: through inflate,
 * which inflates the layout and hands its root to bind, or through bind directly with a root that
 * is already inflated. bind looks up every required child by id, one after another. It either
 * builds the binding from all of them or throws an exception naming the first id it could not
 * find. Once built, the binding only stores references: the fields are final, and getRoot returns
 * the FrameLayout root that bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Of the ViewBinding contract, only getRoot is implemented here. All other access goes through the
 * public final fields, which the constructor assigns once and which are never reassigned, so a
 * binding always points at the views of the single layout it was built from.
 */
public final class DialogGiftAllBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind fills this field by casting its argument to
   * FrameLayout, so a root of any other type fails at that cast with a ClassCastException rather
   * than at one of the child lookups.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGiftRecord;

  @NonNull
  public final ConstraintLayout llBar;

  /**
   * This field, rvSum, tvReward, ivReward and every rvXu field are declared as the RefreshView
   * widget from the widget package, whatever their prefixes suggest. Only that declared type
   * decides which methods callers can use on them.
   */
  @NonNull
  public final RefreshView ownVBar;

  /**
   * Despite the textView prefix, textView16 and textView18 are declared as AppCompatImageView, as
   * are textView26, textView31, textView62 and textView63. Code touching them must treat them as
   * image views.
   */
  @NonNull
  public final AppCompatImageView textView16;

  @NonNull
  public final AppCompatImageView textView18;

  @NonNull
  public final ConstraintLayout clMyWeek;

  /**
   * One of four RecyclerView fields in this binding; the others are rvGiftSend, ivSquareList and
   * ivXuBoxList. Prefixes do not reliably mark which fields are lists.
   */
  @NonNull
  public final RecyclerView rvTopUser;

  @NonNull
  public final AppCompatImageView ivTopUserMan10;

  @NonNull
  public final AppCompatImageView ivTopUserMan11;

  @NonNull
  public final AppCompatImageView ivTopUserWoman10;

  @NonNull
  public final AppCompatImageView ivTopUserWoman11;

  @NonNull
  public final ConstraintLayout llTopList;

  @NonNull
  public final RecyclerView rvGiftSend;

  @NonNull
  public final AppCompatImageView textView26;

  @NonNull
  public final AppCompatImageView textView31;

  @NonNull
  public final AppCompatImageView ivWeekStar;

  @NonNull
  public final AppCompatImageView ivWeekStarHead;

  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final RefreshView rvSum;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final AppCompatImageView ivSendHead;

  @NonNull
  public final AppCompatImageView ivSendToNobility;

  @NonNull
  public final LinearLayout llSendDetail;

  /**
   * The rvXu fields are not declared in numeric order of their suffixes. bind fills them and
   * passes them to the constructor in this declared order, so any new one must be slotted in at
   * the same position in all three places.
   */
  @NonNull
  public final RefreshView rvXu10;

  @NonNull
  public final RefreshView rvXu100;

  @NonNull
  public final RefreshView rvXu1314;

  @NonNull
  public final RefreshView rvXu1024;

  @NonNull
  public final RefreshView rvXu12000;

  /**
   * An AppCompatImageView placed between RefreshView fields. In the constructor parameters and in
   * bind's argument list, it sits in the same spot, between rvXu12000 and rvXu313333, and it must
   * stay aligned there if the list is reordered.
   */
  @NonNull
  public final AppCompatImageView ivSendGiftBg;

  @NonNull
  public final RefreshView rvXu313333;

  @NonNull
  public final RefreshView rvXu1000;

  @NonNull
  public final RefreshView rvXu5200;

  @NonNull
  public final RefreshView rvXu4200;

  @NonNull
  public final RefreshView rvXu500;

  @NonNull
  public final RefreshView rvXu2;

  @NonNull
  public final RefreshView rvXu8500;

  @NonNull
  public final RefreshView rvXu21000;

  @NonNull
  public final RefreshView rvXu1313;

  @NonNull
  public final RefreshView rvXu210;

  @NonNull
  public final AppCompatImageView textView62;

  @NonNull
  public final AppCompatImageView textView63;

  @NonNull
  public final AppCompatImageView ivSendSquare;

  @NonNull
  public final AppCompatImageView ivMySquare;

  @NonNull
  public final ConstraintLayout llSquare;

  @NonNull
  public final RefreshView rvXu114;

  @NonNull
  public final RefreshView rvXu1223;

  @NonNull
  public final RefreshView rvXu999;

  /**
   * Named like a list but declared as a LinearLayout, so it offers no adapter or scrolling-list
   * methods. The list views here are the RecyclerView fields instead.
   */
  @NonNull
  public final LinearLayout rvSquareList;

  @NonNull
  public final RefreshView rvXu35200;

  /**
   * Declared as a RecyclerView despite its iv prefix, as is ivXuBoxList.
   */
  @NonNull
  public final RecyclerView ivSquareList;

  @NonNull
  public final RefreshView rvXu6666;

  @NonNull
  public final AppCompatImageView ivWin;

  @NonNull
  public final AppCompatImageView ivLose;

  @NonNull
  public final RecyclerView ivXuBoxList;

  /**
   * Declared as a ConstraintLayout despite its rv prefix. It is a plain container, unlike the rvXu
   * RefreshView fields.
   */
  @NonNull
  public final ConstraintLayout rvReward;

  /**
   * tvReward and ivReward are both declared as RefreshView, not as text or image views, regardless
   * of their prefixes.
   */
  @NonNull
  public final RefreshView tvReward;

  @NonNull
  public final RefreshView ivReward;

  /**
   * icXu0 through icXu6 are seven separate image views, each found by its own id in consecutive
   * lookups near the end of bind. Any one of them missing stops binding, just like any other
   * required view.
   */
  @NonNull
  public final AppCompatImageView icXu0;

  @NonNull
  public final AppCompatImageView icXu1;

  @NonNull
  public final AppCompatImageView icXu2;

  @NonNull
  public final AppCompatImageView icXu3;

  @NonNull
  public final AppCompatImageView icXu4;

  @NonNull
  public final AppCompatImageView icXu5;

  @NonNull
  public final AppCompatImageView icXu6;

  public DialogGiftAllBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivGiftRecord, @NonNull ConstraintLayout llBar,
      @NonNull RefreshView ownVBar, @NonNull AppCompatImageView textView16,
      @NonNull AppCompatImageView textView18, @NonNull ConstraintLayout clMyWeek,
      @NonNull RecyclerView rvTopUser, @NonNull AppCompatImageView ivTopUserMan10,
      @NonNull AppCompatImageView ivTopUserMan11, @NonNull AppCompatImageView ivTopUserWoman10,
      @NonNull AppCompatImageView ivTopUserWoman11, @NonNull ConstraintLayout llTopList,
      @NonNull RecyclerView rvGiftSend, @NonNull AppCompatImageView textView26,
      @NonNull AppCompatImageView textView31, @NonNull AppCompatImageView ivWeekStar,
      @NonNull AppCompatImageView ivWeekStarHead, @NonNull LinearLayout llWeek,
      @NonNull RefreshView rvSum, @NonNull LinearLayout llSend,
      @NonNull AppCompatImageView ivSendHead, @NonNull AppCompatImageView ivSendToNobility,
      @NonNull LinearLayout llSendDetail, @NonNull RefreshView rvXu10,
      @NonNull RefreshView rvXu100, @NonNull RefreshView rvXu1314, @NonNull RefreshView rvXu1024,
      @NonNull RefreshView rvXu12000, @NonNull AppCompatImageView ivSendGiftBg,
      @NonNull RefreshView rvXu313333, @NonNull RefreshView rvXu1000, @NonNull RefreshView rvXu5200,
      @NonNull RefreshView rvXu4200, @NonNull RefreshView rvXu500, @NonNull RefreshView rvXu2,
      @NonNull RefreshView rvXu8500, @NonNull RefreshView rvXu21000, @NonNull RefreshView rvXu1313,
      @NonNull RefreshView rvXu210, @NonNull AppCompatImageView textView62,
      @NonNull AppCompatImageView textView63, @NonNull AppCompatImageView ivSendSquare,
      @NonNull AppCompatImageView ivMySquare, @NonNull ConstraintLayout llSquare,
      @NonNull RefreshView rvXu114, @NonNull RefreshView rvXu1223, @NonNull RefreshView rvXu999,
      @NonNull LinearLayout rvSquareList, @NonNull RefreshView rvXu35200,
      @NonNull RecyclerView ivSquareList, @NonNull RefreshView rvXu6666,
      @NonNull AppCompatImageView ivWin, @NonNull AppCompatImageView ivLose,
      @NonNull RecyclerView ivXuBoxList, @NonNull ConstraintLayout rvReward,
      @NonNull RefreshView tvReward, @NonNull RefreshView ivReward,
      @NonNull AppCompatImageView icXu0, @NonNull AppCompatImageView icXu1,
      @NonNull AppCompatImageView icXu2, @NonNull AppCompatImageView icXu3,
      @NonNull AppCompatImageView icXu4, @NonNull AppCompatImageView icXu5,
      @NonNull AppCompatImageView icXu6) {
    // Every field gets exactly one assignment here. Many parameters share a type, such as the long
    // runs of AppCompatImageView and RefreshView. Swapping two of them in bind's constructor call
    // would still compile but silently bind the wrong views, so that argument list must match this
    // parameter order exactly.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGiftRecord = ivGiftRecord;
    this.llBar = llBar;
    this.ownVBar = ownVBar;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.clMyWeek = clMyWeek;
    this.rvTopUser = rvTopUser;
    this.ivTopUserMan10 = ivTopUserMan10;
    this.ivTopUserMan11 = ivTopUserMan11;
    this.ivTopUserWoman10 = ivTopUserWoman10;
    this.ivTopUserWoman11 = ivTopUserWoman11;
    this.llTopList = llTopList;
    this.rvGiftSend = rvGiftSend;
    this.textView26 = textView26;
    this.textView31 = textView31;
    this.ivWeekStar = ivWeekStar;
    this.ivWeekStarHead = ivWeekStarHead;
    this.llWeek = llWeek;
    this.rvSum = rvSum;
    this.llSend = llSend;
    this.ivSendHead = ivSendHead;
    this.ivSendToNobility = ivSendToNobility;
    this.llSendDetail = llSendDetail;
    this.rvXu10 = rvXu10;
    this.rvXu100 = rvXu100;
    this.rvXu1314 = rvXu1314;
    this.rvXu1024 = rvXu1024;
    this.rvXu12000 = rvXu12000;
    this.ivSendGiftBg = ivSendGiftBg;
    this.rvXu313333 = rvXu313333;
    this.rvXu1000 = rvXu1000;
    this.rvXu5200 = rvXu5200;
    this.rvXu4200 = rvXu4200;
    this.rvXu500 = rvXu500;
    this.rvXu2 = rvXu2;
    this.rvXu8500 = rvXu8500;
    this.rvXu21000 = rvXu21000;
    this.rvXu1313 = rvXu1313;
    this.rvXu210 = rvXu210;
    this.textView62 = textView62;
    this.textView63 = textView63;
    this.ivSendSquare = ivSendSquare;
    this.ivMySquare = ivMySquare;
    this.llSquare = llSquare;
    this.rvXu114 = rvXu114;
    this.rvXu1223 = rvXu1223;
    this.rvXu999 = rvXu999;
    this.rvSquareList = rvSquareList;
    this.rvXu35200 = rvXu35200;
    this.ivSquareList = ivSquareList;
    this.rvXu6666 = rvXu6666;
    this.ivWin = ivWin;
    this.ivLose = ivLose;
    this.ivXuBoxList = ivXuBoxList;
    this.rvReward = rvReward;
    this.tvReward = tvReward;
    this.ivReward = ivReward;
    this.icXu0 = icXu0;
    this.icXu1 = icXu1;
    this.icXu2 = icXu2;
    this.icXu3 = icXu3;
    this.icXu4 = icXu4;
    this.icXu5 = icXu5;
    this.icXu6 = icXu6;
  }

  /**
   * Returns the FrameLayout that bind was given. The FrameLayout return type narrows the View
   * declared by ViewBinding, so callers need no cast to use FrameLayout methods on the root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, LayoutInflater has no container to
   * build layout parameters for the root, so the root's layout attributes from the layout file are
   * not applied. Use the three-argument overload when a parent is available.
   */
  @NonNull
  public static DialogGiftAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as attachToRoot even when the caller wants the root attached. That way
    // LayoutInflater returns the inflated root itself rather than the parent, which bind needs.
    // When a parent is given, it is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.Q0, parent, false);
    // Setting attachToParent to true requires a non-null parent, because addView is called on it.
    // With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all the view lookups. If the inflated layout lacks a required id, the
    // exception comes from here, and when attachToParent is true the root has already been added
    // to parent by then.
    return bind(root);
  }

  @NonNull
  public static DialogGiftAllBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the last id tried after break
    // missingId leaves the block.
    int id;
    // The label missingId and the String variable missingId further down share a name but live in
    // separate Java namespaces. Breaking to this label skips the return at the end of the block
    // and falls through to the throw.
    missingId: {
      id = R.id.r0;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing has
      // this id. The result is assigned to a typed local through a generic cast, so a view of a
      // different class under this id fails here with a ClassCastException instead of a null.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      // The first null ends the search: later ids are never looked up. The error message therefore
      // names only the earliest missing view in this order, even when several are absent. For
      // example, if both the first and the last lookups would fail, only the first id is reported.
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.s0;
      AppCompatImageView ivGiftRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftRecord == null) {
        break missingId;
      }

      id = R.id.t0;
      ConstraintLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.u0;
      RefreshView ownVBar = ViewBindings.findChildViewById(rootView, id);
      if (ownVBar == null) {
        break missingId;
      }

      id = R.id.r1;
      AppCompatImageView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.t1;
      AppCompatImageView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.A1;
      ConstraintLayout clMyWeek = ViewBindings.findChildViewById(rootView, id);
      if (clMyWeek == null) {
        break missingId;
      }

      id = R.id.B1;
      RecyclerView rvTopUser = ViewBindings.findChildViewById(rootView, id);
      if (rvTopUser == null) {
        break missingId;
      }

      id = R.id.J4;
      AppCompatImageView ivTopUserMan10 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopUserMan10 == null) {
        break missingId;
      }

      id = R.id.K4;
      AppCompatImageView ivTopUserMan11 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopUserMan11 == null) {
        break missingId;
      }

      id = R.id.L4;
      AppCompatImageView ivTopUserWoman10 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopUserWoman10 == null) {
        break missingId;
      }

      id = R.id.M4;
      AppCompatImageView ivTopUserWoman11 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopUserWoman11 == null) {
        break missingId;
      }

      id = R.id.N4;
      ConstraintLayout llTopList = ViewBindings.findChildViewById(rootView, id);
      if (llTopList == null) {
        break missingId;
      }

      id = R.id.O4;
      RecyclerView rvGiftSend = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftSend == null) {
        break missingId;
      }

      id = R.id.F6;
      AppCompatImageView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.G6;
      AppCompatImageView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.H6;
      AppCompatImageView ivWeekStar = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekStar == null) {
        break missingId;
      }

      id = R.id.I6;
      AppCompatImageView ivWeekStarHead = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekStarHead == null) {
        break missingId;
      }

      id = R.id.J6;
      LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }

      id = R.id.K6;
      RefreshView rvSum = ViewBindings.findChildViewById(rootView, id);
      if (rvSum == null) {
        break missingId;
      }

      id = R.id.L6;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.bb;
      AppCompatImageView ivSendHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSendHead == null) {
        break missingId;
      }

      id = R.id.nb;
      AppCompatImageView ivSendToNobility = ViewBindings.findChildViewById(rootView, id);
      if (ivSendToNobility == null) {
        break missingId;
      }

      id = R.id.wb;
      LinearLayout llSendDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSendDetail == null) {
        break missingId;
      }

      // From here, the rvXu lookups run in the same order as the constructor's parameters. The
      // order of lookups decides only which missing id is reported first, not whether binding
      // succeeds.
      id = R.id.Md;
      RefreshView rvXu10 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu10 == null) {
        break missingId;
      }

      id = R.id.Nd;
      RefreshView rvXu100 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu100 == null) {
        break missingId;
      }

      id = R.id.Od;
      RefreshView rvXu1314 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu1314 == null) {
        break missingId;
      }

      id = R.id.Pd;
      RefreshView rvXu1024 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu1024 == null) {
        break missingId;
      }

      id = R.id.Qd;
      RefreshView rvXu12000 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu12000 == null) {
        break missingId;
      }

      id = R.id.Rd;
      AppCompatImageView ivSendGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGiftBg == null) {
        break missingId;
      }

      id = R.id.Sd;
      RefreshView rvXu313333 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu313333 == null) {
        break missingId;
      }

      id = R.id.Td;
      RefreshView rvXu1000 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu1000 == null) {
        break missingId;
      }

      id = R.id.Ud;
      RefreshView rvXu5200 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu5200 == null) {
        break missingId;
      }

      id = R.id.Vd;
      RefreshView rvXu4200 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu4200 == null) {
        break missingId;
      }

      id = R.id.Wd;
      RefreshView rvXu500 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu500 == null) {
        break missingId;
      }

      id = R.id.Xd;
      RefreshView rvXu2 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu2 == null) {
        break missingId;
      }

      id = R.id.Yd;
      RefreshView rvXu8500 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu8500 == null) {
        break missingId;
      }

      id = R.id.Zd;
      RefreshView rvXu21000 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu21000 == null) {
        break missingId;
      }

      id = R.id.ae;
      RefreshView rvXu1313 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu1313 == null) {
        break missingId;
      }

      id = R.id.be;
      RefreshView rvXu210 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu210 == null) {
        break missingId;
      }

      id = R.id.ce;
      AppCompatImageView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.de;
      AppCompatImageView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.ee;
      AppCompatImageView ivSendSquare = ViewBindings.findChildViewById(rootView, id);
      if (ivSendSquare == null) {
        break missingId;
      }

      id = R.id.fe;
      AppCompatImageView ivMySquare = ViewBindings.findChildViewById(rootView, id);
      if (ivMySquare == null) {
        break missingId;
      }

      id = R.id.ge;
      ConstraintLayout llSquare = ViewBindings.findChildViewById(rootView, id);
      if (llSquare == null) {
        break missingId;
      }

      id = R.id.he;
      RefreshView rvXu114 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu114 == null) {
        break missingId;
      }

      id = R.id.ie;
      RefreshView rvXu1223 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu1223 == null) {
        break missingId;
      }

      id = R.id.je;
      RefreshView rvXu999 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu999 == null) {
        break missingId;
      }

      id = R.id.ke;
      LinearLayout rvSquareList = ViewBindings.findChildViewById(rootView, id);
      if (rvSquareList == null) {
        break missingId;
      }

      id = R.id.le;
      RefreshView rvXu35200 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu35200 == null) {
        break missingId;
      }

      id = R.id.Ug;
      RecyclerView ivSquareList = ViewBindings.findChildViewById(rootView, id);
      if (ivSquareList == null) {
        break missingId;
      }

      id = R.id.Vg;
      RefreshView rvXu6666 = ViewBindings.findChildViewById(rootView, id);
      if (rvXu6666 == null) {
        break missingId;
      }

      id = R.id.Wg;
      AppCompatImageView ivWin = ViewBindings.findChildViewById(rootView, id);
      if (ivWin == null) {
        break missingId;
      }

      id = R.id.Xg;
      AppCompatImageView ivLose = ViewBindings.findChildViewById(rootView, id);
      if (ivLose == null) {
        break missingId;
      }

      id = R.id.Zg;
      RecyclerView ivXuBoxList = ViewBindings.findChildViewById(rootView, id);
      if (ivXuBoxList == null) {
        break missingId;
      }

      id = R.id.ah;
      ConstraintLayout rvReward = ViewBindings.findChildViewById(rootView, id);
      if (rvReward == null) {
        break missingId;
      }

      id = R.id.ch;
      RefreshView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.dh;
      RefreshView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      // The icXu lookups come last among the children, so a layout missing one of them fails only
      // after every earlier view was found.
      id = R.id.uh;
      AppCompatImageView icXu0 = ViewBindings.findChildViewById(rootView, id);
      if (icXu0 == null) {
        break missingId;
      }

      id = R.id.vh;
      AppCompatImageView icXu1 = ViewBindings.findChildViewById(rootView, id);
      if (icXu1 == null) {
        break missingId;
      }

      id = R.id.wh;
      AppCompatImageView icXu2 = ViewBindings.findChildViewById(rootView, id);
      if (icXu2 == null) {
        break missingId;
      }

      id = R.id.xh;
      AppCompatImageView icXu3 = ViewBindings.findChildViewById(rootView, id);
      if (icXu3 == null) {
        break missingId;
      }

      id = R.id.Bh;
      AppCompatImageView icXu4 = ViewBindings.findChildViewById(rootView, id);
      if (icXu4 == null) {
        break missingId;
      }

      id = R.id.Ch;
      AppCompatImageView icXu5 = ViewBindings.findChildViewById(rootView, id);
      if (icXu5 == null) {
        break missingId;
      }

      id = R.id.Gh;
      AppCompatImageView icXu6 = ViewBindings.findChildViewById(rootView, id);
      if (icXu6 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast of rootView to FrameLayout
      // happens here, after all lookups, so a root of the wrong type is detected only once all
      // children were found.
      return new DialogGiftAllBinding((FrameLayout) rootView, ivClose, ivGiftRecord, llBar, ownVBar,
          textView16, textView18, clMyWeek, rvTopUser, ivTopUserMan10, ivTopUserMan11,
          ivTopUserWoman10, ivTopUserWoman11, llTopList, rvGiftSend, textView26, textView31,
          ivWeekStar, ivWeekStarHead, llWeek, rvSum, llSend, ivSendHead, ivSendToNobility,
          llSendDetail, rvXu10, rvXu100, rvXu1314, rvXu1024, rvXu12000, ivSendGiftBg, rvXu313333,
          rvXu1000, rvXu5200, rvXu4200, rvXu500, rvXu2, rvXu8500, rvXu21000, rvXu1313, rvXu210,
          textView62, textView63, ivSendSquare, ivMySquare, llSquare, rvXu114, rvXu1223, rvXu999,
          rvSquareList, rvXu35200, ivSquareList, rvXu6666, ivWin, ivLose, ivXuBoxList, rvReward,
          tvReward, ivReward, icXu0, icXu1, icXu2, icXu3, icXu4, icXu5, icXu6);
    }
    // id still holds the identifier from the lookup that failed. getResourceName turns it into its
    // full resource name, in the package:type/entry form, so the message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException. Nothing in this class catches
    // it, so callers of inflate or bind receive it unchanged and get no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
