/*
 * Base activity for a game room screen that binds the room's views in initViews, shows the play
 * controls only when the room's first player is the logged-in user, and passes button, timer and
 * stream events to empty hook methods that subclasses override. Server results come in through
 * handleRoomResult, handleSwitchResult and showScoreResult, which refresh the player panel and the
 * score views. When the timeProgress bar ends, startCountdown shows a loading dialog, starts a
 * frame capture on videoRenderer and calls onDelayedAction two seconds later. The captured frame
 * is saved, compressed and handed to onImageReady. Audio goes through ConferenceManager when
 * sfuToken is set and through VoiceManager otherwise, and dialogs are created lazily, dismissed in
 * onPause and released in onDestroy.
 */
package com.selrivel.mwbox.ui.game.jbcs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.config.AppConstants;
import app.deposit.GameDepositDialog;
import app.dialog.callback.InviteListener;
import app.dialog.seat.LotteryDialog;
import app.dialog.tip.AdDialog;
import app.dialog.tip.GameLoadingDialog;
import app.dialog.tip.NoScoreDialog;
import app.dialog.tip.ResultDialog;

import app.dialog.gift.CardGiftDialog;
import app.dialog.gift.CoinGiftDialog;
import app.dialog.gift.GameSettingHolderDialog;

import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.nof.NofFrameLayout;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.dialog.task.TaskDialog;
import com.selrivel.mwbox.ui.game.main.adapter.BannerGameGiftKAdapter;
import com.selrivel.mwbox.utils.ad.AdManager;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.CoinRefreshView;
import com.selrivel.mwbox.widget.DateTextView;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.GameBtnImageView;
import com.selrivel.mwbox.widget.GameHeadView;
import com.selrivel.mwbox.widget.GamePlayerAvatarView;
import com.selrivel.mwbox.widget.GameStopLongImageView;
import com.selrivel.mwbox.widget.MgcAutoView;
import com.selrivel.mwbox.widget.MySurfaceViewRenderer;
import com.selrivel.mwbox.widget.MyTimeProgress;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshNetWorkView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.VisitorLayout;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.buff.BuffConstraintLayout;

import manager.GameCommand;
import manager.UserManager;
import manager.VoiceManager;

import java.io.File;
import java.util.List;

import org.webrtc.EglRenderer;

import owt.conference.ConferenceManager;

import top.zibin.luban.Luban;
import compress.CompressListener;

import utils.ActivityUtils;
import utils.AudioController;
import utils.ImageLoader;
import utils.NumberUtils;
import utils.UserUtils;

import app.dialog.game.GameTipDialog;

/**
 * Implements EglRenderer.FrameListener so that frames from videoRenderer reach onFrame once
 * refreshFrameListener registers this activity; P is the presenter type handed to BaseActivity.
 */
public abstract class JbcsPlayerBaseActivity<P extends BasePresenter> extends BaseActivity<P> implements EglRenderer.FrameListener {
    public RefreshView statusView;
    public RefreshView ownerButton;

    public RefreshView bottomButton;
    public View sitButton;
    public View standUpButton;
    public AppCompatImageView actionIcon;
    public RefreshView micButton;
    public GameBtnImageView leftButton;
    public GameBtnImageView rightButton;
    public RefreshView coinView;
    public RefreshView coinLabelView;
    public RefreshView ownerView;
    public View rankPanel;
    public AppCompatImageView rankIcon;
    public RefreshView rankView;
    public RefreshView levelView;
    public View levelPanel;
    public AppCompatImageView levelIcon;
    public CircleImageView avatarImage;
    public CircleImageView headWearImage;
    public RefreshView scoreView;
    public RefreshNetWorkView networkView;
    public View tipView;
    public View otherPlayerPanel;
    public RefreshView balanceView;
    public View extraPanelView;
    public CoinRefreshView coinRefreshView;
    public RefreshView followButton;
    public DateTextView dateView;
    public View captureView;
    public MySurfaceViewRenderer videoRenderer;
    public NofFrameLayout nofLayout;
    public View loadingView;
    public GameLoadingDialog rechargeDialog;
    public LotteryDialog exitDialog;
    public RefreshView closeButton;
    public GameHeadView headView;
    public MyTimeTextView countdownView;
    public MyTimeProgress timeProgress;
    public GameTipDialog cardDialog;
    public AdDialog chargeDialog;
    public GameDepositDialog coinDialog;
    public ResultDialog scoreDialog;
    public NoScoreDialog emptyScoreDialog;
    public MgcAutoView autoView;
    public GamePlayerAvatarView avatarView;
    public VisitorLayout visitorLayout;
    public View adminEntryView;
    public GameStopLongImageView holdBigButton;
    public View cardView;
    public ExitGameLayout exitLayout;
    public View extraView;
    public BannerViewPager<GiftNewUserBean> bannerPager;
    public RefreshView hiddenButton;
    public BuffConstraintLayout buffLayout;

    /**
     * Only read by cancelPendingTask, which calls playClick on it when it is not null; this class
     * never assigns it.
     */
    public AudioController pendingTask;
    /**
     * Game id placed in the coin command that insertCoins sends; this class never assigns it.
     */
    public int gameId;
    public String playerId;
    /**
     * 0 means no active play; resetPlayState and clearPlayState both set it back to 0, but only
     * resetPlayState then calls onSessionEnd, and only when the value was non-zero before.
     */
    public int playState;

    /**
     * Read only once, when showCoinDialog first creates the deposit dialog, so a later change does
     * not reach an existing dialog.
     */
    public String sessionId;
    /**
     * File name for the next saved frame, built in startCaptureSession from the user id and the
     * current time in milliseconds.
     */
    public String captureName;
    /**
     * 0 lets the next onFrame call save a frame, and onFrame sets 1 so later frames are ignored
     * until startCaptureSession sets it to 0 again.
     */
    public int captureState;
    /**
     * Type of the latest capture session: 0 when startCountdown starts it and 1 when
     * handleRoomResult starts it; handleRoomResult starts no new capture while this is 1.
     */
    public int requestType;

    public CoinGiftDialog coinGiftDialog;
    public GameSettingHolderDialog freeGiftDialog;
    public CardGiftDialog vipGiftDialog;

    /**
     * A non-empty value selects the ConferenceManager path in updateMicState and
     * onSfuConfigReceived, through hasSfuToken.
     */
    public String sfuToken;
    /**
     * Passed to the deposit dialog only when showCoinDialog first creates it.
     */
    public String titleText;
    public String extraText;

    @Override
    public int getLayoutId() {
        return R.layout.h;
    }

    /**
     * Binds every view field and attaches all listeners, so any other method that touches these
     * fields needs this to have run first. The play controls, coin refresh view, head view and
     * owner view start hidden and become visible only when updatePlayerInfo finds the logged-in
     * user in the first seat.
     */
    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, findViewById(R.id.Mc));
        // The hardware volume keys change STREAM_MUSIC while this activity has focus.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        videoRenderer = findViewById(R.id.sh);
        captureView = findViewById(R.id.m6);
        ImageLoader.loadResource(findViewById(R.id.p9), R.drawable.K4);
        ImageLoader.loadResource(findViewById(R.id.o9), R.drawable.K4);
        dateView = findViewById(R.id.hk);
        avatarImage = findViewById(R.id.Z1);
        headWearImage = findViewById(R.id.f2);
        scoreView = findViewById(R.id.Dl);
        statusView = findViewById(R.id.an);
        networkView = findViewById(R.id.Nn);
        ownerView = findViewById(R.id.sk);
        coinLabelView = findViewById(R.id.Kl);
        headView = findViewById(R.id.i2);
        visitorLayout = findViewById(R.id.mp);
        otherPlayerPanel = findViewById(R.id.J0);
        ownerButton = findViewById(R.id.bm);
        followButton = findViewById(R.id.dm);
        extraPanelView = findViewById(R.id.Qb);
        coinView = findViewById(R.id.Jj);
        balanceView = findViewById(R.id.Qm);
        coinRefreshView = findViewById(R.id.Ub);
        coinRefreshView.setGameType(6);
        holdBigButton = findViewById(R.id.w8);
        leftButton = findViewById(R.id.s9);
        rightButton = findViewById(R.id.M9);
        sitButton = findViewById(R.id.tk);
        micButton = findViewById(R.id.ql);
        standUpButton = findViewById(R.id.g2);
        actionIcon = findViewById(R.id.m8);
        countdownView = findViewById(R.id.oj);
        autoView = findViewById(R.id.td);
        standUpButton.setEnabled(true);
        standUpButton.setSelected(false);
        timeProgress = findViewById(R.id.Cd);
        // The bar is made visible, given its stop listener and then set INVISIBLE, so
        // showTimeProgress, which only acts when the bar is not VISIBLE, can start it later; the
        // listener calls onTimeProgressStop when the bar's timer ends.
        timeProgress.setVisibility(View.VISIBLE);
        timeProgress.setStopTimerListener(this::onTimeProgressStop);
        timeProgress.setVisibility(View.INVISIBLE);
        // Hides the stand, mic, sit, hold, left and right controls until an owner is detected.
        setControlsVisibility(View.GONE);

        coinRefreshView.setVisibility(View.INVISIBLE);
        headView.setVisibility(View.INVISIBLE);
        ownerView.setVisibility(View.INVISIBLE);
        followButton.setVisibility(View.GONE);
        otherPlayerPanel.setVisibility(View.GONE);
        nofLayout = findViewById(R.id.te);
        nofLayout.setBaseActivity(this);

        closeButton = findViewById(R.id.ue);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(this::onCloseClick);

        adminEntryView = findViewById(R.id.j8);
        // INVISIBLE rather than GONE keeps the admin entry's layout space when the admin flag is
        // off.
        adminEntryView.setVisibility(App.getConfig().admin ? View.VISIBLE : View.INVISIBLE);
        loadingView = findViewById(R.id.ii);
        loadingView.setVisibility(View.GONE);
        View helpButton = findViewById(R.id.hi);
        helpButton.setOnClickListener(this::onHelpClick);

        View reportButton = findViewById(R.id.mn);
        // Config tab 0 controls two buttons together: reportButton, whose click opens TaskDialog
        // through onTaskClick, and helpButton, which is GONE rather than INVISIBLE when the tab is
        // off.
        if (App.getConfig().isTabEnabled(0)) {
            reportButton.setVisibility(View.VISIBLE);
            helpButton.setVisibility(View.VISIBLE);
        } else {
            reportButton.setVisibility(View.INVISIBLE);
            helpButton.setVisibility(View.GONE);
        }

        tipView = findViewById(R.id.Io);
        tipView.setVisibility(View.INVISIBLE);

        rankPanel = findViewById(R.id.pc);
        rankIcon = findViewById(R.id.t9);
        rankView = findViewById(R.id.jl);
        rankPanel.setVisibility(View.GONE);

        levelPanel = findViewById(R.id.kc);
        levelIcon = findViewById(R.id.Y8);
        levelView = findViewById(R.id.Lk);
        levelPanel.setVisibility(View.GONE);

        avatarView = findViewById(R.id.Q6);
        avatarView.setVisibility(View.INVISIBLE);

        extraView = findViewById(R.id.Ac);
        exitLayout = findViewById(R.id.F5);
        exitLayout.setVisibility(View.GONE);
        // When the exit layout's own timer ends, onExitTimeout decides whether to close the
        // activity.
        exitLayout.setStopTimerListener(this::onExitTimeout);
        buffLayout = findViewById(R.id.n1);
        buffLayout.setVisibility(View.INVISIBLE);
        // initCardView calls headView.setCardView, so these calls must come after headView is
        // found above.
        initBanner();
        initCardView();
        // With game type 2 closed, the coin and balance views are hidden; the same check also
        // masks the player's nickname in updatePlayerInfo, keeps the gift banner hidden and stops
        // onExitTimeout from finishing the activity.
        if (!App.getConfig().isGameTypeOpen(2)) {
            coinView.setVisibility(View.INVISIBLE);
            balanceView.setVisibility(View.INVISIBLE);
        }

        hiddenButton = findViewById(R.id.qd);
        hiddenButton.setVisibility(View.GONE);
        View startHidden = findViewById(R.id.pd);
        // startHidden appears only when depositType is 1, and its click calls onMenuToggle(true).
        startHidden.setVisibility(App.getConfig().depositType == 1 ? View.VISIBLE : View.GONE);
        startHidden.setOnClickListener(this::onStartClick);

        findViewById(R.id.B8).setOnClickListener(this::onBackClick);
        avatarImage.setOnClickListener(this::onReportClick);
        adminEntryView.setOnClickListener(this::onAdminClick);
        findViewById(R.id.tn).setOnClickListener(this::onHelpWebClick);
        findViewById(R.id.Bl).setOnClickListener(this::onSettingClick);
        reportButton.setOnClickListener(this::onTaskClick);

        // ownerView opens the charge dialog and coinView opens the deposit dialog on tab 0 through
        // onStandUpClick.
        ownerView.setOnClickListener(this::onChargeClick);
        coinView.setOnClickListener(this::onStandUpClick);
        followButton.setOnClickListener(this::onFollowClick);

        leftButton.setOnGameBtnEventListener(new GameBtnImageView.GameBtnEventListener() {
            @Override
            public void onPress() {
                // Every press plays the click sound first. A press sends event 2 on the left
                // button or 3 on the right, and a release sends -1 with end set.
                cancelPendingTask();
                onGameBtnEvent(2, false);
            }

            @Override
            public void onRelease() {
                // Release sends event -1 with end set to true for the left button; the right
                // button's release below does the same.
                onGameBtnEvent(-1, true);
            }
        });

        rightButton.setOnGameBtnEventListener(new GameBtnImageView.GameBtnEventListener() {
            @Override
            public void onPress() {
                cancelPendingTask();
                onGameBtnEvent(3, false);
            }

            @Override
            public void onRelease() {
                onGameBtnEvent(-1, true);
            }
        });

        // onRepeat calls onHoldComplete, passing the value 100 to setLongPressListener unchanged;
        // onStart shows image J4 and plays the click, and onStop restores image I4.
        holdBigButton.setLongPressListener(100, new GameStopLongImageView.LongPressListener() {
            @Override
            public void onRepeat() {
                onHoldComplete();
            }

            @Override
            public void onStart() {
                holdBigButton.setImageResource(R.drawable.J4);
                cancelPendingTask();
            }

            @Override
            public void onStop() {
                holdBigButton.setImageResource(R.drawable.I4);
            }
        });

        coinRefreshView.setOnClickListener(this::onBottomClick);
        sitButton.setOnClickListener(this::onEndClick);
        micButton.setOnClickListener(this::onMicClick);
        standUpButton.setOnClickListener(this::onStandClick);
        // This is the activity's onAutoStop, not the listener method below: when countdownView's
        // timer ends it calls autoView.startAuto, which in turn leads to onAutoStart.
        countdownView.setStopTimerListener(this::onAutoStop);

        // While auto play runs, timeProgress is blocked and the hold button is disabled. When auto
        // play stops, both are released, the mic selection is cleared and onMicDisabled is called,
        // so mic state never outlives an auto run.
        autoView.setAutoTimerListener(new MgcAutoView.AutoTimerListener() {
            @Override
            public void onAutoStart() {
                timeProgress.setBlock(true);
                standUpButton.setEnabled(true);
                holdBigButton.setEnabled(false);
                holdBigButton.setImageResource(R.drawable.J4);
                actionIcon.setImageResource(R.drawable.N4);
                onAutoPlayStart();
            }

            @Override
            public void onAutoStop() {
                timeProgress.setBlock(false);
                standUpButton.setEnabled(true);
                holdBigButton.setEnabled(true);
                holdBigButton.setImageResource(R.drawable.I4);
                actionIcon.setImageResource(R.drawable.L4);
                micButton.setSelected(false);
                micButton.setDrawableTop(R.drawable.F4);
                onMicDisabled();
            }
        });
    }

    /**
     * Only hides the close button; nothing in this class makes it visible.
     */
    private void onCloseClick(View view) {
        closeButton.setVisibility(View.GONE);
    }

    public final void initBanner() {
        bannerPager = findViewById(R.id.y6);
        bannerPager.setAdapter(new BannerGameGiftKAdapter());
        bannerPager.setIndicatorVisibility(8);
        bannerPager.setIndicatorStyle(4);
        bannerPager.setScrollDuration(800);
        bannerPager.setAutoPlay(true);
        // The banner stays hidden until updateGiftBanner receives a non-empty list while game type
        // 2 is open.
        bannerPager.setVisibility(View.GONE);
        bannerPager.setOnPageClickListener(this::onBannerItemClick);
    }

    public void initCardView() {
        View cardButton = findViewById(R.id.A1);
        bottomButton = findViewById(R.id.v1);
        cardView = findViewById(R.id.F1);
        headView.setCardView(cardView);
        cardButton.setOnClickListener(this::onRequestClick);
    }

    private void onHelpClick(View view) {
        // teamInviteDialog is inherited; the help button sends a team request only when that
        // dialog exists and does nothing otherwise.
        if (teamInviteDialog != null) {
            teamInviteDialog.sendTeamRequest();
        }
    }

    /**
     * Calls onSessionEnd only when the state actually changes from non-zero to 0, so repeated
     * calls, such as updatePlayerInfo seeing an empty seat several times, end the session once.
     */
    public void resetPlayState() {
        if (playState == 0) {
            return;
        }
        playState = 0;
        onSessionEnd();
    }

    public void onMenuToggle(boolean open) {

    }

    /**
     * Applies one visibility value to the six play controls; coinRefreshView and followButton are
     * set separately by callers.
     */
    public final void setControlsVisibility(int visible) {
        standUpButton.setVisibility(visible);
        micButton.setVisibility(visible);
        sitButton.setVisibility(visible);
        holdBigButton.setVisibility(visible);
        leftButton.setVisibility(visible);
        rightButton.setVisibility(visible);
    }

    /**
     * Target of the 2000 ms post in startCountdown; it receives 1 after the charge dialog is
     * dismissed and 2 after timeProgress runs out.
     */
    private void runDelayedAction(final int id) {
        onDelayedAction(id);
    }

    public void onDelayedAction(int id) {

    }

    public void onSessionEnd() {

    }

    public void onMicEnabled() {

    }

    public void onMicDisabled() {

    }

    public void onGameBtnEvent(int event, boolean end) {

    }

    public void onCoinRefreshClick() {

    }

    /**
     * Removes this activity before adding it so that it is registered with the renderer once; a
     * failing removal is caught so that the add still runs, and a scale of 1.0f asks for full-size
     * frames.
     */
    private void refreshFrameListener() {
        try {
            videoRenderer.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoRenderer.addFrameListener(this, 1.0f);
    }

    /**
     * Uses the game id from UserManager parsed as an int, with 1 when parsing fails, for
     * requestTeamInvite; loadingView is shown on each status callback and hidden when the invite
     * is dismissed.
     */
    @Override
    public void checkTeamInvite(final int id) {
        requestTeamInvite(NumberUtils.parseInt(UserManager.getInstance().getGameId(), 1), new InviteListener() {
            @Override
            public void onStatus(String status) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismissed() {
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Click handler of coinView; it opens the deposit dialog on tab 0 unless the click comes too
     * soon after the last one.
     */
    private void onStandUpClick(View view) {
        if (!UserUtils.isFastClick()) {
            showCoinDialog(0);
        }
    }

    /**
     * Click handler of followButton, which updatePlayerInfo shows only for an empty seat; it plays
     * the click and calls onSessionEnd.
     */
    private void onFollowClick(View view) {
        if (!UserUtils.isFastClick()) {
            cancelPendingTask();
            onSessionEnd();
        }
    }

    public final void onChargeClick(View view) {
        if (!UserUtils.isFastClick()) {
            showChargeDialog(0);
        }
    }

    /**
     * The timer starts only on the change from GONE to VISIBLE, so repeated calls from
     * updatePlayerInfo do not restart it. A non-zero card id shows the card tip even when the
     * layout is already visible; for example, cardIdOther 0 only starts the timer.
     */
    public void showExitLayout(int hasPlayCard) {
        if (exitLayout.getVisibility() == View.GONE) {
            exitLayout.setVisibility(View.VISIBLE);
            exitLayout.startTimer();
        }
        if (hasPlayCard != 0) {
            exitLayout.showCardTip();
        }
    }

    /**
     * Stops the timer only when the layout was visible, mirroring showExitLayout.
     */
    public void hideExitLayout() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.setVisibility(View.GONE);
            exitLayout.stopTimer();
        }
    }

    /**
     * Restarts the running exit timer; showCoinDialog calls this so that opening the deposit
     * dialog gives the user the full time again.
     */
    public void resetExitLayout() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.resetTimer();
        }
    }

    /**
     * The activity finishes only for a user who is neither the owner nor an admin, and only while
     * game type 2 is open; in every other case the layout is just hidden.
     */
    public void onExitTimeout() {
        hideExitLayout();
        if (!isOwner() && !App.getConfig().admin && App.getConfig().isGameTypeOpen(2)) {
            finish();
        }
    }

    public void dismissChargeDialog() {
        if (chargeDialog != null && chargeDialog.isShowing()) {
            chargeDialog.dismiss();
        }
    }

    /**
     * sfuEnable goes into allBgOpen, playVideo into allGameOpen and playVoice into allBtnOpen;
     * onSettingConfirm passes its mic, video and audio flags in that order.
     */
    public void updateMicState(boolean sfuEnable, boolean playVideo, boolean playVoice) {
        App.getConfig().allGameOpen = playVideo;
        App.getConfig().allBtnOpen = playVoice;
        // Only a change of allBgOpen acts. True to false turns audio off, false to true turns it
        // on, and an unchanged value only stores the video and voice flags. With an SFU token the
        // change goes through ConferenceManager.getInstance(), otherwise through VoiceManager.
        if (App.getConfig().allBgOpen) {
            App.getConfig().allBgOpen = sfuEnable;
            if (hasSfuToken()) {
                if (!sfuEnable) {
                    ConferenceManager.getInstance().setPublish(false);
                }
            } else if (!sfuEnable) {
                VoiceManager.getInstance().setAudioEnabled(false);
            }
        } else {
            App.getConfig().allBgOpen = sfuEnable;
            if (hasSfuToken()) {
                if (sfuEnable) {
                    ConferenceManager.getInstance().setPublish(true);
                }
            } else if (sfuEnable) {
                VoiceManager.getInstance().setAudioEnabled(true);
            }
        }
    }

    /**
     * Callback given to GameSettingDialog in onSettingClick; it applies the three flags before
     * closing the dialog.
     */
    public final void onSettingConfirm(Dialog settingDialog, boolean enableMic, boolean enableVideo, boolean enableAudio) {
        updateMicState(enableMic, enableVideo, enableAudio);
        settingDialog.dismiss();
    }

    /**
     * Calls playClick on pendingTask when one is set and does nothing otherwise; the control
     * handlers call it just before their own action.
     */
    public void cancelPendingTask() {
        if (pendingTask != null) {
            pendingTask.playClick();
        }
    }

    public void onEndRequest() {

    }

    /**
     * Ignored during auto play and when isOpen fails. Selecting sets drawable G4 and calls
     * onMicEnabled; deselecting sets drawable F4, resets actionIcon to L4 and calls onMicDisabled.
     */
    private void onMicClick(View view) {
        if (UserUtils.isFastClick() || !isOpen() || autoView.isAuto()) {
            return;
        }
        if (micButton.isSelected()) {
            micButton.setSelected(false);
            micButton.setDrawableTop(R.drawable.F4);
            actionIcon.setImageResource(R.drawable.L4);
            cancelPendingTask();
            onMicDisabled();
        } else {
            micButton.setSelected(true);
            micButton.setDrawableTop(R.drawable.G4);
            cancelPendingTask();
            onMicEnabled();
        }
    }

    /**
     * Needs network, a connection and a sufficient level. It disables the stand and hold buttons,
     * sets actionIcon to M4 and starts countdownView, whose end calls onAutoStop and so starts
     * auto play; timeProgress is unpaused at the same time.
     */
    private void onStandClick(View view) {
        if (UserUtils.isFastClick() || !isOpen()) {
            return;
        }
        if (!checkPlayLevel()) {
            return;
        }
        actionIcon.setImageResource(R.drawable.M4);
        standUpButton.setEnabled(false);
        holdBigButton.setEnabled(false);
        countdownView.startTimer();
        cancelPendingTask();
        timeProgress.setPaused(false);
    }

    public void onAutoPlayStart() {

    }

    /**
     * Stops auto play and unblocks timeProgress; onPause, onTimeProgressStop, onChargeDismiss and
     * updatePlayerInfo all call it when play should stop.
     */
    public void resetAutoPlay() {
        if (autoView != null) {
            autoView.stopAuto();
            timeProgress.setBlock(false);
        }
    }

    public void onCardRequest(boolean current) {

    }

    /**
     * Acts only while the bar is VISIBLE: it unpauses, sets GONE and stops the timer, so hiding an
     * already hidden bar does nothing.
     */
    public void hideTimeProgress() {
        if (timeProgress.getVisibility() == View.VISIBLE) {
            timeProgress.setPaused(false);
            timeProgress.setVisibility(View.GONE);
            timeProgress.stop();
        }
    }

    /**
     * Starts the bar only when it is INVISIBLE or GONE, so repeated owner updates in
     * updatePlayerInfo do not restart a running timer.
     */
    private void showTimeProgress() {
        if (timeProgress.getVisibility() != View.VISIBLE) {
            timeProgress.setPaused(false);
            timeProgress.setVisibility(View.VISIBLE);
            timeProgress.start();
        }
    }

    public final void onAutoStop() {
        autoView.startAuto();
    }

    private void onStartClick(View view) {
        if (!UserUtils.isFastClick()) {
            onMenuToggle(true);
        }
    }

    private void onBackClick(View view) {
        if (!UserUtils.isFastClick()) {
            onBackPressed();
        }
    }

    /**
     * Avatar tap opens the report dialog only for a logged-in user who is not the owner, and only
     * when UserManager has a non-empty playerId.
     */
    private void onReportClick(View view) {
        if (UserUtils.isFastClick() || !checkLogin() || isOwner()) {
            return;
        }
        if (TextUtils.isEmpty(UserManager.getInstance().playerId)) {
            return;
        }
        new ReportDialog(this).showReport();
    }

    private void onAdminClick(View view) {
        if (!UserUtils.isFastClick() && isOpen()) {
            new AdminDialog(this).showDialog();
        }
    }

    private void onHelpWebClick(View view) {
        if (!UserUtils.isFastClick()) {
            // Opens the rule page by appending "4" to AppConstants.RULE_URL.
            new WebDialog(this).loadUrl(AppConstants.RULE_URL + "4");
        }
    }

    private void onSettingClick(View view) {
        if (UserUtils.isFastClick()) {
            return;
        }
        // The settings dialog reports back through onSettingConfirm, which applies the mic and
        // stream flags.
        new GameSettingDialog(JbcsPlayerBaseActivity.this, true, this::onSettingConfirm).showWithSetup();
    }

    private void onTaskClick(View view) {
        if (!UserUtils.isFastClick() && checkLogin()) {
            new TaskDialog(this, true).showTask();
        }
    }

    private void onRequestClick(View view) {
        if (!UserUtils.isFastClick() && isOwner()) {
            onCardRequest(true);
        }
    }

    /**
     * Created on first use and reused; onPause dismisses it and onDestroy releases it.
     */
    public GameTipDialog getCardDialog() {
        if (cardDialog == null) {
            cardDialog = new GameTipDialog(this);
        }
        return cardDialog;
    }

    /**
     * On first creation its dismissal is wired to onSettingDialogDismissed, so closing it calls
     * onMenuToggle(false).
     */
    public synchronized LotteryDialog getExitDialog() {
        if (exitDialog == null) {
            exitDialog = new LotteryDialog(this);
            exitDialog.setOnDismissListener(this::onSettingDialogDismissed);
        }
        return exitDialog;
    }

    /**
     * Unlike resetPlayState, zeroes the state without calling onSessionEnd; updatePlayerInfo uses
     * it when another user holds the seat.
     */
    public void clearPlayState() {
        if (playState != 0) {
            playState = 0;
        }
    }

    /**
     * First callback of the charge dialog. Auto play always stops; only when isOpen passes does it
     * start countdown type 1 and close the dialog, so without network or connection the dialog
     * stays up after the toast.
     */
    private void onChargeDismiss(Dialog dialog) {
        resetAutoPlay();
        if (isOpen()) {
            startCountdown(1);
            dialog.dismiss();
        }
    }

    private void onBottomClick(View view) {
        if (!UserUtils.isFastClick()) {
            cancelPendingTask();
            onCoinRefreshClick();
        }
    }

    /**
     * Uses a 300 ms fast-click window instead of the default one.
     */
    private void onEndClick(View view) {
        if (!UserUtils.isFastClick(300L)) {
            cancelPendingTask();
            onEndRequest();
        }
    }

    // Shows the loading dialog, starts a capture session and runs the action after a short delay
    private synchronized void startCountdown(int type) {
        // The loading dialog is shown first so that a timeProgress end during the next two seconds
        // finds rechargeDialog showing and only pauses the bar, instead of starting a second
        // countdown.
        showRechargeDialog();
        // Type 0 sets requestType to 0, which lets the next successful handleRoomResult start its
        // own capture of type 1.
        startCaptureSession(0);
        timeProgress.postDelayed(() -> runDelayedAction(type), 2000);
    }

    private synchronized void showRechargeDialog() {
        if (rechargeDialog == null) {
            rechargeDialog = new GameLoadingDialog(JbcsPlayerBaseActivity.this);
        }
        if (!rechargeDialog.isShowing()) {
            rechargeDialog.showLoading("1000");
        }
    }

    /**
     * Indexes past the adapter data are ignored. chargeFlag 0 opens the free gift dialog, 1 opens
     * the coin gift dialog and 2 opens the VIP card dialog; any other value does nothing.
     */
    public final void onBannerItemClick(View view, int index) {
        if (bannerPager.getData().size() <= index) {
            return;
        }
        GiftNewUserBean item = bannerPager.getData().get(index);
        if (!UserUtils.isFastClick() && item != null) {
            if (item.chargeFlag == 0) {
                getFreeGiftDialog().showGift(item);
            } else if (item.chargeFlag == 1) {
                getCoinGiftDialog().showGift(item);
            } else if (item.chargeFlag == 2) {
                getVipGiftDialog().showCardGift(item);
            }
        }
    }

    public GameSettingHolderDialog getFreeGiftDialog() {
        if (freeGiftDialog == null) {
            freeGiftDialog = new GameSettingHolderDialog(this, true);
        }
        return freeGiftDialog;
    }

    public CoinGiftDialog getCoinGiftDialog() {
        if (coinGiftDialog == null) {
            coinGiftDialog = new CoinGiftDialog(this, true);
        }
        return coinGiftDialog;
    }

    public CardGiftDialog getVipGiftDialog() {
        if (vipGiftDialog == null) {
            vipGiftDialog = new CardGiftDialog(this, true);
            vipGiftDialog.setOnDismissListener(this::onVipDialogDismissed);
        }
        return vipGiftDialog;
    }

    /**
     * When the VIP dialog closes and reports that a recharge is needed, the deposit dialog opens
     * on tab 0.
     */
    public final void onVipDialogDismissed(DialogInterface dialog) {
        if (vipGiftDialog.needsRecharge()) {
            showCoinDialog(0);
        }
    }

    public void onHoldComplete() {

    }

    /**
     * An owner pressing back gets the charge dialog instead of leaving the room; only a non-owner
     * goes through the normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (isOwner()) {
            showChargeDialog(3);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * All releases share one try block, so an exception in one skips the ones after it, but
     * super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (chargeDialog != null) {
                chargeDialog.onDestroy();
            }
            if (coinDialog != null) {
                coinDialog.onDestroy();
            }
            if (rechargeDialog != null) {
                rechargeDialog.onDestroy();
            }
            if (scoreDialog != null) {
                scoreDialog.onDestroy();
            }
            if (emptyScoreDialog != null) {
                emptyScoreDialog.onDestroy();
            }
            if (cardDialog != null) {
                cardDialog.onDestroy();
            }
            if (exitDialog != null) {
                exitDialog.onDestroy();
            }
            destroyGiftDialogs();
            if (nofLayout != null) {
                nofLayout.release();
            }
            if (holdBigButton != null) {
                holdBigButton.release();
            }
            if (timeProgress != null) {
                timeProgress.release();
            }
            if (networkView != null) {
                networkView.release();
            }
            if (countdownView != null) {
                countdownView.release();
            }
            if (dateView != null) {
                dateView.release();
            }
            if (autoView != null) {
                autoView.release();
            }
            if (exitLayout != null) {
                exitLayout.release();
            }
            if (visitorLayout != null) {
                visitorLayout.release();
            }
            if (buffLayout != null) {
                buffLayout.release();
            }
            AdManager.getInstance().releaseMsgAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Every open dialog is dismissed and auto play stops when the activity leaves the foreground;
     * onResume only resumes networkView, and dialogs must be reopened by user action.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (networkView != null) {
            networkView.pause();
        }
        if (chargeDialog != null && chargeDialog.isShowing()) {
            chargeDialog.dismiss();
        }
        if (coinDialog != null && coinDialog.isShowing()) {
            coinDialog.dismiss();
        }
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            rechargeDialog.dismiss();
        }
        if (scoreDialog != null && scoreDialog.isShowing()) {
            scoreDialog.dismiss();
        }
        if (emptyScoreDialog != null && emptyScoreDialog.isShowing()) {
            emptyScoreDialog.dismiss();
        }
        if (cardDialog != null && cardDialog.isShowing()) {
            cardDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        dismissGiftDialogs();
        if (nofLayout != null) {
            nofLayout.pause();
        }
        resetAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (networkView != null) {
            networkView.resume();
        }
    }

    // Compresses the captured image; falls back to the original file on failure
    private void compressAndSend(final String path) {
        // onSuccess and onError both call onImageReady, so a subclass receives a file for each
        // saved frame whether or not compression works.
        Luban.with(this).ignoreBy(100).load(path).setCompressListener(new CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                onImageReady(file);
            }

            @Override
            public void onError(Throwable e) {
                onImageReady(new File(path));
            }
        }).launch();
    }

    public void onImageReady(File file) {

    }

    // Captures only the first frame after a capture session was started
    @Override
    public void onFrame(final android.graphics.Bitmap capture) {
        // Frames keep arriving after the first one until the listener removal posted below runs,
        // and captureState makes those extra calls return at once.
        if (captureState != 0) {
            return;
        }
        captureState = 1;
        try {
            // saveBitmap returns the saved file's path; an empty result means nothing was saved,
            // so nothing is compressed.
            String id = UserUtils.saveBitmap(this, captureName, capture, captureView);
            if (!TextUtils.isEmpty(id)) {
                compressAndSend(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The listener removal is posted through runOnUiThread, and it runs even when saving
            // the frame failed.
            runOnUiThread(() -> onCaptureDone());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onCaptureDone() {
        videoRenderer.removeFrameListener(this);
    }

    /**
     * Re-arms capture and re-registers the frame listener; the name takes the form userId_millis,
     * so user id 7 at time 123456789 gives "7_123456789", because the widths in %1s and %2s only
     * pad and never cut.
     */
    public void startCaptureSession(int type) {
        captureState = 0;
        requestType = type;
        captureName = String.format("%1s_%2s", App.getConfig().userId, String.valueOf(System.currentTimeMillis()));
        refreshFrameListener();
    }

    /**
     * Shows the seat's player in avatarView and the room data with its number in headView.
     */
    public void updateAvatarAndRoom(DeviceUserBaseBean infoBean) {
        avatarView.setAvatar(infoBean.playInfo);
        headView.setRoomInfo(infoBean.roomInfo, infoBean.roomNum);
    }

    public final void onSettingDialogDismissed(DialogInterface dialog) {
        onMenuToggle(false);
    }

    public final void onCoinDialogDismissed(DialogInterface dialog) {
        onCoinDialogDismiss();
    }

    /**
     * The VIP dialog's pay state is set to 0 before it closes, so a purchase left unfinished by
     * onPause is not kept.
     */
    public final void dismissGiftDialogs() {
        if (freeGiftDialog != null && freeGiftDialog.isShowing()) {
            freeGiftDialog.dismiss();
        }
        if (coinGiftDialog != null && coinGiftDialog.isShowing()) {
            coinGiftDialog.dismiss();
        }
        if (vipGiftDialog != null && vipGiftDialog.isShowing()) {
            vipGiftDialog.setPayState(0);
            vipGiftDialog.dismiss();
        }
    }

    public void onCoinDialogDismiss() {

    }

    public final void destroyGiftDialogs() {
        if (freeGiftDialog != null) {
            freeGiftDialog.onDestroy();
        }
        if (coinGiftDialog != null) {
            coinGiftDialog.onDestroy();
        }
        if (vipGiftDialog != null) {
            vipGiftDialog.onDestroy();
        }
    }

    /**
     * While coinRefreshView is still adding coins, a toast is shown and nothing else happens. The
     * dialog is built once with onChargeDismiss and onChargeCancel as callbacks and shown only
     * when not already showing.
     */
    public synchronized void showChargeDialog(int type) {
        if (coinRefreshView != null && coinRefreshView.isAddingCoin()) {
            showToast("添加代币完成后在下机...");
            return;
        }
        if (chargeDialog == null) {
            chargeDialog = new AdDialog(this, JbcsPlayerBaseActivity.this::onChargeDismiss, JbcsPlayerBaseActivity.this::onChargeCancel);
        }
        if (!chargeDialog.isShowing()) {
            chargeDialog.showQueued();
        }
    }

    /**
     * Second callback of the charge dialog; it restarts timeProgress only if the bar is not
     * already visible, then closes the dialog.
     */
    public final void onChargeCancel(Dialog dialog) {
        showTimeProgress();
        dialog.dismiss();
    }

    /**
     * Sends a 10-coin command for gameId only when checkAddCoin(10) returns false.
     */
    public void insertCoins() {
        if (!coinRefreshView.checkAddCoin(10)) {
            UserManager.getInstance().sendCommand(GameCommand.buildCoinCommand(gameId, String.valueOf(10)));
        }
    }

    /**
     * The dialog is built once with a name containing sessionId. Each open resets the exit timer;
     * tab 0 reloads the current tab and any other value switches to the score tab, and nothing
     * happens while the dialog is already showing.
     */
    public synchronized void showCoinDialog(int tab) {
        if (coinDialog == null) {
            String rechargeName = String.format("游戏_金币传说_%s", sessionId);
            coinDialog = new GameDepositDialog(this, true, rechargeName, titleText);
            coinDialog.setOnDismissListener(this::onCoinDialogDismissed);
        }
        if (coinDialog.isShowing()) {
            return;
        }
        resetExitLayout();
        if (tab == 0) {
            coinDialog.reloadCurrentTab();
        } else {
            coinDialog.onScoreTabClicked();
        }
    }

    /**
     * Handles three cases for seat 0: empty, held by the logged-in user, or held by another user.
     * Each case sets the player panel, the controls, the exit layout and the timers, and isOwner
     * later depends on the ownerView visibility chosen here.
     */
    public void updatePlayerInfo(final DeviceUserBaseBean data, int roomId) {
        visitorLayout.setRoomInfo(data.mRoomInfo);
        final DeviceUserBean current = data.getPlayBean(0);
        // Empty seat: the player in UserManager is cleared, the follow button appears, the exit
        // timer starts without a card tip, and any active play ends through resetPlayState, which
        // calls onSessionEnd.
        if (current == null) {
            UserManager.getInstance().setPlayer(null, null, null);
            rankPanel.setVisibility(View.GONE);
            levelPanel.setVisibility(View.GONE);
            ownerView.setVisibility(View.INVISIBLE);
            scoreView.setTextValue(getString(R.string.e6));
            statusView.setTextValue(getString(R.string.f6));
            statusView.setTextColor(getResColor(R.color.J3));
            avatarImage.setImageResource(R.drawable.X3);
            headWearImage.setVisibility(View.INVISIBLE);
            setControlsVisibility(View.GONE);
            coinRefreshView.setVisibility(View.INVISIBLE);
            followButton.setVisibility(View.VISIBLE);
            otherPlayerPanel.setVisibility(View.GONE);
            headView.setCardId(0);
            showExitLayout(0);
            resetAutoPlay();
            hideTimeProgress();
            resetPlayState();
            setPlayState(0);
        } else {
            UserManager.getInstance().setPlayer(current.userId, current.userNick, current.userImage);
            // With game type 2 closed, the nickname is replaced by "***".
            scoreView.setTextValue(App.getConfig().isGameTypeOpen(2) ? current.userNick : "***");
            statusView.setTextValue(getString(R.string.g6));
            statusView.setTextColor(getResColor(R.color.Z2));
            ImageLoader.loadUrl(avatarImage, current.userImage, R.drawable.Oh, R.drawable.Oh);
            if (current.mHeadWear == 0) {
                headWearImage.setVisibility(View.INVISIBLE);
            } else {
                headWearImage.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(headWearImage, current.mHeadWear);
            }

            // The rank panel appears only for admins, and only when the player has a rank name.
            if (!TextUtils.isEmpty(current.rankName) && App.getConfig().admin) {
                rankPanel.setVisibility(View.VISIBLE);
                rankView.setTextValue(current.rankName);
                ImageLoader.loadUrl(rankIcon, current.rankUrl, R.drawable.ti, R.drawable.ti);
            } else {
                rankPanel.setVisibility(View.GONE);
            }

            if (current.mLvIcon == 0) {
                levelPanel.setVisibility(View.GONE);
            } else {
                levelPanel.setVisibility(View.VISIBLE);
                levelView.setTextValue(current.mLvTip);
                ImageLoader.loadResource(levelIcon, current.mLvIcon);
            }

            // A seat with an empty userId never counts as the logged-in user, even if the
            // configured userId is also empty.
            if (!TextUtils.isEmpty(current.userId) && TextUtils.equals(current.userId, App.getConfig().userId)) {
                ownerView.setVisibility(View.VISIBLE);
                setControlsVisibility(View.VISIBLE);
                coinRefreshView.setVisibility(View.VISIBLE);
                followButton.setVisibility(View.GONE);
                otherPlayerPanel.setVisibility(View.GONE);
                headView.setCardId(current.cardIdOther);
                hideExitLayout();
                showTimeProgress();
                setPlayState(1);
            } else {
                ownerView.setVisibility(View.GONE);
                setControlsVisibility(View.GONE);
                coinRefreshView.setVisibility(View.INVISIBLE);
                followButton.setVisibility(View.GONE);
                otherPlayerPanel.setVisibility(View.VISIBLE);
                headView.setCardId(current.cardIdOther);
                // Another player: a non-zero cardIdOther also shows the card tip on the exit
                // layout, and the play state is zeroed without ending the session.
                showExitLayout(current.cardIdOther);
                resetAutoPlay();
                hideTimeProgress();
                clearPlayState();
                setPlayState(0);
            }
        }
    }

    public boolean hasSfuToken() {
        return !TextUtils.isEmpty(sfuToken);
    }

    public void onSfuConfigReceived(DeviceLitBean sfuBean) {
        // With an SFU token, ConferenceManager.getInstance() receives the renderer and the SFU settings. Without one, the
        // stream starts through VoiceManager 100 ms later on videoRenderer's queue.
        if (hasSfuToken()) {
            ConferenceManager.getInstance().join(videoRenderer, App.getConfig().allBgOpen, sfuBean.mSfuIp, sfuBean.mSfuName, sfuBean.mSfuPwd, sfuBean.mSfuTokenUrl, sfuToken);
        } else {
            // The post is needed only on this path, since ConferenceManager.join receives
            // videoRenderer directly.
            videoRenderer.postDelayed(() -> JbcsPlayerBaseActivity.this.startRoomStream(), 100);
        }
    }

    /**
     * Starts VoiceManager with the current allBgOpen flag, the renderer and onStreamMessage as
     * message handler, then attaches this activity.
     */
    public final void startRoomStream() {
        VoiceManager.getInstance().start(App.getConfig().allBgOpen, videoRenderer, this::onStreamMessage);
        VoiceManager.getInstance().attach(this);
    }

    public void onStreamMessage(String message) {

    }

    public void onSessionExpired() {

    }

    /**
     * Admins always pass; others need userLevel 6 or more, so level 5 gets the toast and false
     * while level 6 returns true.
     */
    public boolean checkPlayLevel() {
        if (!App.getConfig().admin && App.getConfig().userLevel < 6) {
            showToast(getString(R.string.O5));
            return false;
        }
        return true;
    }

    public void updateScoreCoin(ScoreCoinBean result) {
        updateScoreViews(result.totalScore, result.coin);
    }

    /**
     * Checks the network first, then the UserManager connection, and shows only the toast for the
     * first check that fails.
     */
    public boolean isOpen() {
        if (!UserUtils.isNetworkAvailable()) {
            showToast(getString(R.string.k9));
            return false;
        }
        if (!UserManager.getInstance().isConnected()) {
            showToast(getString(R.string.x3));
            return false;
        }
        return true;
    }

    /**
     * Ownership is read from ownerView's visibility, which only updatePlayerInfo sets to VISIBLE
     * when the seat belongs to the logged-in user.
     */
    public boolean isOwner() {
        return ownerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Auto play always stops first. When the bar was visible and both network and connection are
     * up, the bar is stopped and countdown type 2 starts, unless the loading dialog is already
     * showing, in which case the bar is only paused. Any other case also just pauses the bar.
     */
    public void onTimeProgressStop() {
        resetAutoPlay();
        if (timeProgress.getVisibility() == View.VISIBLE && UserUtils.isNetworkAvailable()
                && UserManager.getInstance().isConnected()) {
            if (rechargeDialog != null && rechargeDialog.isShowing()) {
                timeProgress.setPaused(true);
                return;
            }
            timeProgress.stop();
            timeProgress.setVisibility(View.INVISIBLE);
            startCountdown(2);
        } else {
            timeProgress.setPaused(true);
        }
    }

    /**
     * ret 1 refreshes the player, scores and data and may capture a frame; 1001 calls
     * onSessionExpired; 1002 and 1003 show toasts; 1004 refreshes only the player panel; other
     * codes and a null result are ignored.
     */
    public void handleRoomResult(final DeviceUserBaseBean resultBean, int roomId) {
        if (resultBean == null) {
            return;
        }
        if (resultBean.ret == 1) {
            updatePlayerInfo(resultBean, roomId);
            updateScoreViews(resultBean.totalScore, resultBean.coin);
            onDataLoaded(false);
            // The first success sets requestType to 1, so later successes start no capture until
            // startCountdown sets it back to 0.
            if (requestType != 1) {
                startCaptureSession(1);
            }
        } else if (resultBean.ret == 1001) {
            onSessionExpired();
        } else if (resultBean.ret == 1002) {
            showToast(getString(R.string.y4));
        } else if (resultBean.ret == 1003) {
            showToast(getString(R.string.l4));
        } else if (resultBean.ret == 1004) {
            updatePlayerInfo(resultBean, roomId);
        }
    }

    public void updateScoreViews(String score, String coin) {
        balanceView.setTextValue(score);
        coinView.setTextValue(coin);
    }

    /**
     * ret 1 from a different non-empty mac only shows a toast; otherwise the player panel is
     * refreshed and the charge dialog closes. ret 1004 always refreshes the panel.
     */
    public void handleSwitchResult(final DeviceUserBaseBean resultBean, int roomId) {
        if (resultBean.ret == 1) {
            if (!TextUtils.isEmpty(resultBean.mac) && !TextUtils.equals(resultBean.mac, UserManager.getInstance().getMac())) {
                showToast(getString(R.string.r4));
            } else {
                updatePlayerInfo(resultBean, roomId);
                dismissChargeDialog();
            }
        } else if (resultBean.ret == 1004) {
            updatePlayerInfo(resultBean, roomId);
        }
    }

    public synchronized void showScoreResult(ScoreCoinBean data) {
        if (!TextUtils.isEmpty(data.mac) && !TextUtils.equals(data.mac, UserManager.getInstance().getMac())) {
            showToast(getString(R.string.r4));
            return;
        }
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            rechargeDialog.dismiss();
        }
        if (TextUtils.isEmpty(data.score) || isFinishing()) {
            return;
        }
        if (NumberUtils.toDouble(data.score, 0) > 0) {
            if (scoreDialog == null) {
                // Both result dialogs end the session through their callbacks before closing.
                scoreDialog = new ResultDialog(this, null, dialog -> onRechargeCancel(dialog));
            }
            if (!scoreDialog.isShowing()) {
                scoreDialog.showMessage(data.score);
            }
        } else {
            if (emptyScoreDialog == null) {
                emptyScoreDialog = new NoScoreDialog(this, null, this::onEmptyScoreConfirm);
            }
            if (!emptyScoreDialog.isShowing()) {
                emptyScoreDialog.showDialog();
            }
        }
    }

    /**
     * Callback of ResultDialog; it calls onSessionEnd and then closes the dialog.
     */
    public final void onRechargeCancel(Dialog dialog) {
        onSessionEnd();
        dialog.dismiss();
    }

    /**
     * Callback of NoScoreDialog; it calls onSessionEnd and then closes the dialog.
     */
    public final void onEmptyScoreConfirm(Dialog dialog) {
        onSessionEnd();
        dialog.dismiss();
    }

    public void onDataLoaded(boolean fromRefresh) {

    }

    /**
     * A null or empty list, or game type 2 being closed, hides the banner and stops its loop. A
     * non-empty list replaces the data, redraws it and restarts auto-scrolling.
     */
    public void updateGiftBanner(List<GiftNewUserBean> beanList) {
        if (beanList == null || beanList.size() == 0 || !App.getConfig().isGameTypeOpen(2)) {
            bannerPager.setVisibility(View.GONE);
            bannerPager.stopLoop();
            return;
        }

        bannerPager.setVisibility(View.VISIBLE);
        bannerPager.refreshData(beanList);
        bannerPager.refresh();
        bannerPager.startLoop();
    }
}
