package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.dialog.nof.NofFrameLayout;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.DateTextView;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.GameHeadView;
import com.selrivel.mwbox.widget.GameTeamView;
import com.selrivel.mwbox.widget.GxGameLayout;
import com.selrivel.mwbox.widget.MgcAutoView;
import com.selrivel.mwbox.widget.MgcLongImageView;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.VisitorLayout;
import com.selrivel.mwbox.widget.buff.BuffConstraintLayout;
import com.selrivel.mwbox.widget.rockerview.JoystickView;

import org.webrtc.SurfaceViewRenderer;

/**
 * Binding of layout R.layout.activity_game_mgcshj, the room of MgcShjBaseActivity (game type 15).
 */
public final class ActivityGameMgcshjBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /** The machine's video. */
    @NonNull
    public final SurfaceViewRenderer rtcRenderer;
    /** Back. */
    @NonNull
    public final AppCompatImageView ivBack;
    /** The seated player's avatar. */
    @NonNull
    public final CircleImageView ivAvatar;
    /** The seated player's nickname, or free. */
    @NonNull
    public final RefreshView tvNick;
    /** Seat state: free or playing. */
    @NonNull
    public final RefreshView tvState;
    /** The viewers and the exclusive card on the seat. */
    @NonNull
    public final GameHeadView cardLayout;
    /** Game name and price. */
    @NonNull
    public final RefreshView tvGdTip;
    /** What a round and a shot cost. */
    @NonNull
    public final RefreshView tvShjTip;
    /** The streamer's live badge. */
    @NonNull
    public final RefreshView tvLive;
    /** A banner text from the machine. */
    @NonNull
    public final RefreshView tvMessage;
    /** The viewers' heads. */
    @NonNull
    public final VisitorLayout visitorLayout;
    /** The user's coins (火药). */
    @NonNull
    public final RefreshView tvFuel;
    /** The user's score. */
    @NonNull
    public final RefreshView tvScore;
    /** The server's clock. */
    @NonNull
    public final DateTextView tvGameTime;
    /** Rank. */
    @NonNull
    public final RefreshView tvRank;
    /** Draw results. */
    @NonNull
    public final RefreshView tvRecord;
    /** Check-in. */
    @NonNull
    public final RefreshView tvCheckin;
    /** Lottery draws left; a tap opens the wheel. */
    @NonNull
    public final RefreshView tvLotteryNum;
    /** Exclusive cards held; a tap shows them. */
    @NonNull
    public final RefreshView tvCardNum;
    /** The gift packs' entry. */
    @NonNull
    public final AppCompatImageView ivShzt;
    /** The buff in force. */
    @NonNull
    public final BuffConstraintLayout buffLayout;
    /** The seated player's countdown. */
    @NonNull
    public final MyTimeTextView fuelProgress;
    /** The team round's time. */
    @NonNull
    public final GameTeamView teamLayout;
    /** Room notices. */
    @NonNull
    public final NofFrameLayout nofLayout;
    /** A big win. */
    @NonNull
    public final GxGameLayout gxLayout;
    /** Leave-the-room countdown for viewers. */
    @NonNull
    public final ExitGameLayout exitLayout;
    /** Take the seat ("1P上机"). */
    @NonNull
    public final RefreshView tvSeat;
    /** Visible while the user holds the seat. */
    @NonNull
    public final View selfView;
    /** The seated player's controls. */
    @NonNull
    public final View controlLayout;
    /** Moves the gun. */
    @NonNull
    public final JoystickView rockerView;
    /** Refuel. */
    @NonNull
    public final RefreshView tvRefuel;
    /** Leave the seat. */
    @NonNull
    public final RefreshView tvLeave;
    /** Fire mode: single or burst (selected). */
    @NonNull
    public final AppCompatImageView ivFireMode;
    /** Auto fire. */
    @NonNull
    public final MgcAutoView autoView;
    /** Switches the gun. */
    @NonNull
    public final RefreshView tvSwitch;
    /** Fires while held. */
    @NonNull
    public final MgcLongImageView ivFire;

    private ActivityGameMgcshjBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        rtcRenderer = (SurfaceViewRenderer) views[0];
        ivBack = (AppCompatImageView) views[1];
        ivAvatar = (CircleImageView) views[2];
        tvNick = (RefreshView) views[3];
        tvState = (RefreshView) views[4];
        cardLayout = (GameHeadView) views[5];
        tvGdTip = (RefreshView) views[6];
        tvShjTip = (RefreshView) views[7];
        tvLive = (RefreshView) views[8];
        tvMessage = (RefreshView) views[9];
        visitorLayout = (VisitorLayout) views[10];
        tvFuel = (RefreshView) views[11];
        tvScore = (RefreshView) views[12];
        tvGameTime = (DateTextView) views[13];
        tvRank = (RefreshView) views[14];
        tvRecord = (RefreshView) views[15];
        tvCheckin = (RefreshView) views[16];
        tvLotteryNum = (RefreshView) views[17];
        tvCardNum = (RefreshView) views[18];
        ivShzt = (AppCompatImageView) views[19];
        buffLayout = (BuffConstraintLayout) views[20];
        fuelProgress = (MyTimeTextView) views[21];
        teamLayout = (GameTeamView) views[22];
        nofLayout = (NofFrameLayout) views[23];
        gxLayout = (GxGameLayout) views[24];
        exitLayout = (ExitGameLayout) views[25];
        tvSeat = (RefreshView) views[26];
        selfView = views[27];
        controlLayout = views[28];
        rockerView = (JoystickView) views[29];
        tvRefuel = (RefreshView) views[30];
        tvLeave = (RefreshView) views[31];
        ivFireMode = (AppCompatImageView) views[32];
        autoView = (MgcAutoView) views[33];
        tvSwitch = (RefreshView) views[34];
        ivFire = (MgcLongImageView) views[35];
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameMgcshjBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameMgcshjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_game_mgcshj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameMgcshjBinding bind(@NonNull View rootView) {
        int[] ids = {
                R.id.shj_video, R.id.shj_back, R.id.shj_avatar, R.id.shj_nick, R.id.shj_state, R.id.shj_cards,
                R.id.shj_info, R.id.shj_tip, R.id.shj_live, R.id.shj_message, R.id.shj_visitors, R.id.shj_coin,
                R.id.shj_score, R.id.shj_time, R.id.shj_rank, R.id.shj_record, R.id.shj_checkin,
                R.id.shj_lottery_num, R.id.shj_card_num, R.id.shj_shzt, R.id.shj_buff, R.id.shj_countdown,
                R.id.shj_team, R.id.shj_nof, R.id.shj_gx, R.id.shj_exit, R.id.shj_seat, R.id.shj_self,
                R.id.shj_controls, R.id.shj_rocker, R.id.shj_refuel, R.id.shj_leave, R.id.shj_fire_mode,
                R.id.shj_auto, R.id.shj_switch, R.id.shj_fire
        };
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ActivityGameMgcshjBinding((FrameLayout) rootView, views);
    }
}
