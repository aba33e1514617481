/*
 * Runs the shared screen for an online seat game: a WebRTC video stream of the device, a seat
 * panel with single, ten-coin and automatic coin controls, a task list, a gift banner and many
 * dialogs that are created on first use. Server results reach handleDeviceResult and
 * handleScoreResult, which call updatePlayer. updatePlayer decides whether the current user holds
 * the seat by comparing user ids, and records the answer by showing or hiding the `lang` view,
 * which isOnSeat reads throughout. Much of the state is held in fields: lastScore, refreshFlag,
 * snapshotState, audioEnabled and cardTipState. Many methods are empty hooks that subclasses can
 * override, such as onCoinRequest, onSeatStateChanged, onTimerStop and onImageReady. initViews
 * must run before any handler, because the handlers dereference the view fields it fills.
 */
package com.selrivel.mwbox.ui.game.tbj.other;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvp.BasePresenter;
import compress.CompressListener;
import app.config.AppConstants;
import app.deposit.GameDepositDialog;
import app.dialog.callback.InviteListener;
import app.dialog.callback.TeamInviteDialog;
import app.dialog.card.AmountDialog;
import app.dialog.card.CardTipDialog;
import app.dialog.game.GameTipDialog;
import app.dialog.gift.CardGiftDialog;
import app.dialog.gift.CoinGiftDialog;
import app.dialog.gift.GameSettingHolderDialog;
import app.dialog.seat.LotteryDialog;
import app.dialog.team.TeamTimerDialog;
import app.dialog.tip.ExitConfirmDialog;
import app.dialog.tip.GameLoadingDialog;
import app.dialog.tip.NoScoreDialog;
import app.dialog.tip.ResultDialog;
import manager.GameCommand;
import manager.UserManager;
import manager.VoiceManager;
import utils.ActivityUtils;
import utils.AudioController;
import utils.ImageLoader;
import utils.NumberUtils;
import utils.UserUtils;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.game.TBJTaskBean;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.nof.NofFrameLayout;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.dialog.sh.rank.GameRankDialog;
import com.selrivel.mwbox.dialog.sh.mgc.BuyCardTipDialog;
import com.selrivel.mwbox.dialog.task.TaskDialog;
import com.selrivel.mwbox.ui.game.main.adapter.BannerGameGiftKAdapter;
import com.selrivel.mwbox.ui.game.tbj.adapter.TbTaskAdapter;
import com.selrivel.mwbox.utils.ad.AdManager;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.DateTextView;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.FlyNumView;
import com.selrivel.mwbox.widget.GameAtView;
import com.selrivel.mwbox.widget.GameHeadView;
import com.selrivel.mwbox.widget.GamePlayerAvatarView;
import com.selrivel.mwbox.widget.GameTeamView;
import com.selrivel.mwbox.widget.GxGameLayout;
import com.selrivel.mwbox.widget.MyTimeProgress;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.VisitorLayout;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.buff.BuffConstraintLayout;

import java.io.File;
import java.util.List;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;

import owt.conference.ConferenceManager;

/**
 * Implements EglRenderer.FrameListener so it can capture a single video frame as a snapshot each
 * time refreshFrameListener re-arms the capture.
 */
public abstract class TbjPlayerOnlineBaseActivity<Presenter extends BasePresenter> extends BaseActivity<Presenter>
        implements EglRenderer.FrameListener {

    /**
     * Passed to UserUtils.saveBitmap together with each captured frame.
     */
    public View snapshotView;
    /**
     * Render target given to the conference join and to VoiceManager.start; the snapshot frame
     * listener is attached to it.
     */
    public SurfaceViewRenderer videoRenderer;
    public DateTextView dateTextView;

    public CircleImageView avatarView;
    public CircleImageView headWearImage;

    public RefreshView networkView;
    public RefreshView nickText;

    /**
     * Its visibility doubles as the seat flag: isOnSeat returns true only while this view is
     * VISIBLE, and only updatePlayer makes it visible.
     */
    public RefreshView lang;

    public AppCompatImageView adminButton;
    public View adminView;
    public RefreshView rankImage;
    public RefreshView levelImage;
    public RefreshView seatView3;
    public RefreshView autoView;
    public RefreshView seatView5;
    public RefreshView emptySeatView;
    public RefreshView panelView;
    public RefreshView seatView8;

    public GamePlayerAvatarView avatarLayout;
    public View rankLayout;
    public View guideView;
    public View levelLayout;
    public RefreshView progressBar;
    public RefreshView coinScoreView;
    public View cardView;
    public RefreshView coinRefreshView;
    public GameHeadView gameHeadView;

    public VisitorLayout visitorLayout;

    public FlyNumView flyNumView;

    public NofFrameLayout nofLayout;
    public RefreshView bannerCloseView;
    public View cardLayout;

    public View coinView;
    public MyTimeProgress countdownView;

    public View otherPlayerTab;
    public RefreshView chargeView;
    public RefreshView idleTab;
    public View selfPlayerTab;
    public View coinButton;
    public RefreshView playButton;
    public RefreshView seatButton;
    public View autoCoinButton;
    public RefreshView coinTextView;
    public RefreshView autoCoinTextView;
    public GameAtView atView;

    public View coinActionButton;
    public View hintView;
    public View rankLayout2;
    public AppCompatImageView rankIconView;
    public RefreshView levelText;
    public View levelLayout2;
    public AppCompatImageView levelIconView;
    public RefreshView levelTipView;
    public ExitGameLayout exitGameLayout;
    public View standUpButton;
    public RefreshView gameButtonLeft;
    public RefreshView messageButton;
    public AppCompatImageView exitLayout;

    public MyTimeTextView gameNick;

    public GxGameLayout gxGameLayout;

    public TbTaskAdapter taskAdapter;

    public BuffConstraintLayout buffLayout2;

    public RefreshView cardIndexView;
    public RefreshView cardTextView;
    public View cardHolderView;
    public GameTeamView teamView;
    public BannerViewPager<GiftNewUserBean> giftBanner;
    public String roomNumber;
    public String roomAddress;
    /**
     * Read through isSpectator; when true, ticks from the automatic coin timer request no coins.
     */
    public boolean spectatorFlag = false;
    /**
     * Last flag passed to showCardTip; while it is 1, onTimerFinish pauses the countdown instead
     * of leaving the seat.
     */
    public int cardTipState;
    /**
     * A non-empty value selects the ConferenceManager path for joining and for audio; an empty
     * value selects VoiceManager.
     */
    public String playMode;
    /**
     * Previous coin value, kept by updateCoinValue so it can show the increase between two
     * updates.
     */
    public String lastScore;
    /**
     * Starts at -1 and is passed as text to the feedback and card tip dialogs.
     */
    public int currentSeat = -1;
    public String roomIdText;
    /**
     * Used in the deposit dialog title and as the multiplier in showAmountDialog.
     */
    public String deviceNumber;
    /**
     * 0 lets the next video frame be captured; onFrame sets it to 1 so later frames are ignored
     * until resetSnapshotState sets it back to 0.
     */
    public int snapshotState;
    public String snapshotName;
    /**
     * Any non-zero value is set back to 0 by resetRefreshFlag, which also calls onTimerStop, or by
     * clearRefreshFlag, which does not.
     */
    public int refreshFlag;

    public ExitConfirmDialog menuDialog;
    public GameLoadingDialog loadingDialog;
    public ResultDialog scoreTipDialog;
    public GameDepositDialog depositDialog;
    public AmountDialog amountDialog;
    public CardTipDialog cardTipDialog;
    public NoScoreDialog noScoreDialog;
    public GameTipDialog tipDialog;
    public BuyCardTipDialog buyCardDialog;
    public LotteryDialog lotteryDialog;

    public TeamTimerDialog teamDialog;
    public GameSettingHolderDialog giftDialog;
    public CoinGiftDialog coinGiftDialog;
    public CardGiftDialog cardGiftDialog;
    /**
     * Set true by startVoice and false by stopVoice, so that repeated startVoice calls do not
     * enable audio again.
     */
    public boolean audioEnabled;

    /**
     * Built on first use by showRecoveryTip and reused for every later tip.
     */
    public TranslateAnimation recoveryAnim;
    public AudioController soundController;

    @Override
    public int getLayoutId() {
        return R.layout.p;
    }

    /**
     * Hook called when the deposit dialog is dismissed; empty here.
     */
    public void onDepositDismissed() {

    }

    /**
     * Plays the click sound only while the click-sound setting (allBtnOpen, written by
     * applySettings) is on and a sound controller exists.
     */
    public void notifyCoinEvent() {
        if (App.getConfig().allBtnOpen && soundController != null) {
            soundController.playClick();
        }
    }

    /**
     * Plays the win sound when coins fly in or a recovery tip appears; gated by the coin-sound
     * setting allGameOpen.
     */
    public void notifyCoinShow() {
        if (App.getConfig().allGameOpen && soundController != null) {
            soundController.playWin();
        }
    }

    /**
     * Plays the start sound when a device result arrives; gated by the same allGameOpen setting as
     * notifyCoinShow.
     */
    public void notifyCoinHide() {
        if (App.getConfig().allGameOpen && soundController != null) {
            soundController.playStart();
        }
    }

    /**
     * Compresses a saved snapshot with Luban; files at or below the ignoreBy threshold of 200 are
     * left as they are. The success and error paths both end in onImageReady, so the hook gets
     * either the compressed file or the original file at imgPath.
     */
    private void compressImage(final String imgPath) {
        top.zibin.luban.Luban.with(this).ignoreBy(200).load(imgPath).setCompressListener(new CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                onImageReady(file);
            }

            @Override
            public void onError(Throwable e) {
                // 压缩失败时上传原图
                onImageReady(new File(imgPath));
            }

        }).launch();
    }

    /**
     * Hook that receives the snapshot file to upload; empty here.
     */
    public void onImageReady(File uploadFile) {
    }

    /**
     * Looks up every view and sets its starting state. The order matters: fields must be assigned
     * before setSpectator, setButtonsEnabled, resetTabs and bindListeners use them.
     */
    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, findViewById(R.id.Mc));
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        videoRenderer = findViewById(R.id.sh);
        snapshotView = findViewById(R.id.m6);
        ImageLoader.loadResource((ImageView) findViewById(R.id.p9), R.drawable.q6);
        ImageLoader.loadResource((ImageView) findViewById(R.id.o9), R.drawable.q6);
        dateTextView = findViewById(R.id.hk);
        avatarView = findViewById(R.id.Z1);
        headWearImage = findViewById(R.id.f2);
        networkView = findViewById(R.id.Dl);
        nickText = findViewById(R.id.Kl);
        lang = findViewById(R.id.sk);
        // Starting invisible makes isOnSeat false until updatePlayer finds the current user on the
        // seat.
        lang.setVisibility(View.INVISIBLE);

        adminButton = findViewById(R.id.De);
        rankImage = findViewById(R.id.Ee);
        levelImage = findViewById(R.id.Fe);
        seatView3 = findViewById(R.id.Ge);
        autoView = findViewById(R.id.He);
        seatView5 = findViewById(R.id.Ie);
        emptySeatView = findViewById(R.id.Je);
        panelView = findViewById(R.id.Be);
        seatView8 = findViewById(R.id.Ce);

        avatarLayout = findViewById(R.id.Q6);
        avatarLayout.setVisibility(View.INVISIBLE);
        rankLayout = findViewById(R.id.L9);
        guideView = findViewById(R.id.P9);
        levelLayout = findViewById(R.id.Y9);
        progressBar = findViewById(R.id.Jj);
        coinScoreView = findViewById(R.id.Qm);
        cardView = findViewById(R.id.Zb);
        coinRefreshView = findViewById(R.id.ek);
        cardView.setVisibility(View.INVISIBLE);
        // Safe to call before flyNumView is found: with lang invisible and lastScore still empty,
        // updateCoinValue only shows "0", stores it in lastScore and returns before it touches
        // flyNumView.
        updateCoinValue("0");
        gameHeadView = findViewById(R.id.i2);

        visitorLayout = findViewById(R.id.mp);
        flyNumView = findViewById(R.id.U5);
        nofLayout = findViewById(R.id.te);
        // Gives the notification layout a reference to this activity.
        nofLayout.setBaseActivity(this);
        bannerCloseView = ((RefreshView) findViewById(R.id.ue));
        bannerCloseView.setVisibility(View.GONE);
        bannerCloseView.setOnClickListener(v -> onBannerCloseClick(v));

        adminView = findViewById(R.id.j8);
        // The admin entry is shown only to admin or test users; for everyone else it stays
        // INVISIBLE and keeps its space.
        adminView.setVisibility(App.getConfig().admin || App.getConfig().isTestUser() ? View.VISIBLE : View.INVISIBLE);

        cardLayout = findViewById(R.id.ii);
        cardLayout.setVisibility(View.GONE);

        View inviteButton = findViewById(R.id.hi);
        inviteButton.setOnClickListener(v -> onTeamInviteClick(v));

        coinView = findViewById(R.id.mn);

        // Tab 0 controls both the task entry and the team invite button; when it is disabled the
        // task entry keeps its space but the invite button is removed.
        if (App.getConfig().isTabEnabled(0)) {
            coinView.setVisibility(View.VISIBLE);
            inviteButton.setVisibility(View.VISIBLE);
        } else {
            coinView.setVisibility(View.INVISIBLE);
            inviteButton.setVisibility(View.GONE);
        }
        countdownView = findViewById(R.id.Cd);
        countdownView.setVisibility(View.INVISIBLE);
        // When the seat countdown ends, onTimerFinish decides whether to leave the seat or only
        // pause the countdown.
        countdownView.setStopTimerListener(() -> onTimerFinish());
        otherPlayerTab = findViewById(R.id.J0);
        chargeView = findViewById(R.id.bm);
        idleTab = findViewById(R.id.dm);
        selfPlayerTab = findViewById(R.id.H0);
        coinButton = findViewById(R.id.B0);
        playButton = findViewById(R.id.C0);
        seatButton = findViewById(R.id.A0);
        autoCoinButton = findViewById(R.id.E0);
        coinTextView = findViewById(R.id.F0);
        autoCoinTextView = findViewById(R.id.D0);
        atView = findViewById(R.id.G0);
        setSpectator(false);
        coinActionButton = findViewById(R.id.z0);
        hintView = findViewById(R.id.Io);
        hintView.setVisibility(View.INVISIBLE);
        rankLayout2 = findViewById(R.id.pc);
        rankIconView = findViewById(R.id.t9);
        levelText = findViewById(R.id.jl);
        rankLayout2.setVisibility(View.GONE);
        levelLayout2 = findViewById(R.id.kc);
        levelIconView = findViewById(R.id.Y8);
        levelTipView = findViewById(R.id.Lk);
        levelLayout2.setVisibility(View.GONE);

        exitGameLayout = findViewById(R.id.F5);
        exitGameLayout.setVisibility(View.GONE);
        // When the exit timer ends, onExitTimerStop hides the timer layout and may close the
        // screen.
        exitGameLayout.setStopTimerListener(() -> onExitTimerStop());

        standUpButton = findViewById(R.id.Ng);
        gameButtonLeft = findViewById(R.id.Tg);
        messageButton = findViewById(R.id.Pg);
        standUpButton.setVisibility(View.GONE);
        exitLayout = findViewById(R.id.Sg);
        ImageLoader.loadResource(exitLayout, R.drawable.Ff);
        gameNick = findViewById(R.id.Zm);
        gameNick.setVisibility(View.GONE);
        // Coin buttons start disabled; only onSeatJoined enables them, when the join countdown
        // ends.
        setGameNickSelected(false);
        setButtonsEnabled(false);

        gxGameLayout = ((GxGameLayout) findViewById(R.id.c7));
        gxGameLayout.setVisibility(View.GONE);
        RecyclerView taskList = findViewById(R.id.rg);
        taskList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets both the list and this activity; onDestroy clears adapter.activity
        // again.
        taskList.setAdapter(taskAdapter = new TbTaskAdapter());
        taskAdapter.setRecyclerView(taskList);
        taskAdapter.setActivity(this);
        taskList.setVisibility(View.GONE);

        buffLayout2 = findViewById(R.id.n1);
        buffLayout2.setVisibility(View.INVISIBLE);
        cardIndexView = findViewById(R.id.qd);
        cardIndexView.setVisibility(View.GONE);

        View pLayout = findViewById(R.id.pd);
        // This entry is shown only when depositType is 1; a click calls the onLotteryVisible(true)
        // hook.
        pLayout.setVisibility(App.getConfig().depositType == 1 ? View.VISIBLE : View.GONE);
        pLayout.setOnClickListener(v -> onEnterClick(v));
        teamView = findViewById(R.id.ni);
        teamView.setVisibility(View.GONE);
        // When the team timer ends, hideTeamView switches to the team timer dialog, but only while
        // seated.
        teamView.setStopTimerListener(() -> hideTeamView());

        initBanner();
        // initCardView must come after gameHeadView is assigned, because it hands the card holder
        // view to it.
        initCardView();

        // Score and coin views are hidden entirely when isGameTypeOpen(2) is false.
        if (!App.getConfig().isGameTypeOpen(2)) {
            coinScoreView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // After resetTabs all three tabs are unselected, so the first updateTabState call always
        // applies its state.
        resetTabs();
        // Bound last because several handlers, including taskAdapter.receiveView, need fields
        // assigned above.
        bindListeners();
    }

    /**
     * Wires click handlers to their views. Several views trigger actions unrelated to their field
     * names, for example lang opens the exit menu and rankLayout opens feedback, so look up each
     * mapping here before changing a view.
     */
    private void bindListeners() {
        findViewById(R.id.B8).setOnClickListener(v -> onBackClick(v));
        avatarView.setOnClickListener(v -> onReportClick(v));
        findViewById(R.id.Rg).setOnClickListener(v -> onSeatClick(v));
        findViewById(R.id.Qg).setOnClickListener(v -> onRankClick(v));
        adminView.setOnClickListener(v -> onAdminClick(v));
        coinView.setOnClickListener(v -> onTaskClick(v));
        lang.setOnClickListener(v -> onMessageClick(v));
        rankLayout.setOnClickListener(v -> onFeedbackClick(v));
        guideView.setOnClickListener(v -> onSettingClick(v));
        levelLayout.setOnClickListener(v -> onRuleClick(v));

        progressBar.setOnClickListener(v -> onProgressClick(v));
        idleTab.setOnClickListener(v -> onChargeClick(v));
        coinActionButton.setOnClickListener(v -> onCoinClick(v));

        coinButton.setOnClickListener(v -> onInvestClick(v));
        autoCoinButton.setOnClickListener(v -> onAutoCoinClick(v));
        atView.setOnClickListener(v -> onCoinButtonClick(v));
        // The automatic coin timer in atView asks for one coin on each onAutoCoin call unless
        // spectating, and returns the view to its idle tip when the run finishes.
        atView.setOnGameAtListener(new GameAtView.GameAtListener() {
            @Override
            public void onAutoFinish(int times) {
                resetAtView();
            }

            @Override
            public void onAutoTick(int times) {
            }

            @Override
            public void onAutoCoin() {
                if (!TbjPlayerOnlineBaseActivity.isSpectator(TbjPlayerOnlineBaseActivity.this)) {
                    onCoinRequest(1);
                }
            }
        });

        // When the join countdown ends, onSeatJoined enables the coin buttons.
        gameNick.setStopTimerListener(() -> onSeatJoined());
        findViewById(R.id.nn).setOnClickListener(v -> onExtraClick(v));
        taskAdapter.receiveView.setOnClickListener(v -> onTaskRewardClick(v));

        taskAdapter.setOnItemClickListener((adapter, view, position) -> onTaskItemClick(adapter, view, position));
    }

    /**
     * Static accessor for spectatorFlag, used from the anonymous listener above.
     */
    public static boolean isSpectator(TbjPlayerOnlineBaseActivity activity) {
        return activity.spectatorFlag;
    }

    /**
     * Claims a task only when it has not been claimed (taskFlag false) and its coin count has
     * reached the target. For example, coin 5 and coinTask 10 does nothing, while coin 10 and
     * coinTask 10 calls onTaskSelected with that task's type.
     */
    public final void onTaskItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (UserUtils.isFastClick()) {
            return;
        }
        TBJTaskBean taskBean = taskAdapter.getItem(position);
        if (taskBean == null) {
            return;
        }
        if (taskBean.taskFlag) {
            return;
        }
        if (taskBean.coin >= taskBean.coinTask) {
            onTaskSelected(taskBean.taskType);
        }
    }

    /**
     * Claims whichever task the adapter reports as receivable; a type of 0 or less means there is
     * nothing to claim.
     */
    public final void onTaskRewardClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        int taskType = taskAdapter.getReceivableType();
        if (taskType > 0) {
            onTaskSelected(taskType);
        }
    }

    private void onExtraClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        onExtraAction();
    }

    /**
     * Bound to lang, which is visible only while seated, so this opens the exit menu only for the
     * seated user and only when isOpen passes.
     */
    private void onMessageClick(View v) {
        if (UserUtils.isFastClick() || !isOpen()) {
            return;
        }
        showExitMenu();
    }

    /**
     * Calls the onLotteryVisible(true) hook; getLotteryDialog sends the matching false call when
     * that dialog is dismissed.
     */
    private void onEnterClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        onLotteryVisible(true);
    }

    private void onBannerCloseClick(View v) {
        bannerCloseView.setVisibility(View.GONE);
    }

    /**
     * Sends a team request through the teamInviteDialog field; does nothing while that field is
     * null.
     */
    private void onTeamInviteClick(View v) {
        TeamInviteDialog inviteDialog = teamInviteDialog;
        if (inviteDialog != null) {
            inviteDialog.sendTeamRequest();
        }
    }

    /**
     * Opens the task dialog only for a logged-in user, as checked by checkLogin.
     */
    private void onTaskClick(View v) {
        if (UserUtils.isFastClick() || !checkLogin()) {
            return;
        }
        new TaskDialog(this, true).showTask();
    }

    /**
     * Needs both network and server connection (isOpen) before opening the admin dialog.
     */
    private void onAdminClick(View v) {
        if (UserUtils.isFastClick() || !isOpen()) {
            return;
        }
        new AdminDialog(this).showDialog();
    }

    /**
     * Requests the team invite with the stored game id from UserManager, parsed by
     * NumberUtils.parseInt with 1 as its second argument. While the invite is active cardLayout is
     * shown, and it is hidden again on dismissal.
     */
    @Override
    public void checkTeamInvite(int gameId) {
        requestTeamInvite(NumberUtils.parseInt(UserManager.getInstance().getGameId(), 1), new InviteListener() {
            @Override
            public void onStatus(String data) {
                cardLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismissed() {
                cardLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Settings open only for the seated user; the callback applies the three toggles and then
     * closes the dialog.
     */
    private void onSettingClick(View v) {
        if (!isOnSeat() || UserUtils.isFastClick()) {
            return;
        }
        new GameSettingDialog(this, true).allShow((dialog, voiceOn, coinSoundOn, clickSoundOn) ->
                onSettingsChosen(dialog, voiceOn, coinSoundOn, clickSoundOn));
    }

    public final void onSettingsChosen(Dialog dialog, boolean voiceOn, boolean coinSoundOn, boolean clickSoundOn) {
        applySettings(voiceOn, coinSoundOn, clickSoundOn);
        dialog.dismiss();
    }

    /**
     * Writes the two sound toggles directly, but changes the voice channel only when its setting
     * changes. For example, with allBgOpen false and voiceOn true, the flag is written first so
     * that startVoice sees it as true and enables audio; when voiceOn matches the stored value,
     * nothing starts or stops.
     */
    public void applySettings(boolean voiceOn, boolean coinSoundOn, boolean clickSoundOn) {
        App.getConfig().allGameOpen = coinSoundOn;
        App.getConfig().allBtnOpen = clickSoundOn;
        if (App.getConfig().allBgOpen) {
            App.getConfig().allBgOpen = voiceOn;
            if (!voiceOn) {
                stopVoice();
            }
        } else {
            App.getConfig().allBgOpen = voiceOn;
            if (voiceOn) {
                startVoice();
            }
        }
    }

    /**
     * Feedback is allowed only while seated. The game id is parsed with 3 as the second argument
     * to NumberUtils.parseInt, and is sent together with the device mac, the device name, the room
     * id and the seat as text.
     */
    public final void onFeedbackClick(View v) {
        if (!isOnSeat() || UserUtils.isFastClick()) {
            return;
        }
        notifyCoinEvent();
        int gameId = NumberUtils.parseInt(UserManager.getInstance().getGameId(), 3);
        new GameFeedbackDialog(this).showFeedback(gameId, UserManager.getInstance().getMac(), UserManager.getInstance().getDeviceName(), roomIdText, String.valueOf(currentSeat));
    }

    private void onBackClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        onBackPressed();
    }

    /**
     * Reporting works only for a logged-in user who is not seated, and only while UserManager
     * holds a non-empty playerId for the current occupant.
     */
    private void onReportClick(View v) {
        if (UserUtils.isFastClick() || !checkLogin()) {
            return;
        }
        if (isOnSeat()) {
            return;
        }
        if (TextUtils.isEmpty(UserManager.getInstance().playerId)) {
            return;
        }
        new ReportDialog(this).showReport();
    }

    /**
     * Passes true to the onSeatAction hook after the login check.
     */
    private void onSeatClick(View v) {
        if (UserUtils.isFastClick() || !checkLogin()) {
            return;
        }
        onSeatAction(true);
    }

    private void onRankClick(View v) {
        if (UserUtils.isFastClick() || !checkLogin()) {
            return;
        }
        new GameRankDialog(this, true, 999).showRank();
    }

    /**
     * Opens the rules page by appending "2" to RULE_URL.
     */
    private void onRuleClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        new WebDialog(this).loadUrl(AppConstants.RULE_URL + "2");
    }

    private void onCoinClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        notifyCoinEvent();
        onCoinAction();
    }

    /**
     * Hook for the coin action button; empty here.
     */
    public void onCoinAction() {

    }

    /**
     * Uses a shorter 200 ms fast-click window so single coins can be tapped quickly. The request
     * is refused while automatic coin is running, or while autoCoinButton is disabled during its
     * 3-second ten-coin lockout.
     */
    public final void onInvestClick(View v) {
        if (UserUtils.isFastClick(200L)) {
            return;
        }
        notifyCoinEvent();
        if (atView.isAuto()) {
            showToast("请先取消自动投币");
        } else if (!autoCoinButton.isEnabled()) {
            showToast("投币正在进行中，请稍后");
        } else {
            onCoinRequest(1);
        }
    }

    /**
     * Requests 10 coins at once and greys out its own button, changing its background and text
     * colors, for 3000 ms until enableAutoCoin restores it. It is refused while automatic coin
     * runs or while the single-coin button is disabled.
     */
    private void onAutoCoinClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        notifyCoinEvent();
        if (atView.isAuto()) {
            showToast("请先取消自动投币");
        } else if (!coinButton.isEnabled()) {
            showToast("投币正在进行中，请稍后");
        } else {
            autoCoinButton.setEnabled(false);
            autoCoinButton.setBackgroundResource(R.drawable.o6);
            coinTextView.setTextColor(getResColor(R.color.L0));
            autoCoinTextView.setTextColor(getResColor(R.color.L0));
            onCoinRequest(10);
            autoCoinButton.postDelayed(() -> enableAutoCoin(), 3000L);
        }
    }

    /**
     * Runs from a delayed post, so it checks autoCoinButton for null before restoring the enabled
     * state and colors.
     */
    public final void enableAutoCoin() {
        if (autoCoinButton == null) {
            return;
        }
        autoCoinButton.setEnabled(true);
        autoCoinButton.setBackgroundResource(R.drawable.n6);
        coinTextView.setTextColor(getResColor(R.color.Z1));
        autoCoinTextView.setTextColor(getResColor(R.color.Z1));
    }

    /**
     * Toggles automatic coin: when it is running the tap stops it; otherwise both coin buttons
     * must be enabled before the onAutoCoinStart hook is called.
     */
    public final void onCoinButtonClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        notifyCoinEvent();
        if (atView.isAuto()) {
            resetAtView();
        } else {
            if (coinButton.isEnabled() && autoCoinButton.isEnabled()) {
                onAutoCoinStart();
            } else {
                showToast("投币正在进行中，请稍后");
            }
        }
    }

    public void onAutoCoinStart() {

    }

    /**
     * Type 0 in updateAtView stops the automatic run and shows the idle tip.
     */
    public void resetAtView() {
        updateAtView(0, 0, 0);
    }

    /**
     * Restarts the exit timer only while its layout is showing, so that opening a payment dialog
     * delays the automatic exit.
     */
    public void cancelExitGame() {
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.resetTimer();
        }
    }

    /**
     * Type 0 stops the automatic run; any other type starts it with the given counts and shows the
     * running tip.
     */
    public void updateAtView(int type, int times, int autoTimes) {
        if (type == 0) {
            atView.setTip(getString(R.string.L5));
            atView.stopAuto();
        } else {
            atView.setTip(getString(R.string.s0));
            atView.startAuto(times, autoTimes);
        }
    }

    /**
     * When the card gift dialog closes while it still reports that a recharge is needed, the
     * deposit dialog opens on its current tab.
     */
    public final void onCardGiftDismiss(DialogInterface dialog) {
        if (cardGiftDialog.needsRecharge()) {
            showPlayDialog(0);
        }
    }

    public final void onMatchDismiss(DialogInterface dialog) {
        onDepositDismissed();
    }

    /**
     * Unlike clearRefreshFlag, this also calls onTimerStop, and only when the flag was non-zero.
     */
    public void resetRefreshFlag() {
        if (refreshFlag == 0) {
            return;
        }
        refreshFlag = 0;
        onTimerStop();
    }

    public synchronized void onTimerStop() {
    }

    private void resetTabs() {
        selfPlayerTab.setSelected(false);
        otherPlayerTab.setSelected(false);
        idleTab.setSelected(false);
        otherPlayerTab.setVisibility(View.INVISIBLE);
        idleTab.setVisibility(View.INVISIBLE);
        selfPlayerTab.setVisibility(View.INVISIBLE);
    }

    /**
     * While seated, Back opens the exit menu instead of leaving, so leaving the seat goes through
     * onMenuConfirm.
     */
    @Override
    public void onBackPressed() {
        if (isOnSeat()) {
            showExitMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Created once; its dismissal is reported to the onLotteryVisible(false) hook.
     */
    public synchronized LotteryDialog getLotteryDialog() {
        if (lotteryDialog == null) {
            lotteryDialog = new LotteryDialog(this);
            lotteryDialog.setOnDismissListener(dialog -> onLotteryDismiss(dialog));
        }
        return lotteryDialog;
    }

    private synchronized void showResultDialog(DeviceUserBaseBean baseBean) {
        if (TextUtils.isEmpty(baseBean.score) || isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (NumberUtils.toDouble(baseBean.score, 0) > 0.0) {
            if (scoreTipDialog == null) {
                scoreTipDialog = new ResultDialog(this, null, dialog -> onScoreTipConfirm(dialog));
            }
            if (!scoreTipDialog.isShowing()) {
                scoreTipDialog.showMessage(baseBean.score);
            }
        } else {
            if (noScoreDialog == null) {
                noScoreDialog = new NoScoreDialog(this, null, dialog -> onNoScoreConfirm(dialog));
            }
            if (!noScoreDialog.isShowing()) {
                noScoreDialog.showDialog();
            }
        }
    }

    /**
     * Both settlement dialogs call onTimerStop before they close.
     */
    private void onScoreTipConfirm(Dialog dialog) {
        onTimerStop();
        dialog.dismiss();
    }

    public final void onNoScoreConfirm(Dialog dialog) {
        onTimerStop();
        dialog.dismiss();
    }

    private void onProgressClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        showPlayDialog(0);
    }

    /**
     * Bound to idleTab. It disables all coin buttons and calls onTimerStop.
     */
    private void onChargeClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        notifyCoinEvent();
        setButtonsEnabled(false);
        onTimerStop();
    }

    /**
     * Builds the deposit dialog once, so its title keeps the deviceNumber from the first call. If
     * it is already showing, nothing happens. Otherwise the exit timer is restarted, then type 0
     * reloads the current tab and any other type opens the score tab.
     */
    public synchronized void showPlayDialog(int type) {
        if (depositDialog == null) {
            String title = String.format("游戏_魔方联机_%s", deviceNumber);
            depositDialog = new GameDepositDialog(this, true, title, roomIdText);
            depositDialog.setOnDismissListener(dialog -> onMatchDismiss(dialog));
        }
        if (depositDialog.isShowing()) {
            return;
        }
        cancelExitGame();
        if (type == 0) {
            depositDialog.reloadCurrentTab();
        } else {
            depositDialog.onScoreTabClicked();
        }
    }

    /**
     * Confirming leaves the seat through onMenuConfirm; cancelling restarts the seat countdown
     * through onMenuCancel.
     */
    public synchronized void showExitMenu() {
        if (menuDialog == null) {
            menuDialog = new ExitConfirmDialog(this, dialog -> onMenuConfirm(dialog), dialog -> onMenuCancel(dialog));
        }
        if (menuDialog.isShowing()) {
            return;
        }
        menuDialog.showConfirm();
    }

    /**
     * The displayed value is amount multiplied by deviceNumber through NumberUtils with scale 2,
     * then rounded to an int; confirming starts automatic coin with the chosen counts.
     */
    public synchronized void showAmountDialog(int amount) {
        if (amountDialog == null) {
            amountDialog = new AmountDialog(this, (times, autoTimes) -> onAmountConfirm(times, autoTimes));
        }
        if (amountDialog.isShowing()) {
            return;
        }
        int autoTimes = NumberUtils.roundToInt(NumberUtils.multiply(String.valueOf(amount), deviceNumber, 2), 2);
        amountDialog.showAmount(autoTimes);
    }

    /**
     * showCountdown does nothing if the countdown is already visible, so cancelling never restarts
     * a running countdown.
     */
    public final void onMenuCancel(Dialog dialog) {
        showCountdown();
        dialog.dismiss();
    }

    /**
     * Un-pauses before hiding and stopping, so the next showCountdown starts from a clean state.
     */
    public void hideCountdown() {
        if (countdownView.getVisibility() == View.VISIBLE) {
            countdownView.setPaused(false);
            countdownView.setVisibility(View.INVISIBLE);
            countdownView.stop();
        }
    }

    /**
     * Ignored when the user is no longer seated by the time the dialog confirms.
     */
    public final void onAmountConfirm(int times, int autoTimes) {
        if (!isOnSeat()) {
            return;
        }
        updateAtView(1, times, autoTimes);
    }

    public synchronized void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new GameLoadingDialog(this);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.showLoading();
    }

    public void updateScore(String totalScore, String coin) {
        coinScoreView.setTextValue(totalScore);
        progressBar.setTextValue(coin);
    }

    /**
     * When flag is true, only the coin value is updated and the total score and coin labels are
     * left as they are.
     */
    public void updateScoreCoin(boolean flag, ScoreCoinBean coinBean) {
        updateCoinValue(coinBean.score);
        if (!flag) {
            updateScore(coinBean.totalScore, coinBean.coin);
        }
    }

    public GameTipDialog getTipDialog() {
        if (tipDialog == null) {
            tipDialog = new GameTipDialog(this);
        }
        return tipDialog;
    }

    /**
     * Starts the countdown only from the hidden state, clearing any pause first.
     */
    public void showCountdown() {
        if (countdownView.getVisibility() == View.VISIBLE) {
            return;
        }
        countdownView.setPaused(false);
        countdownView.setVisibility(View.VISIBLE);
        countdownView.start();
    }

    /**
     * The timer starts only when the layout moves from GONE to VISIBLE, so repeated calls do not
     * restart it. A non-zero cardId shows the card tip even when the layout was already showing.
     */
    public void showExitGame(int cardId) {
        if (exitGameLayout.getVisibility() == View.GONE) {
            exitGameLayout.setVisibility(View.VISIBLE);
            exitGameLayout.startTimer();
        }
        if (cardId != 0) {
            exitGameLayout.showCardTip();
        }
    }

    public void hideExitGame() {
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.setVisibility(View.GONE);
            exitGameLayout.stopTimer();
        }
    }

    /**
     * Checks the network first and then the server connection, and shows a toast only for the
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
     * When offline the menu stays open, so the user can try again.
     */
    private void onMenuConfirm(Dialog dialog) {
        if (!isOpen()) {
            return;
        }
        exitSeat(1);
        dialog.dismiss();
    }

    /**
     * Closes an active team by sending teamCommand(0), stops automatic coin and re-arms snapshot
     * capture, then passes the action to onSeatStateChanged: 1 comes from the exit menu and 2 from
     * the countdown timeout.
     */
    private synchronized void exitSeat(int action) {
        if (teamView.getVisibility() == View.VISIBLE) {
            //关闭组队
            UserManager.getInstance().send(GameCommand.teamCommand(0));
        }
        resetAtView();
        resetSnapshotState();
        onSeatStateChanged(action);
    }

    /**
     * The join countdown plays only while gameNick is unselected and GONE. onSeatJoined selects
     * it, and in this class only initViews clears it, so it runs once per activity.
     */
    private void showGameNick() {
        if (gameNick.isSelected() || gameNick.getVisibility() != View.GONE) {
            return;
        }
        gameNick.setVisibility(View.VISIBLE);
        gameNick.startTimer();
    }

    /**
     * Setting the state to 0 before re-adding the listener lets the next frame be captured.
     */
    public void resetSnapshotState() {
        snapshotState = 0;
        refreshFrameListener();
    }

    public void setSpectator(boolean flag) {
        spectatorFlag = flag;
    }

    /**
     * Turns the single, ten-coin and automatic coin controls on or off together.
     */
    public void setButtonsEnabled(boolean flag) {
        atView.setEnabled(flag);
        coinButton.setEnabled(flag);
        autoCoinButton.setEnabled(flag);
    }

    public void setGameNickSelected(boolean selected) {
        gameNick.setSelected(selected);
    }

    /**
     * Coin buttons, disabled in initViews, are enabled only here, when the join countdown ends.
     */
    public final void onSeatJoined() {
        setButtonsEnabled(true);
        setGameNickSelected(true);
        gameNick.setVisibility(View.GONE);
        if (isOnSeat()) {
            showToast("上机成功");
        }
    }

    /**
     * Hook that receives the leave reason from exitSeat; empty here.
     */
    public synchronized void onSeatStateChanged(int state) {
    }

    /**
     * Hook called with false after a successful device result; empty here.
     */
    public void onDeviceReady(boolean ready) {
    }

    /**
     * Hook for result code 1001; empty here.
     */
    public void onDeviceFull() {
    }

    public void onExtraAction() {
    }

    /**
     * Hook called with true from the seat button; empty here.
     */
    public void onSeatAction(boolean hasFinished) {
    }

    /**
     * Hook called with true from the card area, only while seated; empty here.
     */
    public void onCardAction(boolean hasFinished) {
    }

    public void onLotteryVisible(boolean visible) {
    }

    /**
     * Hook that receives the task type to claim; empty here.
     */
    public void onTaskSelected(int taskType) {
    }

    /**
     * Releases every dialog and custom view that may have been created, then clears the adapter's
     * activity reference. super.onDestroy runs last so the cleanup can still use the activity.
     */
    @Override
    public void onDestroy() {
        if (depositDialog != null) {
            depositDialog.onDestroy();
        }
        if (amountDialog != null) {
            amountDialog.onDestroy();
        }
        if (menuDialog != null) {
            menuDialog.onDestroy();
        }
        if (scoreTipDialog != null) {
            scoreTipDialog.onDestroy();
        }
        if (noScoreDialog != null) {
            noScoreDialog.onDestroy();
        }

        if (buyCardDialog != null) {
            buyCardDialog.onDestroy();
        }
        if (loadingDialog != null) {
            loadingDialog.onDestroy();
        }
        if (tipDialog != null) {
            tipDialog.onDestroy();
        }

        if (teamDialog != null) {
            teamDialog.onDestroy();
        }

        destroyGiftDialogs();
        if (nofLayout != null) {
            nofLayout.release();
        }

        if (countdownView != null) {
            countdownView.release();
        }
        if (atView != null) {
            atView.release();
        }
        if (flyNumView != null) {
            flyNumView.release();
        }
        if (dateTextView != null) {
            dateTextView.release();
        }
        if (exitGameLayout != null) {
            exitGameLayout.release();
        }
        if (gameNick != null) {
            gameNick.release();
        }
        if (visitorLayout != null) {
            visitorLayout.release();
        }
        if (gxGameLayout != null) {
            gxGameLayout.release();
        }
        if (buffLayout2 != null) {
            buffLayout2.release();
        }

        if (teamView != null) {
            teamView.release();
        }

        if (lotteryDialog != null) {
            lotteryDialog.onDestroy();
        }

        if (taskAdapter != null) {
            taskAdapter.activity = null;
        }
        // A showing card tip is dismissed before it is destroyed.
        if (cardTipDialog != null) {
            if (cardTipDialog.isShowing()) {
                cardTipDialog.dismiss();
            }
            cardTipDialog.onDestroy();
        }
        AdManager.getInstance().releaseMsgAd();
        super.onDestroy();
    }

    /**
     * Dismisses the visible dialogs when the screen leaves the foreground; the loading and team
     * timer dialogs are left as they are. Automatic coin is stopped if the user's own tab is
     * selected, and the animated admin image is paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (depositDialog != null && depositDialog.isShowing()) {
            depositDialog.dismiss();
        }
        if (amountDialog != null && amountDialog.isShowing()) {
            amountDialog.dismiss();
        }
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        if (scoreTipDialog != null && scoreTipDialog.isShowing()) {
            scoreTipDialog.dismiss();
        }
        if (noScoreDialog != null && noScoreDialog.isShowing()) {
            noScoreDialog.dismiss();
        }
        if (buyCardDialog != null && buyCardDialog.isShowing()) {
            buyCardDialog.dismiss();
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        if (lotteryDialog != null && lotteryDialog.isShowing()) {
            lotteryDialog.dismiss();
        }
        dismissGiftDialogs();
        if (nofLayout != null) {
            nofLayout.pause();
        }
        refreshAtViewIfSelected();
        setGifPlaying(false);
    }

    private void destroyGiftDialogs() {
        if (giftDialog != null) {
            giftDialog.onDestroy();
        }
        if (coinGiftDialog != null) {
            coinGiftDialog.onDestroy();
        }
        if (cardGiftDialog != null) {
            cardGiftDialog.onDestroy();
        }
    }

    private void dismissGiftDialogs() {
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (coinGiftDialog != null && coinGiftDialog.isShowing()) {
            coinGiftDialog.dismiss();
        }
        if (cardGiftDialog != null && cardGiftDialog.isShowing()) {
            // Charge state is reset before dismissing. The dismiss listener reads needsRecharge()
            // and can open the deposit dialog.
            cardGiftDialog.setPayState(0);
            cardGiftDialog.dismiss();
        }
    }

    /**
     * Stops automatic coin only when the tab for the user's own seat is selected.
     */
    public void refreshAtViewIfSelected() {
        if (atView.isAuto() && selfPlayerTab.isSelected()) {
            resetAtView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the animated admin image that onPause stopped.
        setGifPlaying(true);
    }

    /**
     * On resume, an already loaded GIF is restarted; any other drawable, or none, causes the
     * resource to be loaded instead, which is how the image first appears. On pause, only a GIF is
     * stopped. Exceptions are printed and do not propagate.
     */
    public void setGifPlaying(final boolean flag) {
        try {
            if (flag) {
                if (adminButton.getDrawable() != null && (adminButton.getDrawable() instanceof GifDrawable)) {
                    GifDrawable gifFromDrawable = (GifDrawable) adminButton.getDrawable();
                    if (gifFromDrawable != null) {
                        gifFromDrawable.start();
                    }
                } else {
                    ImageLoader.loadResource(adminButton, R.drawable.D6);
                }
            } else {
                if (adminButton.getDrawable() != null && (adminButton.getDrawable() instanceof GifDrawable)) {
                    GifDrawable gifFromDrawable = (GifDrawable) adminButton.getDrawable();
                    if (gifFromDrawable != null) {
                        gifFromDrawable.stop();
                    }
                }
            }
        } catch (final Exception exc) {
            exc.printStackTrace();
        }
    }

    public GameSettingHolderDialog getGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GameSettingHolderDialog(this, true);
        }
        return giftDialog;
    }

    /**
     * Buying a card opens the deposit dialog on its score tab (type 1).
     */
    public final void onBuyCardConfirm() {
        showPlayDialog(1);
    }

    /**
     * Sets up an auto-playing banner with an 800 ms scroll duration; it stays hidden until
     * updateBanner receives data.
     */
    private void initBanner() {
        giftBanner = (BannerViewPager<GiftNewUserBean>) findViewById(R.id.y6);
        giftBanner.setAdapter(new BannerGameGiftKAdapter());
        giftBanner.setIndicatorVisibility(8);
        giftBanner.setIndicatorStyle(4);
        giftBanner.setScrollDuration(800);
        giftBanner.setAutoPlay(true);
        giftBanner.setVisibility(View.GONE);
        giftBanner.setOnPageClickListener((view, position) -> onGiftItemClick(view, position));
    }

    /**
     * Positions beyond the current data are ignored. chargeFlag 0, 1 and 2 open the general, coin
     * and card gift dialogs; any other value does nothing.
     */
    public final void onGiftItemClick(View view, int position) {
        if (giftBanner.getData().size() <= position) {
            return;
        }
        GiftNewUserBean giftBean = giftBanner.getData().get(position);
        if (UserUtils.isFastClick() || giftBean == null) {
            return;
        }
        if (giftBean.chargeFlag == 0) {
            getGiftDialog().showGift(giftBean);
        } else if (giftBean.chargeFlag == 1) {
            getCoinGiftDialog().showGift(giftBean);
        } else if (giftBean.chargeFlag == 2) {
            getCardGiftDialog().showCardGift(giftBean);
        }
    }

    /**
     * Created once with a dismiss listener that may open the deposit dialog; see
     * onCardGiftDismiss.
     */
    public CardGiftDialog getCardGiftDialog() {
        if (cardGiftDialog == null) {
            cardGiftDialog = new CardGiftDialog(this, true);
            cardGiftDialog.setOnDismissListener(dialog -> onCardGiftDismiss(dialog));
        }
        return cardGiftDialog;
    }

    public CoinGiftDialog getCoinGiftDialog() {
        if (coinGiftDialog == null) {
            coinGiftDialog = new CoinGiftDialog(this, true);
        }
        return coinGiftDialog;
    }

    public void onExitTimerStop() {
        hideExitGame();
        // The screen closes on exit timeout only when not seated, not in admin mode, and
        // isGameTypeOpen(2) is true.
        if (!isOnSeat() && !App.getConfig().admin && App.getConfig().isGameTypeOpen(2)) {
            finish();
        }
    }

    /**
     * Clears the flag without calling the onTimerStop hook.
     */
    public void clearRefreshFlag() {
        if (refreshFlag == 0) {
            return;
        }
        refreshFlag = 0;
    }

    // 1: 自己在机位上, 2: 他人在机位上, 其他: 空机位
    private void updateTabState(int flag) {
        if (flag == 1) {
            if (selfPlayerTab.isSelected()) {
                return;
            }
            selfPlayerTab.setSelected(true);
            otherPlayerTab.setSelected(false);
            idleTab.setSelected(false);
            otherPlayerTab.setVisibility(View.GONE);
            idleTab.setVisibility(View.GONE);
            selfPlayerTab.setVisibility(View.VISIBLE);
            resetAtView();
        } else if (flag == 2) {
            if (otherPlayerTab.isSelected()) {
                return;
            }
            selfPlayerTab.setSelected(false);
            otherPlayerTab.setSelected(true);
            idleTab.setSelected(false);
            otherPlayerTab.setVisibility(View.VISIBLE);
            idleTab.setVisibility(View.GONE);
            selfPlayerTab.setVisibility(View.GONE);
            resetAtView();
        } else {
            if (idleTab.isSelected()) {
                return;
            }
            selfPlayerTab.setSelected(false);
            otherPlayerTab.setSelected(false);
            idleTab.setSelected(true);
            otherPlayerTab.setVisibility(View.GONE);
            idleTab.setVisibility(View.VISIBLE);
            selfPlayerTab.setVisibility(View.GONE);
            resetAtView();
        }
    }

    /**
     * Reports the lottery dialog's dismissal as onLotteryVisible(false).
     */
    private void onLotteryDismiss(DialogInterface dialog) {
        onLotteryVisible(false);
    }

    /**
     * Hook that receives voice status text from VoiceManager.start; empty here.
     */
    public void onVoiceStatus(String status) {

    }

    /**
     * Runs when the team view's timer ends, but only for a seated user: it swaps the inline view
     * for the team timer dialog.
     */
    private void hideTeamView() {
        if (!isOnSeat()) {
            return;
        }
        teamView.setVisibility(View.GONE);
        getTeamDialog().showTimer();
    }

    /**
     * Created once. Starting a team sends teamCommand(1), sets the seat countdown maximum to 90
     * and pauses it. A timeout sends teamCommand(0) and goes through onTimerFinish, which closes
     * this dialog first.
     */
    public TeamTimerDialog getTeamDialog() {
        if (teamDialog == null) {
            teamDialog = new TeamTimerDialog(this, new TeamTimerDialog.TeamTimerListener() {
                @Override
                public void onTeamStart() {
                    UserManager.getInstance().send(GameCommand.teamCommand(1));
                    countdownView.setMax(90);
                    countdownView.setPaused(true);
                }

                @Override
                public void onTeamTimeout() {
                    showToast("组队时间已截止，正在为您下机...");
                    UserManager.getInstance().send(GameCommand.teamCommand(0));
                    onTimerFinish();
                }
            });
        }
        return teamDialog;
    }

    /**
     * Ends a seat countdown. It only pauses the countdown when the countdown is hidden, when the
     * device is offline or disconnected, while loading is shown, or while the card tip state is 1.
     * Otherwise it stops and hides the countdown and leaves the seat with action 2.
     */
    public void onTimerFinish() {
        if (teamDialog != null && teamDialog.isShowing()) {
            teamDialog.dismiss();
        }
        if (countdownView.getVisibility() != View.VISIBLE || !UserUtils.isNetworkAvailable() || !UserManager.getInstance().isConnected() || (loadingDialog != null && loadingDialog.isShowing())) {
            countdownView.setPaused(true);
            return;
        }
        if (cardTipState == 1) {
            countdownView.setPaused(true);
            return;
        }
        countdownView.stop();
        countdownView.setVisibility(View.INVISIBLE);
        exitSeat(2);
    }

    /**
     * Gives gameHeadView the card holder view; clicks on the back layout go to the onCardAction
     * hook.
     */
    public void initCardView() {
        View backLayout = findViewById(R.id.A1);
        cardTextView = findViewById(R.id.v1);
        cardHolderView = findViewById(R.id.F1);
        gameHeadView.setCardView(cardHolderView);

        backLayout.setOnClickListener(v -> onCardActionClick(v));
    }

    /**
     * Ignored unless seated.
     */
    public final void onCardActionClick(View v) {
        if (UserUtils.isFastClick() || !isOnSeat()) {
            return;
        }
        onCardAction(true);
    }

    /**
     * Copies the player's avatar and the room info into the header views.
     */
    public void updateAvatar(DeviceUserBaseBean baseBean) {
        avatarLayout.setAvatar(baseBean.playInfo);
        gameHeadView.setRoomInfo(baseBean.roomInfo, baseBean.roomNum);
    }

    /**
     * Rebuilds the seat panel from the first play bean. Without one the seat is empty: the tabs,
     * card view, team view and countdown are reset and the exit timer starts. With one, the seat
     * counts as the user's own only when its userId is non-empty and equals the configured userId;
     * any other value is treated as another player.
     */
    public void updatePlayer(DeviceUserBaseBean baseBean, int seat) {
        visitorLayout.setRoomInfo(baseBean.mRoomInfo);
        DeviceUserBean userBean = baseBean.getPlayBean(0);
        // The empty seat ends with lastScore at "0": lang is already hidden, so
        // updateCoinValue("0") either takes the not-seated branch or the zero branch and stores
        // "0" in both cases.
        if (userBean == null) {
            UserManager.getInstance().setPlayer(null, null, null);
            rankLayout2.setVisibility(View.GONE);
            levelLayout2.setVisibility(View.GONE);
            lang.setVisibility(View.INVISIBLE);
            networkView.setTextValue(getString(R.string.e6));
            avatarView.setImageResource(R.drawable.X3);
            headWearImage.setVisibility(View.INVISIBLE);
            resetAtView();
            updateTabState(0);
            cardView.setVisibility(View.INVISIBLE);
            if (teamView.getVisibility() == View.VISIBLE) {
                teamView.setVisibility(View.GONE);
                teamView.stopTimer();
            }
            gameHeadView.setCardId(0);
            showExitGame(0);
            updateCoinValue("0");
            hideCountdown();
            resetRefreshFlag();
            setPlayState(0);
        } else {
            UserManager.getInstance().setPlayer(userBean.userId, userBean.userNick, userBean.userImage);
            // The nickname is masked as "***" when isGameTypeOpen(2) is false.
            networkView.setTextValue(App.getConfig().isGameTypeOpen(2) ? userBean.userNick : "***");
            ImageLoader.loadUrl(avatarView, userBean.userImage, R.drawable.Oh, R.drawable.Oh);

            if (userBean.mHeadWear == 0) {
                headWearImage.setVisibility(View.INVISIBLE);
            } else {
                headWearImage.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(headWearImage, userBean.mHeadWear);
            }

            // The rank badge is shown only to admins, and only when the player has a rank name.
            if (!TextUtils.isEmpty(userBean.rankName) && App.getConfig().admin) {
                rankLayout2.setVisibility(View.VISIBLE);
                levelText.setTextValue(userBean.rankName);
                ImageLoader.loadUrl(rankIconView, userBean.rankUrl, R.drawable.ti, R.drawable.ti);
            } else {
                rankLayout2.setVisibility(View.GONE);
            }
            if (userBean.mLvIcon == 0) {
                levelLayout2.setVisibility(View.GONE);
            } else {
                levelLayout2.setVisibility(View.VISIBLE);
                levelTipView.setTextValue(userBean.mLvTip);
                ImageLoader.loadResource(levelIconView, userBean.mLvIcon);
            }

            // lang is set before the other calls in each branch because isOnSeat reads it; showing
            // it in the own-seat branch marks the user as seated for everything that follows.
            if (TextUtils.isEmpty(userBean.userId) || !TextUtils.equals(userBean.userId, App.getConfig().userId)) {
                lang.setVisibility(View.INVISIBLE);
                updateTabState(2);
                cardView.setVisibility(View.INVISIBLE);
                gameHeadView.setCardId(userBean.cardIdOther);
                showExitGame(userBean.cardIdOther);
                updateCoinValue("0");
                hideCountdown();
                clearRefreshFlag();
                setPlayState(0);
            } else {
                lang.setVisibility(View.VISIBLE);
                updateTabState(1);
                cardView.setVisibility(View.VISIBLE);
                gameHeadView.setCardId(userBean.cardIdOther);
                hideExitGame();
                // showGameNick starts the join countdown only once; its end calls onSeatJoined,
                // which enables the coin buttons.
                showGameNick();
                showCountdown();
                setPlayState(1);
            }
        }
    }

    /**
     * Handles the result codes: 1 refreshes the whole seat; 1001 calls onDeviceFull; 1002 and 1003
     * show a toast; 1004 refreshes only the player; other codes and null input are ignored. For
     * code 1, voice is stopped and restarted after one second if it is enabled, and the team view
     * is filled only when both sysTime and teamEndTime are non-zero.
     */
    public void handleDeviceResult(DeviceUserBaseBean baseBean, int seat) {
        if (baseBean == null) {
            return;
        }
        if (baseBean.ret == 1) {
            stopVoice();
            notifyCoinHide();
            // Runs before updatePlayer, so the reset to "0" is judged against the previous seat
            // state.
            updateCoinValue("0");
            updatePlayer(baseBean, seat);
            updateScore(baseBean.totalScore, baseBean.coin);
            if (App.getConfig().allBgOpen) {
                cardView.postDelayed(() -> startVoiceIfNeeded(), 1000L);
            }
            if (baseBean.sysTime != 0 && baseBean.teamEndTime != 0) {
                teamView.setTeam(baseBean);
            }
            onDeviceReady(false);
        } else if (baseBean.ret == 1001) {
            onDeviceFull();
        } else if (baseBean.ret == 1002) {
            showToast(getString(R.string.y4));
        } else if (baseBean.ret == 1003) {
            showToast(getString(R.string.l4));
        } else if (baseBean.ret == 1004) {
            updatePlayer(baseBean, seat);
        }
    }

    /**
     * For code 1 the score labels are always updated. A settlement carrying a non-empty mac that
     * differs from this device's mac only shows a toast; otherwise the seat is refreshed, the
     * result dialog opens and the amount, menu and card tip dialogs close. Code 1004 only
     * refreshes the player.
     */
    public void handleScoreResult(DeviceUserBaseBean baseBean, int seat) {
        if (baseBean.ret == 1) {
            coinScoreView.setTextValue(baseBean.totalScore);
            progressBar.setTextValue(baseBean.coin);
            // 其他设备上的结算不在本机展示
            if (!TextUtils.isEmpty(baseBean.mac) && !TextUtils.equals(baseBean.mac, UserManager.getInstance().getMac())) {
                showToast(getString(R.string.r4));
            } else {
                updatePlayer(baseBean, seat);
                showResultDialog(baseBean);
                dismissAllDialogs();
            }
        } else if (baseBean.ret == 1004) {
            updatePlayer(baseBean, seat);
        }
    }

    /**
     * Closes only the amount, exit menu and card tip dialogs, whichever are showing.
     */
    public void dismissAllDialogs() {
        if (amountDialog != null && amountDialog.isShowing()) {
            amountDialog.dismiss();
        }
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        if (cardTipDialog != null && cardTipDialog.isShowing()) {
            cardTipDialog.dismiss();
        }
    }

    /**
     * Seat state is not stored separately; it depends on updatePlayer keeping lang visible only
     * for the user's own seat.
     */
    public boolean isOnSeat() {
        return lang.getVisibility() == View.VISIBLE;
    }

    /**
     * Runs after a one-second delay, so it skips enabling audio if the screen has gone to the
     * background in the meantime.
     */
    public final void startVoiceIfNeeded() {
        if (isInBackground()) return;
        startVoice();
    }

    /**
     * Hook that receives the number of coins to request (1 or 10); empty here.
     */
    public void onCoinRequest(int times) {

    }

    /**
     * Saves the frame and compresses it once: snapshotState is set to 1 first, so any frames that
     * arrive before the listener is removed are ignored. An empty saved path skips compression,
     * and the listener removal is posted to the UI thread.
     */
    @Override
    public void onFrame(Bitmap bitmap) {
        if (snapshotState != 0) {
            return;
        }
        snapshotState = 1;
        try {
            String path = UserUtils.saveBitmap(this, snapshotName, bitmap, snapshotView);
            if (!TextUtils.isEmpty(path)) {
                compressImage(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            runOnUiThread(() -> removeFrameListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a play mode set, the conference is joined with the device's SFU address, name, password
     * and token URL. Without one, VoiceManager is started 100 ms later through initVoice.
     */
    public void joinConference(DeviceLitBean baseBean) {
        if (hasPlayMode()) {
            ConferenceManager.getInstance().join(videoRenderer, App.getConfig().allBgOpen, baseBean.mSfuIp, baseBean.mSfuName, baseBean.mSfuPwd, baseBean.mSfuTokenUrl, playMode);
        } else {
            videoRenderer.postDelayed(() -> initVoice(), 100L);
        }
    }

    public boolean hasPlayMode() {
        return !TextUtils.isEmpty(playMode);
    }

    /**
     * Removes the listener before adding it again so that it is never registered twice; a scale of
     * 1.0 delivers frames at full size.
     */
    private void refreshFrameListener() {
        try {
            videoRenderer.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoRenderer.addFrameListener(this, 1.0F);
    }

    private void removeFrameListener() {
        videoRenderer.removeFrameListener(this);
    }

    /**
     * Creating, refreshing and restarting the loop happen together, so each new list replaces the
     * banner pages.
     */
    public void updateBanner(List<GiftNewUserBean> dataBeans) {
        // The banner is hidden and its loop stopped for null or empty data, or when
        // isGameTypeOpen(2) is false.
        if (dataBeans == null || dataBeans.size() == 0 || !App.getConfig().isGameTypeOpen(2)) {
            giftBanner.setVisibility(View.GONE);
            giftBanner.stopLoop();
        } else {
            giftBanner.setVisibility(View.VISIBLE);
            giftBanner.create(dataBeans);
            giftBanner.refresh();
            giftBanner.startLoop();
        }
    }

    /**
     * Shows the coin text and flies the increase. Seated with lastScore "10" and new value "15":
     * the difference is subtracted at scale 0, "+5" flies, the win sound plays and lastScore
     * becomes "15". A value of "8" only stores "8". While not seated with lastScore empty or "0",
     * the value is just stored.
     */
    private void updateCoinValue(String coinValue) {
        if (TextUtils.isEmpty(coinValue)) {
            return;
        }
        String text = String.format(getString(R.string.t5), coinValue);
        coinRefreshView.setTextValue(text);
        if (!isOnSeat() && (TextUtils.isEmpty(lastScore) || TextUtils.equals("0", lastScore))) {
            lastScore = coinValue;
            return;
        }
        if (TextUtils.equals("0", coinValue) || !NumberUtils.isGreater(coinValue, TextUtils.isEmpty(lastScore) ? "0" : lastScore)) {
            lastScore = coinValue;
            return;
        }
        // 分数增加时飘出增加的差值
        String pp = NumberUtils.subtract(coinValue, TextUtils.isEmpty(lastScore) ? "0" : lastScore, 0);
        lastScore = coinValue;
        flyNumView.showNum("+" + pp);
        if (isOnSeat()) {
            notifyCoinShow();
        }
    }

    /**
     * Runs only while the voice setting is on and audio is not already enabled, using conference
     * publishing or VoiceManager depending on playMode.
     */
    public void startVoice() {
        if (App.getConfig().allBgOpen && !audioEnabled) {
            audioEnabled = true;
            if (hasPlayMode()) {
                ConferenceManager.getInstance().setPublish(true);
            } else {
                VoiceManager.getInstance().setAudioEnabled(true);
            }
        }
    }

    /**
     * Clears audioEnabled unconditionally so the next startVoice call can enable audio again.
     */
    public void stopVoice() {
        audioEnabled = false;
        if (hasPlayMode()) {
            ConferenceManager.getInstance().setPublish(false);
        } else {
            VoiceManager.getInstance().setAudioEnabled(false);
        }
    }

    /**
     * Starts VoiceManager with the current voice setting, sends its status to onVoiceStatus, then
     * attaches this activity.
     */
    private void initVoice() {
        VoiceManager.getInstance().start(App.getConfig().allBgOpen, videoRenderer, this::onVoiceStatus);
        VoiceManager.getInstance().attach(this);
    }

    /**
     * Shows the recovery tip only when no tip is currently animating (standUpButton is GONE) and
     * the tip text is non-empty. The animation hides the button again at its end, which allows the
     * next tip.
     */
    public void showRecoveryTip(ScoreCoinBean coinBean) {
        String tbjTip = coinBean.getTbjTip();
        if (standUpButton.getVisibility() != View.GONE || TextUtils.isEmpty(tbjTip)) {
            return;
        }
        standUpButton.setVisibility(View.VISIBLE);
        messageButton.setTextValue("+" + coinBean.recoveryNum);
        gameButtonLeft.setTextValue(tbjTip);
        notifyCoinShow();
        if (recoveryAnim == null) {
            recoveryAnim = createStandUpAnimation();
        }
        standUpButton.startAnimation(recoveryAnim);
    }

    /**
     * Moves the view up by five times its own height over 3 seconds. Because fillAfter is false,
     * the view returns to its place, and the end listener then hides it.
     */
    private TranslateAnimation createStandUpAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -5.0f);
        translateAnimation.setFillAfter(false);
        translateAnimation.setFillBefore(true);
        translateAnimation.setDuration(3000L);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (standUpButton != null) {
                    standUpButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return translateAnimation;
    }

    /**
     * Created once; confirming opens the deposit dialog on its score tab.
     */
    public void showBuyCard() {
        if (buyCardDialog == null) {
            buyCardDialog = new BuyCardTipDialog(this);
            buyCardDialog.createBuyCardTip(() -> onBuyCardConfirm());
        }
        if (buyCardDialog.isShowing()) {
            return;
        }
        buyCardDialog.showTip();
    }

    /**
     * Admin and test users never see the card tip, and cardTipState is not updated for them. For
     * other users, flag 1 opens the tip if it is not showing, and any other flag closes it. The
     * stored state then decides whether onTimerFinish may leave the seat.
     */
    public void showCardTip(int flag) {
        if (App.getConfig().admin || App.getConfig().isTestUser()) {
            return;
        }
        cardTipState = flag;
        if (cardTipDialog == null) {
            cardTipDialog = new CardTipDialog(this);
        }
        if (flag == 1) {
            if (!cardTipDialog.isShowing()) {
                cardTipDialog.showTip(UserManager.getInstance().getMac(), UserManager.getInstance().getGameId(), roomIdText, String.valueOf(currentSeat));
            }
        } else {
            if (cardTipDialog.isShowing()) {
                cardTipDialog.closeTip();
            }
        }
    }

}
