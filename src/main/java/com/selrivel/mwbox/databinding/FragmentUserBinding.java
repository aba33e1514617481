/*
 * Exposes typed, non-null references to the views of the user tab's layout, whose root is itself a
 * FixRefreshLayout. inflate builds the layout detached, adds it to the parent only on request, and
 * passes the root to bind. bind looks up forty-two ids under the root, throws on the first absent
 * one, then casts each view into the constructor slot at the matching position. The root is passed
 * twice, filling both rootView and u, so under bind the two fields always refer to one object.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Binding of layout R.layout.fragment_user: the "me" tab: header, balances, rows and feature grid.
 */
public final class FragmentUserBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it was given to FixRefreshLayout, so the layout's
     * root must be one.
     */
    @NonNull
    public final FixRefreshLayout rootView;
    /** Pull-to-refresh, the root. */
    @NonNull
    public final FixRefreshLayout u;
    /** Status bar spacer. */
    @NonNull
    public final View S;
    /** Header picture. */
    @NonNull
    public final AppCompatImageView l;
    /** Settings icon. */
    @NonNull
    public final AppCompatImageView k;
    /** Customer service icon. */
    @NonNull
    public final AppCompatImageView i;
    /** Dot of the service icon. */
    @NonNull
    public final View b;
    /** Theme toggle. */
    @NonNull
    public final LinearLayout s;
    /** Toggle icon of the other style. */
    @NonNull
    public final AppCompatImageView q;
    /** Toggle icon of style 1. */
    @NonNull
    public final AppCompatImageView r;
    /** Toggle label. */
    @NonNull
    public final RefreshView t;
    /** Avatar. */
    @NonNull
    public final CircleImageView f;
    /** Nickname. */
    @NonNull
    public final RefreshView B;
    /** Level icon. */
    @NonNull
    public final AppCompatImageView g;
    /** Badge picture. */
    @NonNull
    public final AppCompatImageView h;
    /** Badge label. */
    @NonNull
    public final RefreshView x;
    /** User id, tap to copy. */
    @NonNull
    public final RefreshView z;
    /** Balances panel. */
    @NonNull
    public final LinearLayout m;
    /** Score cell. */
    @NonNull
    public final LinearLayout p;
    /** Score. */
    @NonNull
    public final RefreshView C;
    /** Score label. */
    @NonNull
    public final RefreshView D;
    /** Coin cell. */
    @NonNull
    public final LinearLayout n;
    /** Coins. */
    @NonNull
    public final RefreshView v;
    /** Coin label. */
    @NonNull
    public final RefreshView w;
    /** Coin icon. */
    @NonNull
    public final AppCompatImageView j;
    /** Coin name. */
    @NonNull
    public final RefreshView A;
    /** Prop card cell. */
    @NonNull
    public final LinearLayout e;
    /** Card count. */
    @NonNull
    public final RefreshView c;
    /** Card label. */
    @NonNull
    public final RefreshView d;
    /** Rows group. */
    @NonNull
    public final LinearLayout M;
    /** Rewards row. */
    @NonNull
    public final LinearLayout I;
    /** Its icon. */
    @NonNull
    public final AppCompatImageView G;
    /** Its label. */
    @NonNull
    public final RefreshView H;
    /** Its arrow. */
    @NonNull
    public final AppCompatImageView F;
    /** VIP reward row. */
    @NonNull
    public final LinearLayout O;
    /** Its icon. */
    @NonNull
    public final AppCompatImageView K;
    /** Its label. */
    @NonNull
    public final RefreshView L;
    /** Its arrow. */
    @NonNull
    public final AppCompatImageView J;
    /** Invite exchange row. */
    @NonNull
    public final LinearLayout E;
    /** Its icon. */
    @NonNull
    public final AppCompatImageView Q;
    /** Its label. */
    @NonNull
    public final RefreshView R_2;
    /** Its arrow. */
    @NonNull
    public final AppCompatImageView P;
    /** Feature grid. */
    @NonNull
    public final RecyclerView N;
    /** ICP record. */
    @NonNull
    public final RefreshView y;

    /**
     * bind always passes the same object for rootView and u, but a direct caller of this public
     * constructor gets no such guarantee, and nothing here checks any of the 44 arguments for
     * null.
     */
    public FragmentUserBinding(@NonNull FixRefreshLayout rootView, @NonNull FixRefreshLayout u, @NonNull View S,
            @NonNull AppCompatImageView l, @NonNull AppCompatImageView k, @NonNull AppCompatImageView i,
            @NonNull View b, @NonNull LinearLayout s, @NonNull AppCompatImageView q, @NonNull AppCompatImageView r,
            @NonNull RefreshView t, @NonNull CircleImageView f, @NonNull RefreshView B, @NonNull AppCompatImageView g,
            @NonNull AppCompatImageView h, @NonNull RefreshView x, @NonNull RefreshView z, @NonNull LinearLayout m,
            @NonNull LinearLayout p, @NonNull RefreshView C, @NonNull RefreshView D, @NonNull LinearLayout n,
            @NonNull RefreshView v, @NonNull RefreshView w, @NonNull AppCompatImageView j, @NonNull RefreshView A,
            @NonNull LinearLayout e, @NonNull RefreshView c, @NonNull RefreshView d, @NonNull LinearLayout M,
            @NonNull LinearLayout I, @NonNull AppCompatImageView G, @NonNull RefreshView H,
            @NonNull AppCompatImageView F, @NonNull LinearLayout O, @NonNull AppCompatImageView K,
            @NonNull RefreshView L, @NonNull AppCompatImageView J, @NonNull LinearLayout E,
            @NonNull AppCompatImageView Q, @NonNull RefreshView R_2, @NonNull AppCompatImageView P,
            @NonNull RecyclerView N, @NonNull RefreshView y) {
        this.rootView = rootView;
        // Under bind, u and rootView are one object, so refresh calls made through u act on the
        // tab's root view.
        this.u = u;
        this.S = S;
        this.l = l;
        this.k = k;
        this.i = i;
        this.b = b;
        this.s = s;
        this.q = q;
        this.r = r;
        this.t = t;
        this.f = f;
        this.B = B;
        this.g = g;
        this.h = h;
        this.x = x;
        this.z = z;
        this.m = m;
        this.p = p;
        this.C = C;
        this.D = D;
        this.n = n;
        this.v = v;
        this.w = w;
        this.j = j;
        this.A = A;
        this.e = e;
        this.c = c;
        this.d = d;
        this.M = M;
        this.I = I;
        this.G = G;
        this.H = H;
        this.F = F;
        this.O = O;
        this.K = K;
        this.L = L;
        this.J = J;
        this.E = E;
        this.Q = Q;
        this.R_2 = R_2;
        this.P = P;
        this.N = N;
        this.y = y;
    }

    @Override
    @NonNull
    public FixRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root; a non-null parent
        // still shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_user, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserBinding bind(@NonNull View rootView) {
        // Each id's index maps to constructor argument index+2, after rootView and u: index 0
        // R.id.S fills S, index 1 R.id.header_bg fills l, index 40 R.id.N fills N and index 41
        // R.id.icp fills y. Inserting or removing an id shifts every later slot, so the casts
        // below must move with it.
        int[] ids = {R.id.S, R.id.header_bg, R.id.Z1, R.id.q9, R.id.message_dot, R.id.yd, R.id.theme_icon_other,
                R.id.theme_icon_one, R.id.theme_label, R.id.P9, R.id.Dl, R.id.level_icon, R.id.badge_icon,
                R.id.badge_label, R.id.Vk, R.id.balance_panel, R.id.Hc, R.id.score_value, R.id.score_label, R.id.Qb,
                R.id.coin_value, R.id.coin_label, R.id.coin_icon, R.id.coin_name, R.id.A1, R.id.card_value,
                R.id.card_label, R.id.rows, R.id.uo, R.id.reward_icon, R.id.reward_label, R.id.reward_arrow, R.id.Ao,
                R.id.vip_icon, R.id.vip_label, R.id.vip_arrow, R.id.qo, R.id.invite_icon, R.id.invite_label,
                R.id.invite_arrow, R.id.N, R.id.icp};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // The search runs below the root, which is why the root's own view is not in the list
            // and reaches the constructor through rootView.
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                String missingId = rootView.getResources().getResourceName(ids[index]);
                // Throws on the first absent id, so later ids are not checked; the message carries
                // the resource name from getResourceName.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts of views[0] and views[4] to plain View accept any view class, while every
        // other slot throws ClassCastException on a type mismatch; for example views[9] must be a
        // CircleImageView and views[40] a RecyclerView.
        return new FragmentUserBinding((FixRefreshLayout) rootView, (FixRefreshLayout) rootView, (View) views[0],
                (AppCompatImageView) views[1], (AppCompatImageView) views[2], (AppCompatImageView) views[3],
                (View) views[4], (LinearLayout) views[5], (AppCompatImageView) views[6],
                (AppCompatImageView) views[7], (RefreshView) views[8], (CircleImageView) views[9],
                (RefreshView) views[10], (AppCompatImageView) views[11], (AppCompatImageView) views[12],
                (RefreshView) views[13], (RefreshView) views[14], (LinearLayout) views[15], (LinearLayout) views[16],
                (RefreshView) views[17], (RefreshView) views[18], (LinearLayout) views[19], (RefreshView) views[20],
                (RefreshView) views[21], (AppCompatImageView) views[22], (RefreshView) views[23],
                (LinearLayout) views[24], (RefreshView) views[25], (RefreshView) views[26], (LinearLayout) views[27],
                (LinearLayout) views[28], (AppCompatImageView) views[29], (RefreshView) views[30],
                (AppCompatImageView) views[31], (LinearLayout) views[32], (AppCompatImageView) views[33],
                (RefreshView) views[34], (AppCompatImageView) views[35], (LinearLayout) views[36],
                (AppCompatImageView) views[37], (RefreshView) views[38], (AppCompatImageView) views[39],
                (RecyclerView) views[40], (RefreshView) views[41]);
    }
}
