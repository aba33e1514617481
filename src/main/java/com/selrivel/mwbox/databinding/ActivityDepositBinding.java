/*
 * Binds the deposit layout: fifteen child views plus the root, covering the title bar, coin and
 * score boxes, the card coin section with its claim button and card list, pack tabs and pages, and
 * the pull-to-refresh. inflate hands the root to bind, which looks up the child ids in order,
 * throws on the first missing one, and then casts each view into its field.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLayout;

/**
 * Binding of layout R.layout.activity_deposit: title bar, coin and score, card coins to claim, pack tabs and
 * pages, pull to refresh.
 */
public final class ActivityDepositBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /** Card coins section. */
    @NonNull
    public final LinearLayout b;
    /** Tabs of the pack pages. */
    @NonNull
    public final SlidingPageBeanLayout c;
    /** Line under the tabs. */
    @NonNull
    public final View d;
    /** Back. */
    @NonNull
    public final AppCompatImageView e;
    /** Title bar. */
    @NonNull
    public final FrameLayout f;
    /** Title of the card coins section. */
    @NonNull
    public final RefreshView g;
    /** Charge cards. */
    @NonNull
    public final RecyclerView h;
    /** Pull to refresh. */
    @NonNull
    public final SmartRefreshLayout i;
    /** Claim the card coins. */
    @NonNull
    public final RefreshView j;
    /** Title. */
    @NonNull
    public final RefreshView k;
    /** Coins. */
    @NonNull
    public final RefreshView l;
    /** Coins box. */
    @NonNull
    public final LinearLayout m;
    /** Score. */
    @NonNull
    public final RefreshView n;
    /** Score box. */
    @NonNull
    public final LinearLayout o;
    /** Pack pages. */
    @NonNull
    public final MyViewPager p;

    /**
     * Public, so a binding can also be built by hand; the arguments follow the field order b to p.
     */
    public ActivityDepositBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout b,
                                  @NonNull SlidingPageBeanLayout c, @NonNull View d, @NonNull AppCompatImageView e,
                                  @NonNull FrameLayout f, @NonNull RefreshView g, @NonNull RecyclerView h,
                                  @NonNull SmartRefreshLayout i, @NonNull RefreshView j, @NonNull RefreshView k,
                                  @NonNull RefreshView l, @NonNull LinearLayout m, @NonNull RefreshView n,
                                  @NonNull LinearLayout o, @NonNull MyViewPager p) {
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
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching after inflating keeps the returned root the layout root for bind; parent must
        // not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_deposit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDepositBinding bind(@NonNull View rootView) {
        // Positions matter: index 0 feeds the second constructor argument and index 14 the last,
        // so a new view must go in the same place here, in the casts and in the constructor.
        int[] ids = {R.id.deposit_cards, R.id.deposit_tabs, R.id.deposit_tab_line, R.id.o8, R.id.deposit_title_bar,
                R.id.deposit_cards_title, R.id.deposit_card_list, R.id.deposit_refresh, R.id.Fm, R.id.deposit_title,
                R.id.deposit_coin, R.id.deposit_coin_box, R.id.deposit_score, R.id.deposit_score_box,
                R.id.deposit_pager};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            // Stops at the first missing id, so the message names only that one even when several
            // are absent.
            if (views[index] == null) {
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // views[2] is cast to View, which accepts any view; the other casts throw a
        // ClassCastException if the layout uses another type.
        return new ActivityDepositBinding((LinearLayout) rootView, (LinearLayout) views[0],
                (SlidingPageBeanLayout) views[1], (View) views[2], (AppCompatImageView) views[3],
                (FrameLayout) views[4], (RefreshView) views[5], (RecyclerView) views[6],
                (SmartRefreshLayout) views[7], (RefreshView) views[8], (RefreshView) views[9],
                (RefreshView) views[10], (LinearLayout) views[11], (RefreshView) views[12], (LinearLayout) views[13],
                (MyViewPager) views[14]);
    }
}
