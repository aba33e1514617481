/*
 * Gives typed, final references to the views of the activity_vip layout, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout unattached and send its root through
 * bind. bind resolves 25 ids in a fixed order, stops with a NullPointerException that names the
 * first id not found, and passes the views to the constructor by position. Fields b to z follow
 * that same order, so the id array, the casts and the constructor parameters must always change
 * together.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.activity_vip: title bar, level card, level gift packs and level tasks, pull to
 * refresh.
 */
public final class ActivityVipBinding implements ViewBinding {
    /**
     * Holds the view bind was given, cast to FrameLayout. A layout whose root is another class
     * fails at that cast inside bind.
     */
    @NonNull
    public final FrameLayout rootView;
    /** Back. */
    @NonNull
    public final AppCompatImageView b;
    /** Header background. */
    @NonNull
    public final AppCompatImageView c;
    /** Show more or fewer gift packs. */
    @NonNull
    public final RefreshView d;
    /** Divider. */
    @NonNull
    public final View e;
    /** Divider. */
    @NonNull
    public final View f;
    /** Gift packs panel. */
    @NonNull
    public final LinearLayout g;
    /** Gift packs section. */
    @NonNull
    public final LinearLayout h;
    /** Gift packs. */
    @NonNull
    public final RecyclerView i;
    /** Level tasks. */
    @NonNull
    public final RecyclerView j;
    /** Pull to refresh. */
    @NonNull
    public final SmartRefreshLayout k;
    /** Title. */
    @NonNull
    public final RefreshView l;
    /** Title bar. */
    @NonNull
    public final FrameLayout m;
    /** Go to the deposit centre. */
    @NonNull
    public final TextView n;
    /** Deposit bonus. */
    @NonNull
    public final RefreshView o;
    /** Deposit bonus label. */
    @NonNull
    public final RefreshView p;
    /** Avatar. */
    @NonNull
    public final AppCompatImageView q;
    /** Level name. */
    @NonNull
    public final RefreshView r;
    /** Level icon. */
    @NonNull
    public final AppCompatImageView s;
    /** Nickname. */
    @NonNull
    public final RefreshView t;
    /** Progress to the next level. */
    @NonNull
    public final ProgressBar u;
    /** Exchange ratio. */
    @NonNull
    public final RefreshView v;
    /** Exchange ratio label. */
    @NonNull
    public final RefreshView w;
    /** Large level icon. */
    @NonNull
    public final AppCompatImageView x;
    /** Deposit link label. */
    @NonNull
    public final RefreshView y;
    /** What the next level needs. */
    @NonNull
    public final RefreshView z;

    /**
     * Stores its 26 arguments unchanged. Because it is public, it can also be called with views
     * that never passed bind's id checks.
     */
    public ActivityVipBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView b,
                              @NonNull AppCompatImageView c, @NonNull RefreshView d, @NonNull View e,
                              @NonNull View f, @NonNull LinearLayout g, @NonNull LinearLayout h,
                              @NonNull RecyclerView i, @NonNull RecyclerView j, @NonNull SmartRefreshLayout k,
                              @NonNull RefreshView l, @NonNull FrameLayout m, @NonNull TextView n,
                              @NonNull RefreshView o, @NonNull RefreshView p, @NonNull AppCompatImageView q,
                              @NonNull RefreshView r, @NonNull AppCompatImageView s, @NonNull RefreshView t,
                              @NonNull ProgressBar u, @NonNull RefreshView v, @NonNull RefreshView w,
                              @NonNull AppCompatImageView x, @NonNull RefreshView y, @NonNull RefreshView z) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Returns the FrameLayout root with the narrowed type, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching and adds the root afterwards, so bind
        // receives the layout root rather than the parent. attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.activity_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipBinding bind(@NonNull View rootView) {
        // Position k in this array feeds the field with letter 'b' + k. For example, ids[0],
        // R.id.o8, becomes b. ids[12], R.id.rp, becomes n, the only TextView here. Inserting an id
        // shifts every later field, so edit the casts and the constructor together.
        int[] ids = {R.id.o8, R.id.vip_header_bg, R.id.nf, R.id.vip_line1, R.id.vip_line2, R.id.vip_gift_panel,
                R.id.vip_gifts, R.id.vip_gift_list, R.id.vip_task_list, R.id.vip_refresh, R.id.vip_title,
                R.id.vip_title_bar, R.id.rp, R.id.vip_charge, R.id.vip_charge_label, R.id.vip_avatar,
                R.id.vip_rank_name, R.id.vip_rank_icon, R.id.vip_nickname, R.id.vip_progress, R.id.vip_convert,
                R.id.vip_convert_label, R.id.vip_rank_icon2, R.id.vip_deposit_label, R.id.vip_next_tip};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // findChildViewById searches the views under rootView and returns null when none has
            // this id.
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                // getResourceName gives the id's name for the message. The loop stops at the first
                // miss, so later missing ids go unreported until this one is fixed.
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // views[3] and views[4] are cast only to View, so e and f accept any view class. Every
        // other slot throws ClassCastException if the layout puts an incompatible class under that
        // id.
        return new ActivityVipBinding((FrameLayout) rootView, (AppCompatImageView) views[0],
                (AppCompatImageView) views[1], (RefreshView) views[2], (View) views[3], (View) views[4],
                (LinearLayout) views[5], (LinearLayout) views[6], (RecyclerView) views[7], (RecyclerView) views[8],
                (SmartRefreshLayout) views[9], (RefreshView) views[10], (FrameLayout) views[11],
                (TextView) views[12], (RefreshView) views[13], (RefreshView) views[14],
                (AppCompatImageView) views[15], (RefreshView) views[16], (AppCompatImageView) views[17],
                (RefreshView) views[18], (ProgressBar) views[19], (RefreshView) views[20], (RefreshView) views[21],
                (AppCompatImageView) views[22], (RefreshView) views[23], (RefreshView) views[24]);
    }
}
