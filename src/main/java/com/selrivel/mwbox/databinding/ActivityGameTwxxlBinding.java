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
import com.selrivel.mwbox.widget.GamePlayerMsgView2;
import com.selrivel.mwbox.widget.LoadingTipVView;
import com.selrivel.mwbox.widget.NetImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.ViewerHeadView;
import com.selrivel.mwbox.widget.gmhead.ExpandableAvatarGroup;

import org.webrtc.SurfaceViewRenderer;

/**
 * Binding of layout R.layout.activity_game_twxxl, the room of TwxxlBaseActivity (game types 21, 23, 24).
 */
public final class ActivityGameTwxxlBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /** The machine's video. */
    @NonNull
    public final SurfaceViewRenderer G;
    /** Covers the video: a captured frame is scaled to its width. */
    @NonNull
    public final View t;
    /** Left background. */
    @NonNull
    public final AppCompatImageView c;
    /** Right background. */
    @NonNull
    public final AppCompatImageView d;
    /** The game's animated picture. */
    @NonNull
    public final NetImageView D;
    /** Back. */
    @NonNull
    public final AppCompatImageView y;
    /** Game name and seat, e.g. "name_1P". */
    @NonNull
    public final RefreshView H;
    /** Coins per score. */
    @NonNull
    public final RefreshView M;
    /** Room tips, one after the other. */
    @NonNull
    public final LoadingTipVView C;
    /** The user's coins. */
    @NonNull
    public final RefreshView k;
    /** The user's score. */
    @NonNull
    public final RefreshView j;
    /** Admin (admins only). */
    @NonNull
    public final AppCompatImageView b;
    /** The viewers' avatars. */
    @NonNull
    public final ViewerHeadView u;
    /** The seats' players and the seat countdown. */
    @NonNull
    public final ExpandableAvatarGroup l;
    /** The seat countdown's seconds. */
    @NonNull
    public final RefreshView o;
    /** The how-to-play tip, hidden after 10 s. */
    @NonNull
    public final RefreshView m;
    /** A viewer's countdown before leaving. */
    @NonNull
    public final ExitGame2Layout K;
    /** The player on this seat. */
    @NonNull
    public final GamePlayerMsgView2 s;
    /** Switches the side menu's device buttons. */
    @NonNull
    public final AppCompatImageView q;
    /** The side menu: settings, rules, feedback. */
    @NonNull
    public final RecyclerView F;
    /** The controls, shown while this user plays. */
    @NonNull
    public final LinearLayout e;
    /** Shows or hides the extra controls. */
    @NonNull
    public final AppCompatImageView p;
    /** Score. */
    @NonNull
    public final AppCompatImageView w;
    @NonNull
    public final AppCompatImageView v;
    @NonNull
    public final AppCompatImageView z;
    @NonNull
    public final AppCompatImageView x;
    /** Next multiplier. */
    @NonNull
    public final AppCompatImageView A;
    @NonNull
    public final AppCompatImageView B;
    /** Coins per score, in the panel. */
    @NonNull
    public final RefreshView N;
    /** This user's seat; selected while playing. */
    @NonNull
    public final RefreshView J;
    /** Shown while the seat countdown runs. */
    @NonNull
    public final ConstraintLayout n;
    /** Take the seat (the seat is free). */
    @NonNull
    public final LinearLayout P;
    /** Someone else plays. */
    @NonNull
    public final LinearLayout O;
    /** The player holds an exclusive card. */
    @NonNull
    public final RefreshView I;
    /** Deposit. */
    @NonNull
    public final LinearLayout g;
    /** VIP. */
    @NonNull
    public final LinearLayout i;

    public ActivityGameTwxxlBinding(@NonNull ConstraintLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        G = (SurfaceViewRenderer) views[0];
        t = views[1];
        c = (AppCompatImageView) views[2];
        d = (AppCompatImageView) views[3];
        D = (NetImageView) views[4];
        y = (AppCompatImageView) views[5];
        H = (RefreshView) views[6];
        M = (RefreshView) views[7];
        C = (LoadingTipVView) views[8];
        k = (RefreshView) views[9];
        j = (RefreshView) views[10];
        b = (AppCompatImageView) views[11];
        u = (ViewerHeadView) views[12];
        l = (ExpandableAvatarGroup) views[13];
        o = (RefreshView) views[14];
        m = (RefreshView) views[15];
        K = (ExitGame2Layout) views[16];
        s = (GamePlayerMsgView2) views[17];
        q = (AppCompatImageView) views[18];
        F = (RecyclerView) views[19];
        e = (LinearLayout) views[20];
        p = (AppCompatImageView) views[21];
        w = (AppCompatImageView) views[22];
        v = (AppCompatImageView) views[23];
        z = (AppCompatImageView) views[24];
        x = (AppCompatImageView) views[25];
        A = (AppCompatImageView) views[26];
        B = (AppCompatImageView) views[27];
        N = (RefreshView) views[28];
        J = (RefreshView) views[29];
        n = (ConstraintLayout) views[30];
        P = (LinearLayout) views[31];
        O = (LinearLayout) views[32];
        I = (RefreshView) views[33];
        g = (LinearLayout) views[34];
        i = (LinearLayout) views[35];
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameTwxxlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameTwxxlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_game_twxxl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameTwxxlBinding bind(@NonNull View rootView) {
        int[] ids = {
                R.id.twxxl_video, R.id.twxxl_capture, R.id.twxxl_bg_left, R.id.twxxl_bg_right, R.id.twxxl_anim,
                R.id.twxxl_back, R.id.twxxl_name, R.id.twxxl_price, R.id.twxxl_tips, R.id.twxxl_coin,
                R.id.twxxl_score, R.id.twxxl_admin, R.id.twxxl_viewers, R.id.twxxl_seats, R.id.twxxl_seat_time,
                R.id.twxxl_help, R.id.twxxl_watch, R.id.twxxl_player, R.id.twxxl_switch, R.id.twxxl_menu,
                R.id.twxxl_controls, R.id.twxxl_panel, R.id.twxxl_score_pick, R.id.twxxl_type1, R.id.twxxl_type0,
                R.id.twxxl_other, R.id.twxxl_cycle, R.id.twxxl_info, R.id.twxxl_price2, R.id.twxxl_seat,
                R.id.twxxl_timer_on, R.id.twxxl_take, R.id.twxxl_other_playing, R.id.twxxl_card, R.id.twxxl_deposit,
                R.id.twxxl_vip
        };
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ActivityGameTwxxlBinding((ConstraintLayout) rootView, views);
    }
}
