/*
 * Binds the team hall layout: a LinearLayout root whose twenty-seven required children are
 * resolved by bind and kept in single-letter fields. bind writes each id to a shared local before
 * its lookup, so the first absent view breaks out of the labelled block and is reported by
 * resource name. When all views are found, the private constructor receives them in the order they
 * were found. The inflate overloads only create the tree and delegate to bind.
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
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Team hall: stats, the two team entry cards and the invite list.
 */
public final class ActivityTeamUserBinding implements ViewBinding {
    /**
     * Private, reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names are case-sensitive: b and B, and c and C, are distinct fields bound to different
     * ids, so match each one to its id in bind rather than by letter.
     */
    @NonNull
    public final ConstraintLayout c;

    @NonNull
    public final AppCompatImageView j;

    @NonNull
    public final AppCompatImageView w;

    @NonNull
    public final AppCompatImageView B;

    @NonNull
    public final CircleImageView b;

    @NonNull
    public final RefreshView z;

    @NonNull
    public final AppCompatImageView g;

    @NonNull
    public final RefreshView h;

    @NonNull
    public final RefreshView d;

    @NonNull
    public final RefreshView y;

    @NonNull
    public final AppCompatImageView k;

    @NonNull
    public final RefreshView u;

    @NonNull
    public final RefreshView A;

    @NonNull
    public final AppCompatImageView l;

    @NonNull
    public final RefreshView e;

    @NonNull
    public final RefreshView v;

    @NonNull
    public final FrameLayout i;

    @NonNull
    public final AppCompatImageView f;

    @NonNull
    public final RefreshView C;

    @NonNull
    public final FrameLayout o;

    @NonNull
    public final AppCompatImageView p;

    @NonNull
    public final AppCompatImageView t;

    @NonNull
    public final FrameLayout q;

    @NonNull
    public final AppCompatImageView r;

    @NonNull
    public final AppCompatImageView s;

    @NonNull
    public final FixRefreshLayout n;

    @NonNull
    public final RecyclerView m;

    /**
     * Parameter order follows the lookup order in bind, not the names, so reordering either side
     * alone can silently swap two views of the same class.
     */
    private ActivityTeamUserBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout c, @NonNull AppCompatImageView j, @NonNull AppCompatImageView w, @NonNull AppCompatImageView B, @NonNull CircleImageView b, @NonNull RefreshView z, @NonNull AppCompatImageView g, @NonNull RefreshView h, @NonNull RefreshView d, @NonNull RefreshView y, @NonNull AppCompatImageView k, @NonNull RefreshView u, @NonNull RefreshView A, @NonNull AppCompatImageView l, @NonNull RefreshView e, @NonNull RefreshView v, @NonNull FrameLayout i, @NonNull AppCompatImageView f, @NonNull RefreshView C, @NonNull FrameLayout o, @NonNull AppCompatImageView p, @NonNull AppCompatImageView t, @NonNull FrameLayout q, @NonNull AppCompatImageView r, @NonNull AppCompatImageView s, @NonNull FixRefreshLayout n, @NonNull RecyclerView m) {
        this.rootView = rootView;
        this.c = c;
        this.j = j;
        this.w = w;
        this.B = B;
        this.b = b;
        this.z = z;
        this.g = g;
        this.h = h;
        this.d = d;
        this.y = y;
        this.k = k;
        this.u = u;
        this.A = A;
        this.l = l;
        this.e = e;
        this.v = v;
        this.i = i;
        this.f = f;
        this.C = C;
        this.o = o;
        this.p = p;
        this.t = t;
        this.q = q;
        this.r = r;
        this.s = s;
        this.n = n;
        this.m = m;
    }

    /**
     * Narrows the View declared by ViewBinding to the LinearLayout root through a covariant
     * return.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeamUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so layout params come from parent; the addView below attaches
        // when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_team_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeamUserBinding bind(@NonNull View rootView) {
        // The first view not found ends the block with its id still in "id".
        int id;
        missingId:
        {
            // tu_bar is looked up first, so a tree lacking every view reports tu_bar.
            id = R.id.tu_bar;
            ConstraintLayout c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.o8;
            // findChildViewById returns its result through an unchecked generic cast, so a view of
            // the wrong class under an id throws ClassCastException at the assignment, not the
            // NullPointerException below.
            AppCompatImageView j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) {
                break missingId;
            }
            id = R.id.li;
            AppCompatImageView w = ViewBindings.findChildViewById(rootView, id);
            if (w == null) {
                break missingId;
            }
            id = R.id.on;
            AppCompatImageView B = ViewBindings.findChildViewById(rootView, id);
            if (B == null) {
                break missingId;
            }
            // Example: if tu_avatar is absent, the four lookups before it have passed, id holds
            // R.id.tu_avatar, and the message is "Missing required view with ID: " followed by its
            // package:id/tu_avatar name.
            id = R.id.tu_avatar;
            CircleImageView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.tu_nickname;
            RefreshView z = ViewBindings.findChildViewById(rootView, id);
            if (z == null) {
                break missingId;
            }
            id = R.id.tu_rank_image;
            AppCompatImageView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }
            id = R.id.S7;
            RefreshView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }
            id = R.id.tu_grade;
            RefreshView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.Jj;
            RefreshView y = ViewBindings.findChildViewById(rootView, id);
            if (y == null) {
                break missingId;
            }
            id = R.id.F8;
            AppCompatImageView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }
            // Many lookups here share the RefreshView class, so the compiler cannot catch an id
            // paired with the wrong local; only the id on each line ties a view to its field.
            id = R.id.tu_coin_rank;
            RefreshView u = ViewBindings.findChildViewById(rootView, id);
            if (u == null) {
                break missingId;
            }
            id = R.id.tu_score;
            RefreshView A = ViewBindings.findChildViewById(rootView, id);
            if (A == null) {
                break missingId;
            }
            id = R.id.G8;
            AppCompatImageView l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }
            id = R.id.tu_rank_index;
            RefreshView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            id = R.id.tu_rank_name;
            RefreshView v = ViewBindings.findChildViewById(rootView, id);
            if (v == null) {
                break missingId;
            }
            // Each card FrameLayout is looked up before its image and both are required, so a
            // layout with only two cards fails at tu_card_third.
            id = R.id.tu_card_first;
            FrameLayout i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }
            id = R.id.tu_card_first_image;
            AppCompatImageView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }
            id = R.id.tu_card_count;
            RefreshView C = ViewBindings.findChildViewById(rootView, id);
            if (C == null) {
                break missingId;
            }
            id = R.id.tu_card_second;
            FrameLayout o = ViewBindings.findChildViewById(rootView, id);
            if (o == null) {
                break missingId;
            }
            id = R.id.tu_card_second_image;
            AppCompatImageView p = ViewBindings.findChildViewById(rootView, id);
            if (p == null) {
                break missingId;
            }
            id = R.id.gi;
            AppCompatImageView t = ViewBindings.findChildViewById(rootView, id);
            if (t == null) {
                break missingId;
            }
            id = R.id.tu_card_third;
            FrameLayout q = ViewBindings.findChildViewById(rootView, id);
            if (q == null) {
                break missingId;
            }
            id = R.id.tu_card_third_image;
            AppCompatImageView r = ViewBindings.findChildViewById(rootView, id);
            if (r == null) {
                break missingId;
            }
            id = R.id.fi;
            AppCompatImageView s = ViewBindings.findChildViewById(rootView, id);
            if (s == null) {
                break missingId;
            }
            // Unlike the team page, the refresh layout here sits below the root, so it needs its
            // own lookup and can be missing.
            id = R.id.tu_refresh;
            FixRefreshLayout n = ViewBindings.findChildViewById(rootView, id);
            if (n == null) {
                break missingId;
            }
            // This is the last lookup, so reaching the return below means all twenty-seven views
            // were found.
            id = R.id.tu_list;
            RecyclerView m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's root is not a LinearLayout;
            // the children are already typed by their lookups.
            return new ActivityTeamUserBinding((LinearLayout) rootView, c, j, w, B, b, z, g, h, d, y, k, u, A, l, e, v, i, f, C, o, p, t, q, r, s, n, m);
        }
        // Reached only through a break, with id naming the missing view; getResourceName maps it
        // to a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
