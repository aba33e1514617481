/*
 * Wraps the views of layout activity_game_ttq in final fields: 32 looked-up views plus the root,
 * most named by single letters. inflate builds the view tree and passes its root to bind. bind
 * looks up each required ID one by one into a local of the field's type, then hands them all to
 * the constructor, which only stores them. The first missing ID ends bind with a
 * NullPointerException built by missing, naming that ID's resource.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.DateTextView;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.GamePlayerMsgView;
import com.selrivel.mwbox.widget.LoadingTipVView;
import com.selrivel.mwbox.widget.RefreshNetWorkView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.ViewerHeadView;
import com.selrivel.mwbox.widget.gmhead.ExpandableAvatarGroup;
import org.webrtc.SurfaceViewRenderer;

/**
 * Binding of layout R.layout.activity_game_ttq, the TTQ room: the video (w), the seat avatars with the seat countdown (j, its seconds in l), the seat button (G) and the seated player's controls (x coins, r record, p screenshot), score and coins (h, i), the side buttons (v) and the spectator countdown (B).
 */
public final class ActivityGameTtqBinding implements ViewBinding {
    /**
     * The layout's top view, cast from the View passed to bind after every lookup succeeds.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Bound from R.id.ttq_seat_tag, the first lookup in bind.
     */
    @NonNull
    public final RefreshView A;
    @NonNull
    public final ExitGameLayout B;
    /**
     * D and E are bound from R.id.ttq_cost and R.id.ttq_cost2.
     */
    @NonNull
    public final RefreshView D;
    @NonNull
    public final RefreshView E;
    @NonNull
    public final AppCompatImageView F;
    /**
     * Bound from R.id.ttq_seat, not from R.id.ttq_seat_tag, which goes to A.
     */
    @NonNull
    public final RefreshView G;
    /**
     * b through g are all AppCompatImageViews, bound from R.id.ttq_admin, ttq_open_buttons,
     * ttq_close_buttons, ttq_bg, ttq_menu and ttq_vip in that order.
     */
    @NonNull
    public final AppCompatImageView b;
    @NonNull
    public final AppCompatImageView c;
    @NonNull
    public final AppCompatImageView d;
    @NonNull
    public final AppCompatImageView e;
    @NonNull
    public final AppCompatImageView f;
    @NonNull
    public final AppCompatImageView g;
    @NonNull
    public final RefreshView h;
    @NonNull
    public final RefreshView i;
    @NonNull
    public final ExpandableAvatarGroup j;
    /**
     * Typed as plain View, so any view class with R.id.ttq_time_box fits; l, bound from
     * R.id.ttq_time, is a RefreshView.
     */
    @NonNull
    public final View k;
    @NonNull
    public final RefreshView l;
    @NonNull
    public final GamePlayerMsgView m;
    /**
     * Also a plain View, bound from R.id.ttq_capture.
     */
    @NonNull
    public final View n;
    @NonNull
    public final DateTextView o;
    @NonNull
    public final AppCompatImageView p;
    @NonNull
    public final AppCompatImageView q;
    @NonNull
    public final AppCompatImageView r;
    @NonNull
    public final LoadingTipVView s;
    @NonNull
    public final RefreshNetWorkView t;
    /**
     * u and v are both RecyclerViews, from R.id.ttq_list and R.id.ttq_buttons in that order;
     * swapping the two IDs would still pass the type check.
     */
    @NonNull
    public final RecyclerView u;
    @NonNull
    public final RecyclerView v;
    @NonNull
    public final SurfaceViewRenderer w;
    @NonNull
    public final AppCompatImageView x;
    @NonNull
    public final RefreshView y;
    @NonNull
    public final AppCompatImageView z;
    /**
     * Bound from R.id.ttq_viewers, the last lookup in bind.
     */
    @NonNull
    public final ViewerHeadView hintView;

    public ActivityGameTtqBinding(@NonNull ConstraintLayout rootView, @NonNull RefreshView A, @NonNull ExitGameLayout B, @NonNull RefreshView D, @NonNull RefreshView E, @NonNull AppCompatImageView F, @NonNull RefreshView G, @NonNull AppCompatImageView b, @NonNull AppCompatImageView c, @NonNull AppCompatImageView d, @NonNull AppCompatImageView e, @NonNull AppCompatImageView f, @NonNull AppCompatImageView g, @NonNull RefreshView h, @NonNull RefreshView i, @NonNull ExpandableAvatarGroup j, @NonNull View k, @NonNull RefreshView l, @NonNull GamePlayerMsgView m, @NonNull View n, @NonNull DateTextView o, @NonNull AppCompatImageView p, @NonNull AppCompatImageView q, @NonNull AppCompatImageView r, @NonNull LoadingTipVView s, @NonNull RefreshNetWorkView t, @NonNull RecyclerView u, @NonNull RecyclerView v, @NonNull SurfaceViewRenderer w, @NonNull AppCompatImageView x, @NonNull RefreshView y, @NonNull AppCompatImageView z, @NonNull ViewerHeadView hintView) {
        this.rootView = rootView;
        this.A = A;
        this.B = B;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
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
        this.hintView = hintView;
    }

    /**
     * Returns the same ConstraintLayout that bind cast from its argument.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameTtqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameTtqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the call returns the layout's own root rather than the parent, which is
        // what bind needs; a given parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_game_ttq, parent, false);
        // When attachToParent is true, parent must be non-null, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs 32 lookups in a fixed order and stops at the first that fails, so no binding is built
     * from a partial layout; rootView must be a ConstraintLayout for the final cast.
     */
    @NonNull
    public static ActivityGameTtqBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup, so after a failure it still holds the ID that
        // missing reports.
        int id;
        id = R.id.ttq_seat_tag;
        // The generic findChildViewById takes its return type from this local, so a view of
        // another class under this ID throws ClassCastException at this assignment rather than
        // yielding null; only an absent view leads to missing.
        RefreshView A = ViewBindings.findChildViewById(rootView, id);
        if (A == null) {
            // missing returns the exception rather than throwing it, so this throw is what ends
            // the branch, both for the compiler and for the reader.
            throw missing(rootView, id);
        }
        id = R.id.ttq_exit;
        ExitGameLayout B = ViewBindings.findChildViewById(rootView, id);
        if (B == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_cost;
        RefreshView D = ViewBindings.findChildViewById(rootView, id);
        if (D == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_cost2;
        RefreshView E = ViewBindings.findChildViewById(rootView, id);
        if (E == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_playing;
        AppCompatImageView F = ViewBindings.findChildViewById(rootView, id);
        if (F == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_seat;
        RefreshView G = ViewBindings.findChildViewById(rootView, id);
        if (G == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_admin;
        AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
        if (b == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_open_buttons;
        AppCompatImageView c = ViewBindings.findChildViewById(rootView, id);
        if (c == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_close_buttons;
        AppCompatImageView d = ViewBindings.findChildViewById(rootView, id);
        if (d == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_bg;
        AppCompatImageView e = ViewBindings.findChildViewById(rootView, id);
        if (e == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_menu;
        AppCompatImageView f = ViewBindings.findChildViewById(rootView, id);
        if (f == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_vip;
        AppCompatImageView g = ViewBindings.findChildViewById(rootView, id);
        if (g == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_score;
        RefreshView h = ViewBindings.findChildViewById(rootView, id);
        if (h == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_coin;
        RefreshView i = ViewBindings.findChildViewById(rootView, id);
        if (i == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_seats;
        ExpandableAvatarGroup j = ViewBindings.findChildViewById(rootView, id);
        if (j == null) {
            throw missing(rootView, id);
        }
        // k is looked up as a plain View, so this check fails only when the ID is absent, never on
        // type.
        id = R.id.ttq_time_box;
        View k = ViewBindings.findChildViewById(rootView, id);
        if (k == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_time;
        RefreshView l = ViewBindings.findChildViewById(rootView, id);
        if (l == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_player;
        GamePlayerMsgView m = ViewBindings.findChildViewById(rootView, id);
        if (m == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_capture;
        View n = ViewBindings.findChildViewById(rootView, id);
        if (n == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_clock;
        DateTextView o = ViewBindings.findChildViewById(rootView, id);
        if (o == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_shot;
        AppCompatImageView p = ViewBindings.findChildViewById(rootView, id);
        if (p == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_back;
        AppCompatImageView q = ViewBindings.findChildViewById(rootView, id);
        if (q == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_record;
        AppCompatImageView r = ViewBindings.findChildViewById(rootView, id);
        if (r == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_loading;
        LoadingTipVView s = ViewBindings.findChildViewById(rootView, id);
        if (s == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_network;
        RefreshNetWorkView t = ViewBindings.findChildViewById(rootView, id);
        if (t == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_list;
        RecyclerView u = ViewBindings.findChildViewById(rootView, id);
        if (u == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_buttons;
        RecyclerView v = ViewBindings.findChildViewById(rootView, id);
        if (v == null) {
            throw missing(rootView, id);
        }
        // The only lookup typed as the webrtc SurfaceViewRenderer.
        id = R.id.ttq_video;
        SurfaceViewRenderer w = ViewBindings.findChildViewById(rootView, id);
        if (w == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_coin_in;
        AppCompatImageView x = ViewBindings.findChildViewById(rootView, id);
        if (x == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_device;
        RefreshView y = ViewBindings.findChildViewById(rootView, id);
        if (y == null) {
            throw missing(rootView, id);
        }
        id = R.id.ttq_card;
        AppCompatImageView z = ViewBindings.findChildViewById(rootView, id);
        if (z == null) {
            throw missing(rootView, id);
        }
        // Last lookup; a NullPointerException here means every earlier view was found.
        id = R.id.ttq_viewers;
        ViewerHeadView hintView = ViewBindings.findChildViewById(rootView, id);
        if (hintView == null) {
            throw missing(rootView, id);
        }
        // Argument order must match the constructor's parameters. Many share a type, such as the
        // AppCompatImageViews b to g, so a swap still compiles and binds the wrong view to a
        // field. The (ConstraintLayout) cast throws ClassCastException if the root is another
        // type.
        return new ActivityGameTtqBinding((ConstraintLayout) rootView, A, B, D, E, F, G, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, hintView);
    }

    /**
     * Builds but does not throw the exception, naming the ID by resource name, e.g. "Missing
     * required view with ID: com.selrivel.mwbox:id/ttq_exit" for a missing B.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
