/*
 * Wraps the views of layout activity_game_sfdbz in 45 final, typed fields so the room's code can
 * reach each one directly. inflate builds the view tree from the layout and passes its root to
 * bind. bind looks up a fixed list of view IDs under that root into an array, and the array
 * constructor casts each slot into its field by position. The ID list in bind and the indexes in
 * the constructor must stay in the same order, so adding, removing or moving a view means changing
 * both. getRoot hands back the layout root that every field sits under.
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
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.ExitGame2Layout;
import com.selrivel.mwbox.widget.GamePlayerMsgView2;
import com.selrivel.mwbox.widget.LoadingTipVView;
import com.selrivel.mwbox.widget.NetImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.ViewerHeadView;
import com.selrivel.mwbox.widget.gmhead.ExpandableAvatarGroup;

import org.webrtc.SurfaceViewRenderer;

/**
 * Binding of layout R.layout.activity_game_sfdbz, the room of SfdbzBaseActivity (game types 13, 19, 20, 25).
 */
public final class ActivityGameSfdbzBinding implements ViewBinding {
    /**
     * The layout's top view, cast from the View given to bind; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /** The machine's video. */
    @NonNull
    public final SurfaceViewRenderer rtcRenderer;
    /** Covers the video: a captured frame is scaled to its width. */
    @NonNull
    public final View captureView;
    /** The game's animated picture. */
    @NonNull
    public final NetImageView animView;
    /** Back. */
    @NonNull
    public final AppCompatImageView seatView8;
    /** Game name and seat, e.g. "name_1P". */
    @NonNull
    public final RefreshView rankLayout;
    /** Coins per score. */
    @NonNull
    public final RefreshView priceView;
    /** Room tips, one after the other. */
    @NonNull
    public final LoadingTipVView marqueeView;
    /** The user's coins. */
    @NonNull
    public final RefreshView networkView;
    /** The user's score. */
    @NonNull
    public final RefreshView totalScoreView;
    /** Admin (admins only). */
    @NonNull
    public final AppCompatImageView avatarView;
    /** The viewers' avatars. */
    @NonNull
    public final ViewerHeadView cardLayout;
    /** The seats' players and the seat countdown. */
    @NonNull
    public final ExpandableAvatarGroup nickText;
    /** The seat countdown's seconds. */
    @NonNull
    public final RefreshView seatButton;
    /** The how-to-play tip, hidden after 10 s. */
    @NonNull
    public final RefreshView seatView2;
    /** A viewer's countdown before leaving. */
    @NonNull
    public final ExitGame2Layout refreshButtonTwo;
    /** The seated players' avatars (types 20 and 25). */
    @NonNull
    public final LinearLayout seatView3;
    /**
     * Bound from R.id.sfdbz_head1 at index 16; ghHead1Wear to ghHead3Wear follow at 17 to 21, each
     * head followed by its wear view.
     */
    @NonNull
    public final CircleImageView ghHead1;
    @NonNull
    public final CircleImageView ghHead1Wear;
    @NonNull
    public final CircleImageView ghHead2;
    @NonNull
    public final CircleImageView ghHead2Wear;
    @NonNull
    public final CircleImageView ghHead3;
    @NonNull
    public final CircleImageView ghHead3Wear;
    /** The player on this seat. */
    @NonNull
    public final GamePlayerMsgView2 autoCoinTextView;
    /** Opens the side menu. */
    @NonNull
    public final AppCompatImageView seatView5;
    /** Closes the side menu. */
    @NonNull
    public final AppCompatImageView emptySeatView;
    /** The side menu: settings, rules, feedback. */
    @NonNull
    public final RecyclerView adminView;
    /** The control panel's background. */
    @NonNull
    public final AppCompatImageView panelView;
    /** The controls, shown while this user plays. */
    @NonNull
    public final LinearLayout guideView;
    /** Shows or hides the extra controls. */
    @NonNull
    public final AppCompatImageView coinView;
    /** Bet. */
    @NonNull
    public final AppCompatImageView coinScoreView;
    /**
     * Bound from R.id.sfdbz_mode1 (index 30), while coinRefreshView below takes R.id.sfdbz_mode0
     * (index 31); the field names do not follow the IDs.
     */
    @NonNull
    public final AppCompatImageView modeButton;
    @NonNull
    public final AppCompatImageView coinRefreshView;
    /**
     * Bound from R.id.sfdbz_stop at index 32.
     */
    @NonNull
    public final AppCompatImageView stopButton;
    /** Next multiplier. */
    @NonNull
    public final AppCompatImageView adminButton;
    /** Ready. */
    @NonNull
    public final AppCompatImageView levelLayout;
    /** Coins per score, in the panel. */
    @NonNull
    public final RefreshView priceViewTwo;
    /** This user's seat; selected while playing. */
    @NonNull
    public final RefreshView loadingView;
    /** Shown while the seat countdown runs. */
    @NonNull
    public final ConstraintLayout playButton;
    /** Take the seat (the seat is free). */
    @NonNull
    public final LinearLayout chargeView;
    /** Someone else plays. */
    @NonNull
    public final LinearLayout nofLayout;
    /** The player holds an exclusive card. */
    @NonNull
    public final RefreshView rankImage;
    /** Deposit. */
    @NonNull
    public final LinearLayout hintView;
    /** VIP. */
    @NonNull
    public final LinearLayout headWearImage;
    /** Game rank. */
    @NonNull
    public final AppCompatImageView standUpButton;
    /** Auto play (not in this room). */
    @NonNull
    public final LinearLayout autoView;

    /**
     * Takes the views already found by bind, in bind's ID order. The array needs at least 45
     * entries: a shorter one throws ArrayIndexOutOfBoundsException, and a view of the wrong class
     * throws ClassCastException at its cast. No null checks are made here, so a direct caller must
     * pass non-null views itself.
     */
    public ActivityGameSfdbzBinding(@NonNull ConstraintLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        // Index 0 is R.id.sfdbz_video; each index below matches the position of its ID in bind's
        // array.
        rtcRenderer = (SurfaceViewRenderer) views[0];
        // Index 1 is R.id.sfdbz_capture, kept as a plain View with no cast, so any view class fits
        // there.
        captureView = views[1];
        animView = (NetImageView) views[2];
        seatView8 = (AppCompatImageView) views[3];
        rankLayout = (RefreshView) views[4];
        priceView = (RefreshView) views[5];
        marqueeView = (LoadingTipVView) views[6];
        networkView = (RefreshView) views[7];
        totalScoreView = (RefreshView) views[8];
        avatarView = (AppCompatImageView) views[9];
        cardLayout = (ViewerHeadView) views[10];
        nickText = (ExpandableAvatarGroup) views[11];
        seatButton = (RefreshView) views[12];
        seatView2 = (RefreshView) views[13];
        refreshButtonTwo = (ExitGame2Layout) views[14];
        seatView3 = (LinearLayout) views[15];
        ghHead1 = (CircleImageView) views[16];
        ghHead1Wear = (CircleImageView) views[17];
        ghHead2 = (CircleImageView) views[18];
        ghHead2Wear = (CircleImageView) views[19];
        ghHead3 = (CircleImageView) views[20];
        ghHead3Wear = (CircleImageView) views[21];
        // Index 22 is R.id.f6, the one ID in the list without the sfdbz_ prefix.
        autoCoinTextView = (GamePlayerMsgView2) views[22];
        seatView5 = (AppCompatImageView) views[23];
        emptySeatView = (AppCompatImageView) views[24];
        adminView = (RecyclerView) views[25];
        panelView = (AppCompatImageView) views[26];
        guideView = (LinearLayout) views[27];
        coinView = (AppCompatImageView) views[28];
        coinScoreView = (AppCompatImageView) views[29];
        modeButton = (AppCompatImageView) views[30];
        coinRefreshView = (AppCompatImageView) views[31];
        stopButton = (AppCompatImageView) views[32];
        adminButton = (AppCompatImageView) views[33];
        levelLayout = (AppCompatImageView) views[34];
        priceViewTwo = (RefreshView) views[35];
        loadingView = (RefreshView) views[36];
        playButton = (ConstraintLayout) views[37];
        chargeView = (LinearLayout) views[38];
        nofLayout = (LinearLayout) views[39];
        rankImage = (RefreshView) views[40];
        hintView = (LinearLayout) views[41];
        headWearImage = (LinearLayout) views[42];
        standUpButton = (AppCompatImageView) views[43];
        autoView = (LinearLayout) views[44];
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent.
     */
    @NonNull
    public static ActivityGameSfdbzBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameSfdbzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false so the call returns the layout's own root rather than the parent,
        // which is the view bind needs; a given parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.activity_game_sfdbz, parent, false);
        // Attaching is done by hand afterwards; when attachToParent is true, parent must be
        // non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required view under rootView and fails on the first one missing, so a layout
     * that lacks any of the 45 IDs never yields a half-bound object. rootView must be a
     * ConstraintLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static ActivityGameSfdbzBinding bind(@NonNull View rootView) {
        // Position n here becomes views[n] in the constructor; for example, R.id.sfdbz_seat at
        // position 36 becomes loadingView.
        int[] ids = {
                R.id.sfdbz_video, R.id.sfdbz_capture, R.id.sfdbz_anim, R.id.sfdbz_back, R.id.sfdbz_name,
                R.id.sfdbz_price, R.id.sfdbz_tips, R.id.sfdbz_coin, R.id.sfdbz_score, R.id.sfdbz_admin,
                R.id.sfdbz_viewers, R.id.sfdbz_seats, R.id.sfdbz_seat_time, R.id.sfdbz_help, R.id.sfdbz_watch,
                R.id.sfdbz_heads, R.id.sfdbz_head1, R.id.sfdbz_wear1, R.id.sfdbz_head2, R.id.sfdbz_wear2,
                R.id.sfdbz_head3, R.id.sfdbz_wear3, R.id.f6, R.id.sfdbz_menu_open, R.id.sfdbz_menu_close,
                R.id.sfdbz_menu, R.id.sfdbz_panel, R.id.sfdbz_controls, R.id.sfdbz_toggle, R.id.sfdbz_bet,
                R.id.sfdbz_mode1, R.id.sfdbz_mode0, R.id.sfdbz_stop, R.id.sfdbz_multiple, R.id.sfdbz_ready,
                R.id.sfdbz_price2, R.id.sfdbz_seat, R.id.sfdbz_timer_on, R.id.sfdbz_take, R.id.sfdbz_other,
                R.id.sfdbz_card, R.id.sfdbz_deposit, R.id.sfdbz_vip, R.id.sfdbz_rank, R.id.sfdbz_auto
        };
        // Same length as ids, so each ID has exactly one slot.
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, and returns null when no view has the ID.
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                // Turns the int ID into its resource name for the message, e.g. "Missing required
                // view with ID: com.selrivel.mwbox:id/sfdbz_video" when the video view is absent.
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The cast of rootView happens only after all lookups pass, so a missing view is reported
        // before a wrong root type.
        return new ActivityGameSfdbzBinding((ConstraintLayout) rootView, views);
    }
}
