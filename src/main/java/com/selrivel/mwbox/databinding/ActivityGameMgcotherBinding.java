/*
 * Holds typed references to 88 child views of the game-room layout plus its root, so an activity
 * can reach each one without its own lookups. bind walks a fixed array of view ids and resolves
 * each one under the root. It fails fast with the resource name when any id is absent, then hands
 * the resolved array to the private constructor, which casts element i into its field by position.
 * inflate builds the tree from the layout, optionally adds it to a parent, then goes through bind.
 * The id array in bind and the index reads in the constructor must stay in the same order, because
 * inserting an id shifts every later field.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
import com.selrivel.mwbox.widget.GamePView;
import com.selrivel.mwbox.widget.GameTeamView;
import com.selrivel.mwbox.widget.GxGameLayout;
import com.selrivel.mwbox.widget.LiveCarView;
import com.selrivel.mwbox.widget.LiveGiftAnimView;
import com.selrivel.mwbox.widget.LiveTimerView;
import com.selrivel.mwbox.widget.LiveWelfareView;
import com.selrivel.mwbox.widget.MgcAutoView;
import com.selrivel.mwbox.widget.MgcLongImageKzlnView;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.VisitorLayout;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.buff.BuffConstraintLayout;
import com.selrivel.mwbox.widget.rockerview.JoystickView;
import com.selrivel.mwbox.widget.xdanmuku.DanmuView;

import org.webrtc.SurfaceViewRenderer;

/**
 * Binding of layout R.layout.activity_game_mgcother, the room of MgcOtherBaseActivity (game types 9, 10, 16, 17): the
 * machine, its seat and controls, and the streamer's live views. The fields u, T0, L0, g1 and j1 keep the names
 * MgcOtherActivity reads.
 */
public final class ActivityGameMgcotherBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot. bind casts its argument to FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;
    /** The machine's video. */
    @NonNull
    public final SurfaceViewRenderer rtcRenderer;
    /** Holds the video; a saved frame is scaled to its width. */
    @NonNull
    public final FrameLayout layoutCapture;
    /** The backdrop behind the video. */
    @NonNull
    public final AppCompatImageView ivGameBg;
    /** The backdrop of the top bar. */
    @NonNull
    public final AppCompatImageView ivGameBgTop;
    /** Back. */
    @NonNull
    public final AppCompatImageView ivBack;
    /** The seated player's avatar; a tap reports the player. */
    @NonNull
    public final CircleImageView ivPlayerHead;
    /** The seated player's head wear. */
    @NonNull
    public final AppCompatImageView ivHeadWear;
    /** The seated player's nickname, or free. */
    @NonNull
    public final RefreshView tvPlayerName;
    /** Seat state: free or playing. */
    @NonNull
    public final RefreshView tvSeatState;
    /** The seated player's rank. */
    @NonNull
    public final LinearLayout layoutRank;
    /**
     * Filled from views[10], id R.id.mgco_rank_icon.
     */
    @NonNull
    public final AppCompatImageView ivRank;
    /**
     * Filled from views[11], id R.id.mgco_rank_name.
     */
    @NonNull
    public final RefreshView tvRankName;
    /** The seated player's level. */
    @NonNull
    public final LinearLayout layoutLevel;
    /**
     * Filled from views[13], id R.id.mgco_level_icon.
     */
    @NonNull
    public final AppCompatImageView ivLevel;
    /**
     * Filled from views[14], id R.id.mgco_level.
     */
    @NonNull
    public final RefreshView tvLevel;
    /** The players of the machine's seats. */
    @NonNull
    public final GamePView seatHeadView;
    /**
     * Typed as plain View and stored without a cast, so the layout may give R.id.mgco_bottom_head
     * any view class.
     */
    @NonNull
    public final View layoutBottomHead;
    /** The viewers and the exclusive card on the seat. */
    @NonNull
    public final GameHeadView cardInfoView;
    /**
     * Also an uncast View, from R.id.mgco_card at index 18.
     */
    @NonNull
    public final View cardView;
    /** The viewers' heads. */
    @NonNull
    public final VisitorLayout roomInfoView;
    /** The user's coins; a tap opens payment. */
    @NonNull
    public final RefreshView tvCoin;
    /** The server's clock. */
    @NonNull
    public final DateTextView noticeView;
    /** Exclusive cards held. */
    @NonNull
    public final RefreshView u;
    /** Whether the exclusive card is on. */
    @NonNull
    public final AppCompatImageView T0;
    /** Lottery draws left. */
    @NonNull
    public final RefreshView L0;
    /** What a round and a shot cost. */
    @NonNull
    public final RefreshView g1;
    /** Game name and price. */
    @NonNull
    public final RefreshView j1;
    /** The buff in force. */
    @NonNull
    public final BuffConstraintLayout marqueeView;
    /** A banner text from the machine; a tap hides it. */
    @NonNull
    public final RefreshView ivPopup;
    /** Menu: open card, rotate, crit record, rank, task, event, admin, rule, setting, feedback, team, queue. */
    @NonNull
    public final AppCompatImageView ivOpenCard;
    /**
     * The twelve menu icons, ivOpenCard through ivQueue, occupy indices 29 to 40 in id order, from
     * R.id.mgco_open_card to R.id.mgco_queue.
     */
    @NonNull
    public final AppCompatImageView ivRotate;
    @NonNull
    public final AppCompatImageView ivBaoji;
    @NonNull
    public final AppCompatImageView ivGameRank;
    @NonNull
    public final AppCompatImageView ivTask;
    @NonNull
    public final AppCompatImageView ivEvent;
    @NonNull
    public final AppCompatImageView ivAdmin;
    @NonNull
    public final AppCompatImageView ivRule;
    @NonNull
    public final AppCompatImageView ivSetting;
    @NonNull
    public final AppCompatImageView ivFeedback;
    @NonNull
    public final AppCompatImageView ivTeam;
    @NonNull
    public final AppCompatImageView ivQueue;
    /** The user's place in the queue. */
    @NonNull
    public final LinearLayout layoutQueue;
    /** Room notices. */
    @NonNull
    public final NofFrameLayout broadcastView;
    /** A big win. */
    @NonNull
    public final GxGameLayout gameView;
    /** The team round's time. */
    @NonNull
    public final GameTeamView teamView;
    /** The seated player's countdown. */
    @NonNull
    public final MyTimeTextView playTimerView;
    /** Leave-the-room countdown for viewers. */
    @NonNull
    public final ExitGameLayout freeTimerView;
    /**
     * Bound from R.id.mgco_tip_layout at index 47.
     */
    @NonNull
    public final LinearLayout layoutTip;
    /** A tip to recharge; a tap hides it. */
    @NonNull
    public final LinearLayout layoutRechargeTip;
    /** A reward tip (+n) that slides up. */
    @NonNull
    public final LinearLayout layoutDmTip;
    /**
     * ivDmBg, ivDmType and tvDmNum come from indices 50 to 52, right after layoutDmTip at 49.
     */
    @NonNull
    public final AppCompatImageView ivDmBg;
    @NonNull
    public final AppCompatImageView ivDmType;
    @NonNull
    public final RefreshView tvDmNum;
    /** Take the seat ("1P上机"). */
    @NonNull
    public final RefreshView tvStart;
    /** The seat is someone else's. */
    @NonNull
    public final RefreshView tvOccupied;
    /** Leave the seat; visible only while the user plays. */
    @NonNull
    public final RefreshView tvLeave;
    /** The seated player's controls. */
    @NonNull
    public final LinearLayout layoutControl;
    /** Moves the gun. */
    @NonNull
    public final JoystickView rockerView;
    /** Fire mode: single or switch (selected). */
    @NonNull
    public final RefreshView tvFireMode;
    /** Auto fire. */
    @NonNull
    public final MgcAutoView autoView;
    /**
     * Index 60, R.id.mgco_stop.
     */
    @NonNull
    public final AppCompatImageView ivStop;
    /**
     * Index 61, R.id.mgco_action.
     */
    @NonNull
    public final AppCompatImageView ivAction;
    /** Fires while held. */
    @NonNull
    public final MgcLongImageKzlnView fireView;
    /** The live's entries while the video is folded. */
    @NonNull
    public final LinearLayout layoutVideoLive;
    /**
     * Index 64, R.id.mgco_car_live.
     */
    @NonNull
    public final AppCompatImageView ivCarLive;
    /**
     * Index 65, R.id.mgco_anchor_live.
     */
    @NonNull
    public final AppCompatImageView ivAnchorLive;
    /** The streamer's bar. */
    @NonNull
    public final LinearLayout layoutAnchorLive;
    /**
     * ivShowAnchor, ivShowVideo and ivMic are indices 67 to 69, after layoutAnchorLive at 66.
     */
    @NonNull
    public final AppCompatImageView ivShowAnchor;
    @NonNull
    public final AppCompatImageView ivShowVideo;
    @NonNull
    public final AppCompatImageView ivMic;
    /** The floating live video. */
    @NonNull
    public final LiveCarView liveCarView;
    /**
     * A platform SurfaceView, separate from the WebRTC renderer in rtcRenderer, bound from
     * R.id.mgco_live_surface at index 71.
     */
    @NonNull
    public final SurfaceView surfaceLive;
    /**
     * Index 72, R.id.mgco_live_loading.
     */
    @NonNull
    public final AppCompatImageView ivLiveLoading;
    /** The live chat's danmaku. */
    @NonNull
    public final DanmuView danmuView;
    /** Gift and jackpot news. */
    @NonNull
    public final LiveGiftAnimView giftAnimView;
    /** A streamer's welfare to receive. */
    @NonNull
    public final LiveWelfareView welfareView;
    /** Danmaku on (selected) or off. */
    @NonNull
    public final AppCompatImageView ivDanmu;
    /**
     * ivChat, ivGiftEx, ivLiveInfo and ivDeposit are indices 77 to 80. R.id.mgco_chat maps to
     * ivChat, while R.id.mgco_chat_layout at 83 maps to layoutChat.
     */
    @NonNull
    public final AppCompatImageView ivChat;
    @NonNull
    public final AppCompatImageView ivGiftEx;
    @NonNull
    public final AppCompatImageView ivLiveInfo;
    @NonNull
    public final AppCompatImageView ivDeposit;
    /** The live gift and its countdown. */
    @NonNull
    public final LinearLayout layoutLiveGift;
    /**
     * Index 82, R.id.mgco_live_gift_timer.
     */
    @NonNull
    public final LiveTimerView liveGiftTimer;
    /** The chat input. */
    @NonNull
    public final LinearLayout layoutChat;
    /**
     * etChat, tvSend and ivCloseChat are indices 84 to 86, from the mgco_chat_input,
     * mgco_chat_send and mgco_chat_close ids.
     */
    @NonNull
    public final MyEditText etChat;
    @NonNull
    public final RefreshView tvSend;
    @NonNull
    public final AppCompatImageView ivCloseChat;
    /** The gift packs on offer. */
    @NonNull
    public final BannerViewPager bannerGift;

    /**
     * Private, and called only from bind, so it receives the array bind builds: 88 entries in id
     * order. A shorter array throws ArrayIndexOutOfBoundsException at the first index it lacks,
     * and an element of the wrong class throws ClassCastException.
     */
    private ActivityGameMgcotherBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        // Each line reads one fixed index. Index 0 is the machine video from R.id.mgco_video, cast
        // to the WebRTC SurfaceViewRenderer.
        rtcRenderer = (SurfaceViewRenderer) views[0];
        layoutCapture = (FrameLayout) views[1];
        ivGameBg = (AppCompatImageView) views[2];
        ivGameBgTop = (AppCompatImageView) views[3];
        ivBack = (AppCompatImageView) views[4];
        ivPlayerHead = (CircleImageView) views[5];
        ivHeadWear = (AppCompatImageView) views[6];
        tvPlayerName = (RefreshView) views[7];
        tvSeatState = (RefreshView) views[8];
        layoutRank = (LinearLayout) views[9];
        ivRank = (AppCompatImageView) views[10];
        tvRankName = (RefreshView) views[11];
        layoutLevel = (LinearLayout) views[12];
        ivLevel = (AppCompatImageView) views[13];
        tvLevel = (RefreshView) views[14];
        seatHeadView = (GamePView) views[15];
        // No cast here, matching the plain View type of the field.
        layoutBottomHead = views[16];
        cardInfoView = (GameHeadView) views[17];
        cardView = views[18];
        roomInfoView = (VisitorLayout) views[19];
        tvCoin = (RefreshView) views[20];
        noticeView = (DateTextView) views[21];
        // The five short-named fields take indices 22 to 26: u from R.id.mgco_card_num, T0 from
        // R.id.mgco_card_state, L0 from R.id.mgco_lottery_num, g1 from R.id.mgco_tip and j1 from
        // R.id.mgco_info.
        u = (RefreshView) views[22];
        T0 = (AppCompatImageView) views[23];
        L0 = (RefreshView) views[24];
        g1 = (RefreshView) views[25];
        j1 = (RefreshView) views[26];
        marqueeView = (BuffConstraintLayout) views[27];
        ivPopup = (RefreshView) views[28];
        ivOpenCard = (AppCompatImageView) views[29];
        ivRotate = (AppCompatImageView) views[30];
        ivBaoji = (AppCompatImageView) views[31];
        ivGameRank = (AppCompatImageView) views[32];
        ivTask = (AppCompatImageView) views[33];
        ivEvent = (AppCompatImageView) views[34];
        ivAdmin = (AppCompatImageView) views[35];
        ivRule = (AppCompatImageView) views[36];
        ivSetting = (AppCompatImageView) views[37];
        ivFeedback = (AppCompatImageView) views[38];
        ivTeam = (AppCompatImageView) views[39];
        ivQueue = (AppCompatImageView) views[40];
        layoutQueue = (LinearLayout) views[41];
        broadcastView = (NofFrameLayout) views[42];
        gameView = (GxGameLayout) views[43];
        teamView = (GameTeamView) views[44];
        playTimerView = (MyTimeTextView) views[45];
        freeTimerView = (ExitGameLayout) views[46];
        layoutTip = (LinearLayout) views[47];
        layoutRechargeTip = (LinearLayout) views[48];
        layoutDmTip = (LinearLayout) views[49];
        ivDmBg = (AppCompatImageView) views[50];
        ivDmType = (AppCompatImageView) views[51];
        tvDmNum = (RefreshView) views[52];
        // From here, 53 to 55 are the seat buttons and 56 to 62 the control group, following the
        // id list from R.id.mgco_start to R.id.mgco_fire.
        tvStart = (RefreshView) views[53];
        tvOccupied = (RefreshView) views[54];
        tvLeave = (RefreshView) views[55];
        layoutControl = (LinearLayout) views[56];
        // rockerView at 57 must be a JoystickView and fireView at 62 an MgcLongImageKzlnView, or
        // the cast fails.
        rockerView = (JoystickView) views[57];
        tvFireMode = (RefreshView) views[58];
        autoView = (MgcAutoView) views[59];
        ivStop = (AppCompatImageView) views[60];
        ivAction = (AppCompatImageView) views[61];
        fireView = (MgcLongImageKzlnView) views[62];
        layoutVideoLive = (LinearLayout) views[63];
        ivCarLive = (AppCompatImageView) views[64];
        ivAnchorLive = (AppCompatImageView) views[65];
        layoutAnchorLive = (LinearLayout) views[66];
        ivShowAnchor = (AppCompatImageView) views[67];
        ivShowVideo = (AppCompatImageView) views[68];
        ivMic = (AppCompatImageView) views[69];
        liveCarView = (LiveCarView) views[70];
        surfaceLive = (SurfaceView) views[71];
        ivLiveLoading = (AppCompatImageView) views[72];
        // Indices 73 to 76 hold the live overlays and the danmaku switch. ivDanmu comes from
        // R.id.mgco_danmu_switch, not from R.id.mgco_danmu, which goes to danmuView.
        danmuView = (DanmuView) views[73];
        giftAnimView = (LiveGiftAnimView) views[74];
        welfareView = (LiveWelfareView) views[75];
        ivDanmu = (AppCompatImageView) views[76];
        ivChat = (AppCompatImageView) views[77];
        ivGiftEx = (AppCompatImageView) views[78];
        ivLiveInfo = (AppCompatImageView) views[79];
        ivDeposit = (AppCompatImageView) views[80];
        layoutLiveGift = (LinearLayout) views[81];
        liveGiftTimer = (LiveTimerView) views[82];
        layoutChat = (LinearLayout) views[83];
        etChat = (MyEditText) views[84];
        tvSend = (RefreshView) views[85];
        ivCloseChat = (AppCompatImageView) views[86];
        // Index 87 is the last, and the id array holds 88 entries. Adding a view means appending
        // to both lists in step.
        bannerGift = (BannerViewPager) views[87];
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameMgcotherBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the tree is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameMgcotherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params during inflation. Attaching is done
        // by the addView that follows, before bind runs.
        View root = inflater.inflate(R.layout.activity_game_mgcother, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree already inflated from this layout. Every one of the 88 ids must resolve,
     * or nothing is bound.
     */
    @NonNull
    public static ActivityGameMgcotherBinding bind(@NonNull View rootView) {
        // One id per field in declaration order. The count and order must equal the constructor's
        // index reads: R.id.mgco_gift_banner, the 88th entry, lands in bannerGift.
        int[] ids = {
                R.id.mgco_video, R.id.mgco_capture, R.id.mgco_game_bg, R.id.mgco_game_bg_top, R.id.mgco_back,
                R.id.mgco_player_head, R.id.mgco_head_wear, R.id.mgco_player_name, R.id.mgco_seat_state,
                R.id.mgco_rank_layout, R.id.mgco_rank_icon, R.id.mgco_rank_name, R.id.mgco_level_layout,
                R.id.mgco_level_icon, R.id.mgco_level, R.id.mgco_seat_heads, R.id.mgco_bottom_head,
                R.id.mgco_card_info, R.id.mgco_card, R.id.mgco_visitors, R.id.mgco_coin, R.id.mgco_time,
                R.id.mgco_card_num, R.id.mgco_card_state, R.id.mgco_lottery_num, R.id.mgco_tip, R.id.mgco_info,
                R.id.mgco_buff, R.id.mgco_popup, R.id.mgco_open_card, R.id.mgco_rotate, R.id.mgco_baoji,
                R.id.mgco_game_rank, R.id.mgco_task, R.id.mgco_event, R.id.mgco_admin, R.id.mgco_rule,
                R.id.mgco_setting, R.id.mgco_feedback, R.id.mgco_team, R.id.mgco_queue, R.id.mgco_queue_layout,
                R.id.mgco_broadcast, R.id.mgco_gx, R.id.mgco_team_timer, R.id.mgco_play_timer, R.id.mgco_free_timer,
                R.id.mgco_tip_layout, R.id.mgco_recharge_tip, R.id.mgco_dm_tip, R.id.mgco_dm_bg, R.id.mgco_dm_type,
                R.id.mgco_dm_num, R.id.mgco_start, R.id.mgco_occupied, R.id.mgco_leave, R.id.mgco_control,
                R.id.mgco_rocker, R.id.mgco_fire_mode, R.id.mgco_auto, R.id.mgco_stop, R.id.mgco_action,
                R.id.mgco_fire, R.id.mgco_video_live, R.id.mgco_car_live, R.id.mgco_anchor_live,
                R.id.mgco_anchor_layout, R.id.mgco_show_anchor, R.id.mgco_show_video, R.id.mgco_mic,
                R.id.mgco_live_car, R.id.mgco_live_surface, R.id.mgco_live_loading, R.id.mgco_danmu,
                R.id.mgco_gift_anim, R.id.mgco_welfare, R.id.mgco_danmu_switch, R.id.mgco_chat, R.id.mgco_gift_ex,
                R.id.mgco_live_info, R.id.mgco_deposit, R.id.mgco_live_gift, R.id.mgco_live_gift_timer,
                R.id.mgco_chat_layout, R.id.mgco_chat_input, R.id.mgco_chat_send, R.id.mgco_chat_close,
                R.id.mgco_gift_banner
        };
        // Sized from the id array, so its length always equals the number of ids, here 88.
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // Searches below rootView for each id. A null result means the layout lacks that id.
            views[index] = ViewBindings.findChildViewById(rootView, ids[index]);
            if (views[index] == null) {
                // Turns the numeric id into its resource name, so the exception names the view by
                // its id text.
                String missingId = rootView.getResources().getResourceName(ids[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root is cast to FrameLayout here, and the resolved array goes to the constructor
        // unchanged.
        return new ActivityGameMgcotherBinding((FrameLayout) rootView, views);
    }
}
