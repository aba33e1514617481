package com.selrivel.mwbox.ui.game.tbj.other;

import ab.CardGiftDialog;
import ab.CoinGiftDialog;
import ab.GameSettingHolderDialog;

import app.dialog.callback.InviteListener;
import app.dialog.callback.TeamInviteDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConstants;

import mvp.BasePresenter;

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
import com.selrivel.mwbox.dialog.sh.tbj.BuyCardDialog;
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
import com.selrivel.mwbox.widget.GxGameLayout;
import com.selrivel.mwbox.widget.MyTimeProgress;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.VisitorLayout;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.bannerview.BannerViewPager;
import com.selrivel.mwbox.widget.buff.BuffConstraintLayout;

import manager.UserManager;
import manager.VoiceManager;

import java.io.File;
import java.util.List;

import ja.GameTipDialog;

import app.dialog.seat.LotteryDialog;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;

import owt.conference.ConferenceManager;

import app.deposit.GameDepositDialog;

import top.zibin.luban.Luban;

import app.dialog.tip.AdDialog;
import app.dialog.tip.GameLoadingDialog;
import app.dialog.tip.NoScoreDialog;
import app.dialog.tip.ResultDialog;

import utils.ActivityUtils;
import utils.AudioController;
import utils.ImageLoader;
import utils.NumberUtils;
import utils.UserUtils;

import xa.AmountDialog;
import xa.CardTipDialog;

import xk.CompressListener;

/**
 * Base screen for a single seat. It also listens for rendered frames to grab one capture per
 * round.
 */
public abstract class TbjPlayerBaseActivity<P extends BasePresenter>
        extends BaseActivity<P>
        implements EglRenderer.FrameListener {
    public int gameMode = INVALID_GAME_MODE;

    // Dialogs
    public GameDepositDialog gameRoomDialog;
    public AmountDialog amountDialog;
    public AdDialog exitDialog;
    public ResultDialog winDialog;
    public NoScoreDialog loseDialog;
    public BuyCardDialog buyCardTipDialog;
    public GameLoadingDialog roomTipDialog;
    public GameTipDialog giftDialog;
    public CardTipDialog rechargeDialog;
    public GameSettingHolderDialog normalGiftDialog;
    public CoinGiftDialog vipGiftDialog;
    public CardGiftDialog cardBuyDialog;
    public LotteryDialog deviceDialog;

    // Views
    public View captureView;
    public SurfaceViewRenderer videoRenderer;
    public GamePlayerAvatarView playerAvatarView;
    public View micView;
    public View settingButton;
    public View adminButton;
    public RefreshView rechargeView;
    public RefreshView cardCountView;
    public View cardView;
    public View taskButton;
    public View inviteView;
    public View bet1Button;
    public View bet10Button;
    public View tab1Button;
    public View tab2Button;
    public RefreshView tab3Button;
    public View buyButton;
    public View tipView;
    public RefreshView tipTextView;
    public RefreshView selfTagView;
    public View hideView;

    public View rankBadgeView;
    public AppCompatImageView rankImage;
    public RefreshView rankNameView;

    public View levelBadgeView;
    public AppCompatImageView levelImage;
    public RefreshView levelTipView;

    public View tipBanner;
    public RefreshView tipTitleView;
    public RefreshView tipScoreView;

    public View ruleView;
    public RefreshView coinView;
    public RefreshView totalScoreView;
    public MyTimeProgress timeProgress;
    public MyTimeTextView timeText;
    public RefreshView bet1Label;
    public RefreshView nickView;
    public RefreshView idView;
    public GameAtView gameAtView;
    public RefreshView leftScoreView;
    public RefreshView rightScoreView;
    public RefreshView bet1Text;
    public RefreshView bet10Text;
    public AppCompatImageView bgImage;
    public RefreshView closeButton;

    public VisitorLayout visitorLayout;
    public FlyNumView flyNumView;
    public ExitGameLayout exitGameLayout;
    public DateTextView dateText;
    public CircleImageView avatarView;
    public CircleImageView headWearView;
    public GameHeadView headView;
    public NofFrameLayout nofLayout;
    public GxGameLayout gxLayout;
    public BuffConstraintLayout buffLayout;
    public BannerViewPager<GiftNewUserBean> giftBanner;

    public AudioController audioController;
    public TranslateAnimation tipAnimation;

    public TbTaskAdapter taskAdapter;
    public String sfuToken;
    public int pageState;
    public int captureState;
    public String lastScore;
    public String deviceMac;
    public String deviceCode;
    public String deviceName;
    public String roomId;
    public String gameMac;
    public boolean mediaPublishing;
    public boolean pendingFlag = false;
    public int pendingState;

    public static boolean isPendingFlag(TbjPlayerBaseActivity baseActivity) {
        return baseActivity.pendingFlag;
    }

    /**
     * Runs clearState only on the first call after pending was set. Repeated calls while
     * pendingState is already PENDING_STATE_RESET do nothing.
     */
    public void clearPending() {
        if (pendingState == PENDING_STATE_RESET) {
            return;
        }
        pendingState = PENDING_STATE_RESET;
        clearState();
    }

    /**
     * Unlike clearPending, this leaves clearState uncalled. It is used when another player takes
     * the seat.
     */
    public void resetPending() {
        if (pendingState != PENDING_STATE_RESET) {
            pendingState = PENDING_STATE_RESET;
        }
    }

    public void setPendingFlag(boolean z) {
        this.pendingFlag = z;
    }

    /**
     * videoEnabled is stored as soundEnabled and audioEnabled as clickSoundEnabled. Publishing
     * changes only when voiceEnabled actually flips: on to off stops it, off to on starts it. The
     * config must be written before startPublish, because startPublish checks voiceEnabled itself.
     */
    public void applySettings(boolean voiceEnabled, boolean videoEnabled, boolean audioEnabled) {
        App.getConfig().soundEnabled = videoEnabled;
        App.getConfig().clickSoundEnabled = audioEnabled;
        if (App.getConfig().voiceEnabled) {
            App.getConfig().voiceEnabled = voiceEnabled;
            if (!voiceEnabled) {
                stopPublish();
            }
        } else {
            App.getConfig().voiceEnabled = voiceEnabled;
            if (voiceEnabled) {
                startPublish();
            }
        }
    }

    @Override
    public void refreshInvite(int i) {
        checkInvite(NumberUtils.parseInt(UserManager.getInstance().getGameType(), 1), new InviteListener() {
            @Override
            public void onInvite(String message) {
                inviteView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel() {
                inviteView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.q;
    }

    /**
     * Views start hidden or locked. The bet controls stay disabled until the seat countdown ends.
     * headView must be found before initCardView. bindClickListeners runs last because it uses
     * views and the adapter assigned above.
     */
    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, findViewById(R.id.Mc));
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        videoRenderer = findViewById(R.id.sh);
        captureView = findViewById(R.id.m6);

        ImageLoader.loadResource(findViewById(R.id.p9), R.drawable.q6);
        ImageLoader.loadResource(findViewById(R.id.o9), R.drawable.q6);
        dateText = findViewById(R.id.hk);
        avatarView = findViewById(R.id.Z1);
        headWearView = findViewById(R.id.f2);
        nickView = findViewById(R.id.Dl);
        idView = findViewById(R.id.Kl);
        selfTagView = findViewById(R.id.sk);
        selfTagView.setVisibility(View.GONE);

        playerAvatarView = findViewById(R.id.Q6);
        playerAvatarView.setVisibility(View.INVISIBLE);
        micView = findViewById(R.id.L9);
        micView.setVisibility(View.INVISIBLE);
        settingButton = findViewById(R.id.P9);
        settingButton.setVisibility(View.INVISIBLE);
        ruleView = findViewById(R.id.Y9);
        coinView = findViewById(R.id.Jj);
        totalScoreView = findViewById(R.id.Qm);

        tipView = findViewById(R.id.Zb);
        tipTextView = findViewById(R.id.ek);
        tipView.setVisibility(View.INVISIBLE);
        // selfTagView and tipTextView are already assigned. With no baseline yet, this only
        // records "0" and shows no gain.
        updateScore("0");

        headView = findViewById(R.id.i2);

        visitorLayout = findViewById(R.id.mp);
        flyNumView = findViewById(R.id.U5);

        nofLayout = findViewById(R.id.te);
        nofLayout.setBaseActivity(this);

        closeButton = findViewById(R.id.ue);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(this::onCloseClick);

        adminButton = findViewById(R.id.j8);
        // INVISIBLE rather than GONE keeps the button's layout space for other users.
        adminButton.setVisibility(App.getConfig().isAdmin || App.getConfig().isInternal() ? View.VISIBLE : View.INVISIBLE);

        inviteView = findViewById(R.id.ii);
        inviteView.setVisibility(View.GONE);
        View hiView = findViewById(R.id.hi);
        hiView.setOnClickListener(this::onChatClickTop);

        taskButton = findViewById(R.id.mn);
        if (App.getConfig().isTaskEnabled(0)) {
            taskButton.setVisibility(View.VISIBLE);
            hiView.setVisibility(View.VISIBLE);
        } else {
            taskButton.setVisibility(View.INVISIBLE);
            hiView.setVisibility(View.GONE);
        }

        timeProgress = findViewById(R.id.Cd);
        timeProgress.setVisibility(View.INVISIBLE);
        timeProgress.setStopTimerListener(this::onTimerStop);

        tab2Button = findViewById(R.id.J0);
        bet1Label = findViewById(R.id.bm);
        tab3Button = findViewById(R.id.dm);

        tab1Button = findViewById(R.id.H0);
        bet1Button = findViewById(R.id.B0);
        leftScoreView = findViewById(R.id.C0);
        rightScoreView = findViewById(R.id.A0);
        bet10Button = findViewById(R.id.E0);
        bet1Text = findViewById(R.id.F0);
        bet10Text = findViewById(R.id.D0);
        gameAtView = findViewById(R.id.G0);
        setPendingFlag(false);
        buyButton = findViewById(R.id.z0);
        hideView = findViewById(R.id.Io);
        hideView.setVisibility(View.INVISIBLE);

        rankBadgeView = findViewById(R.id.pc);
        rankImage = findViewById(R.id.t9);
        rankNameView = findViewById(R.id.jl);
        rankBadgeView.setVisibility(View.GONE);

        levelBadgeView = findViewById(R.id.kc);
        levelImage = findViewById(R.id.Y8);
        levelTipView = findViewById(R.id.Lk);
        levelBadgeView.setVisibility(View.GONE);

        exitGameLayout = findViewById(R.id.F5);
        exitGameLayout.setVisibility(View.GONE);
        exitGameLayout.setStopTimerListener(this::onExitGame);

        tipBanner = findViewById(R.id.Ng);
        tipTitleView = findViewById(R.id.Tg);
        tipScoreView = findViewById(R.id.Pg);
        tipBanner.setVisibility(View.GONE);

        bgImage = findViewById(R.id.Sg);
        ImageLoader.loadResource(bgImage, R.drawable.Ff);

        timeText = findViewById(R.id.Zm);
        timeText.setVisibility(View.GONE);
        setMediaFlag(false);
        setTimerFlag(false);

        gxLayout = findViewById(R.id.c7);
        gxLayout.setVisibility(View.GONE);

        RecyclerView recyclerView = findViewById(R.id.rg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new TbTaskAdapter();
        recyclerView.setAdapter(taskAdapter);
        taskAdapter.setRecyclerView(recyclerView);
        taskAdapter.setActivity(this);
        recyclerView.setVisibility(View.GONE);

        buffLayout = findViewById(R.id.n1);
        buffLayout.setVisibility(View.INVISIBLE);

        rechargeView = findViewById(R.id.qd);
        rechargeView.setVisibility(View.GONE);
        View shareView = findViewById(R.id.pd);
        shareView.setVisibility(App.getConfig().entryFlag == 1 ? View.VISIBLE : View.GONE);
        shareView.setOnClickListener(this::onShareClick);

        initGiftBanner();
        initCardView();
        if (!App.getConfig().isFullMode()) {
            totalScoreView.setVisibility(View.GONE);
            coinView.setVisibility(View.GONE);
        }
        resetTabs();
        bindClickListeners();
    }

    public void initCardView() {
        View cardButton = findViewById(R.id.A1);
        cardCountView = findViewById(R.id.v1);
        cardView = findViewById(R.id.F1);
        headView.setCardView(cardView);
        cardButton.setOnClickListener(this::onCardClick);
    }

    private void initGiftBanner() {
        giftBanner = findViewById(R.id.y6);
        giftBanner.setAdapter(new BannerGameGiftKAdapter());
        // 8 is the value of View.GONE.
        giftBanner.setIndicatorVisibility(8);
        giftBanner.setPageStyle(4);
        giftBanner.setScrollDuration(800);
        giftBanner.setAutoPlay(true);
        giftBanner.setVisibility(View.GONE);
        giftBanner.setOnPageClickListener(this::onGiftItemClick);
    }

    public final void bindClickListeners() {
        findViewById(R.id.B8).setOnClickListener(this::onBackClick);
        avatarView.setOnClickListener(this::onReportClick);
        findViewById(R.id.Rg).setOnClickListener(this::onVoiceClick);
        findViewById(R.id.Qg).setOnClickListener(this::onRankClick);
        adminButton.setOnClickListener(this::onAdminClick);
        taskButton.setOnClickListener(this::onTaskButtonClick);
        selfTagView.setOnClickListener(this::onSelfTagClick);
        micView.setOnClickListener(this::onFeedbackClick);
        settingButton.setOnClickListener(this::onSettingClick);
        ruleView.setOnClickListener(this::onRuleClick);
        coinView.setOnClickListener(this::onRoomClick);
        tab3Button.setOnClickListener(this::onStandUpClick);
        buyButton.setOnClickListener(this::onBuyButtonClick);
        bet1Button.setOnClickListener(this::onBetOneClick);
        bet10Button.setOnClickListener(this::onBetTenClick);
        gameAtView.setOnClickListener(this::onBetAllClick);
        // Closing the auto picker places one single-coin bet unless a bet is already pending.
        gameAtView.setOnGameAtListener(
                new GameAtView.GameAtListener() {
                    @Override
                    public void onAutoFinish(int count) {
                        showIdleHint();
                    }

                    @Override
                    public void onAutoTick(int count) {
                    }

                    @Override
                    public void onAutoCoin() {
                        if (!isPendingFlag(TbjPlayerBaseActivity.this)) {
                            onBet(1);
                        }
                    }
                });
        // The end of the seat countdown unlocks betting through onSeatedSuccess.
        timeText.setStopTimerListener(this::onSeatedSuccess);
        findViewById(R.id.nn).setOnClickListener(this::onHistoryClick);
        taskAdapter.receiveView.setOnClickListener(this::onSkillClick);
        taskAdapter.setOnItemClickListener(this::onTaskItemClick);
    }

    /**
     * The end of the seat countdown unlocks the bet controls and marks timeText selected, which
     * stops showTimerText from running it again.
     */
    public final void onSeatedSuccess() {
        setTimerFlag(true);
        setMediaFlag(true);
        timeText.setVisibility(View.GONE);
        if (isSelfSeated()) {
            showToast("上机成功");
        }
    }

    public final void onBetConfirm(int coinAmount, int scoreAmount) {
        if (isSelfSeated()) {
            updateBetHint(1, coinAmount, scoreAmount);
        }
    }

    /**
     * State 0 stops auto betting with the idle hint. Any other state starts auto betting with the
     * given coin and score amounts.
     */
    public void updateBetHint(int state, int coinAmount, int scoreAmount) {
        if (state == 0) {
            gameAtView.setTip(getString(R.string.L5));
            gameAtView.stopAuto();
        } else {
            gameAtView.setTip(getString(R.string.s0));
            gameAtView.startAuto(coinAmount, scoreAmount);
        }
    }

    /**
     * Only a task that is not yet flagged and whose coin count has reached coinTask can be chosen.
     */
    public final void onTaskItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!UserUtils.isFastClick()) {
            TBJTaskBean bean = taskAdapter.getItem(position);
            if (bean != null && !bean.taskFlag && bean.coin >= bean.coinTask) {
                onTaskSelected(bean.taskType);
            }
        }
    }

    /**
     * The position is checked against the banner data first. chargeFlag 0, 1 and 2 pick the
     * normal, vip and card dialogs; any other value does nothing.
     */
    public final void onGiftItemClick(View view, int position) {
        if (giftBanner.getData().size() > position) {
            GiftNewUserBean bean = giftBanner.getData().get(position);
            if (!UserUtils.isFastClick() && bean != null) {
                if (bean.chargeFlag == 0) {
                    getNormalGiftDialog().showDialog(bean);
                } else if (bean.chargeFlag == 1) {
                    getVipGiftDialog().showDialog(bean);
                } else if (bean.chargeFlag == 2) {
                    getCardGiftDialog().showDialog(bean);
                }
            }
        }
    }

    /**
     * A seated player gets the exit dialog instead of leaving the screen directly.
     */
    @Override
    public void onBackPressed() {
        if (isSelfSeated()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    public final void onBackClick(View view) {
        if (!UserUtils.isFastClick()) {
            onBackPressed();
        }
    }

    public final void onVoiceClick(View view) {
        if (!UserUtils.isFastClick() && checkLogin()) {
            onVoiceToggle(true);
        }
    }

    public final void onRankClick(View view) {
        if (!UserUtils.isFastClick() && checkLogin()) {
            new GameRankDialog(this, true, 999).showRank();
        }
    }

    public final void onAdminClick(View view) {
        if (!UserUtils.isFastClick() && isOpen()) {
            new AdminDialog(this).showDialog();
        }
    }

    public final void onTaskButtonClick(View view) {
        if (!UserUtils.isFastClick() && checkLogin()) {
            new TaskDialog(this, true).showTask();
        }
    }

    public final void onSelfTagClick(View view) {
        if (!UserUtils.isFastClick() && isOpen()) {
            showExitDialog();
        }
    }

    public final void onFeedbackClick(View view) {
        if (isSelfSeated() && !UserUtils.isFastClick()) {
            hideAudioControl();
            int t = NumberUtils.parseInt(UserManager.getInstance().getGameType(), 3);
            new GameFeedbackDialog(this).showFeedback(t, UserManager.getInstance().getMac(), UserManager.getInstance().getGameType(), gameMac, String.valueOf(gameMode));
        }
    }

    public final void onSettingClick(View view) {
        if (!UserUtils.isFastClick()) {
            new GameSettingDialog(this, true).allShow((dialog, v, a, s) -> onSettingsConfirm(dialog, v, a, s));
        }
    }

    public final void onSettingsConfirm(Dialog dialog, boolean voice, boolean video, boolean score) {
        applySettings(voice, video, score);
        dialog.dismiss();
    }

    public final void onRuleClick(View view) {
        if (!UserUtils.isFastClick()) {
            new WebDialog(this).loadUrl(AppConstants.GAME_RULE_URL + "2");
        }
    }

    public final void onHistoryClick(View view) {
        if (!UserUtils.isFastClick()) {
            onSeatClick();
        }
    }

    public final void onSkillClick(View view) {
        if (!UserUtils.isFastClick()) {
            int type = taskAdapter.getReceivableType();
            if (type > 0) {
                onTaskSelected(type);
            }
        }
    }

    public final void onBuyButtonClick(View view) {
        if (!UserUtils.isFastClick()) {
            hideAudioControl();
            onBuyClick();
        }
    }

    public final void onRoomClick(View view) {
        if (!UserUtils.isFastClick()) {
            showGameDialog(0);
        }
    }

    /**
     * Locks the bet controls before clearState runs, so no bet can slip in during stand-up.
     */
    public final void onStandUpClick(View view) {
        if (!UserUtils.isFastClick()) {
            hideAudioControl();
            setTimerFlag(false);
            clearState();
        }
    }

    /**
     * Uses a shorter 200 ms debounce than the other buttons, so rapid single-coin taps are
     * allowed. It is refused while auto betting runs or while the ten-coin lock holds.
     */
    public final void onBetOneClick(View view) {
        if (!UserUtils.isFastClick(200L)) {
            hideAudioControl();
            if (gameAtView.isAuto()) {
                showToast("请先取消自动投币");
            } else if (!bet10Button.isEnabled()) {
                showToast("投币正在进行中，请稍后");
            } else {
                onBet(1);
            }
        }
    }

    /**
     * The ten-coin bet locks its own button for 3000 ms and greys both labels, so a second ten-bet
     * cannot be sent during that window. Single bets are refused during the lock too, because they
     * check bet10Button.isEnabled().
     */
    public final void onBetTenClick(View view) {
        if (!UserUtils.isFastClick()) {
            hideAudioControl();
            if (gameAtView.isAuto()) {
                showToast("请先取消自动投币");
            } else if (!bet1Button.isEnabled()) {
                showToast("投币正在进行中，请稍后");
            } else {
                bet10Button.setEnabled(false);
                bet10Button.setBackgroundResource(R.drawable.o6);
                bet1Text.setTextColor(getResColor(R.color.L0));
                bet10Text.setTextColor(getResColor(R.color.L0));
                onBet(10);
                bet10Button.postDelayed(this::restoreBet1Button, 3000L);
            }
        }
    }

    /**
     * The delayed re-enable of the ten-coin button and its normal label colours. The null check
     * guards a post that fires when the field was never assigned.
     */
    public final void restoreBet1Button() {
        if (bet10Button == null) {
            return;
        }
        bet10Button.setEnabled(true);
        bet10Button.setBackgroundResource(R.drawable.n6);
        bet1Text.setTextColor(getResColor(R.color.Z1));
        bet10Text.setTextColor(getResColor(R.color.Z1));
    }

    /**
     * While auto betting runs, a tap stops it, because showIdleHint calls stopAuto. Otherwise
     * onStartGame starts only when neither bet button is locked.
     */
    public final void onBetAllClick(View view) {
        if (!UserUtils.isFastClick()) {
            hideAudioControl();
            if (gameAtView.isAuto()) {
                showIdleHint();
            } else if (!bet1Button.isEnabled() || !bet10Button.isEnabled()) {
                showToast("投币正在进行中，请稍后");
            } else {
                onStartGame();
            }
        }
    }

    public final void onWinDialogConfirm(Dialog dialog) {
        clearState();
        dialog.dismiss();
    }

    public final void onLoseDialogConfirm(Dialog dialog) {
        clearState();
        dialog.dismiss();
    }

    /**
     * The exit dialog's confirm starts round state 1 only when the network and connection are up;
     * otherwise the dialog stays open. Cancel brings back the progress timer if it was hidden.
     */
    public final void onRechargeConfirm(Dialog dialog) {
        if (isOpen()) {
            beginRound(1);
            dialog.dismiss();
        }
    }

    public final void onRechargeCancel(Dialog dialog) {
        showTimer();
        dialog.dismiss();
    }

    public void onSeatClick() {
    }

    public void onStartGame() {
    }

    public void onBuyClick() {
    }

    public void onTaskSelected(int taskType) {
    }

    public void onVoiceToggle(boolean enabled) {
    }

    public void onExitClicked() {
    }

    public void onBet(int count) {
    }

    public synchronized void clearState() {
    }

    public void uploadCapture(File file) {
    }

    /**
     * The dialog is created once. Its title prefix uses roomId and gameMac as they were at that
     * first call. Dismissing it always calls onExitClicked. Mode 0 opens the default page; any
     * other value opens the card page.
     */
    public synchronized void showGameDialog(int mode) {
        if (gameRoomDialog == null) {
            String prefix = TextUtils.equals("3", UserManager.getInstance().getGameType()) ? "游戏_马戏团_%s" : "游戏_魔方_%s";
            prefix = String.format(prefix, roomId);
            gameRoomDialog = new GameDepositDialog(this, true, prefix, gameMac);
            gameRoomDialog.setOnDismissListener(this::onGameDialogDismiss);
        }
        if (!gameRoomDialog.isShowing()) {
            // Resets the exit countdown while the deposit dialog is in front.
            hideExitLayout();
            if (mode == 0) {
                gameRoomDialog.showDefault();
            } else {
                gameRoomDialog.showCardPage();
            }
        }
    }

    private void onGameDialogDismiss(DialogInterface d) {
        onExitClicked();
    }

    private void showGameDialogDefault() {
        showGameDialog(1);
    }

    /**
     * Starts only when voice is enabled and not already publishing. A non-empty sfuToken selects
     * the conference path; otherwise VoiceManager is used. stopPublish has no guard and always
     * sends false.
     */
    public void startPublish() {
        if (App.getConfig().voiceEnabled && !mediaPublishing) {
            mediaPublishing = true;
            if (isUsingSfu()) {
                ConferenceManager.getInstance().setPublish(true);
            } else {
                VoiceManager.getInstance().setAudioEnabled(true);
            }
        }
    }

    public void stopPublish() {
        mediaPublishing = false;
        if (isUsingSfu()) {
            ConferenceManager.getInstance().setPublish(false);
        } else {
            VoiceManager.getInstance().setAudioEnabled(false);
        }
    }

    public void joinVoice(DeviceLitBean lit) {
        if (isUsingSfu()) {
            ConferenceManager.getInstance()
                    .join(
                            videoRenderer,
                            App.getConfig().voiceEnabled,
                            lit.mSfuIp,
                            lit.mSfuName,
                            lit.mSfuPwd,
                            lit.mSfuTokenUrl,
                            sfuToken);
        } else {
            // Without an SFU token, voice set-up is posted 100 ms later on the renderer's handler
            // instead of running immediately.
            videoRenderer.postDelayed(this::initVoice, 100L);
        }
    }

    public final void initVoice() {
        VoiceManager.getInstance().start(
                App.getConfig().voiceEnabled,
                videoRenderer,
                this::onMessage);
        VoiceManager.getInstance().attach(this);
    }

    public void hideAudioControl() {
        if (App.getConfig().clickSoundEnabled) {
            AudioController controller = this.audioController;
            if (controller != null) {
                controller.playClick();
            }
        }
    }

    public void showAudioControl() {
        if (App.getConfig().soundEnabled) {
            AudioController controller = this.audioController;
            if (controller != null) {
                controller.playWin();
            }
        }
    }

    public void hideVideoControl() {
        if (App.getConfig().soundEnabled) {
            AudioController controller = this.audioController;
            if (controller != null) {
                controller.playStart();
            }
        }
    }

    /**
     * Removes before adding so this activity is never registered twice, and a failed removal is
     * ignored. A scale of 1.0f asks for full-size frames.
     */
    private void registerFrameListener() {
        try {
            videoRenderer.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoRenderer.addFrameListener(this, 1.0f);
    }

    public final void unregisterFrameListener() {
        videoRenderer.removeFrameListener(this);
    }

    /**
     * Luban leaves files under 200 KB uncompressed. If compression fails, the uncompressed capture
     * is uploaded instead, so one upload happens either way.
     */
    private void compressAndUpload(String path) {
        Luban.with(this).ignoreBy(200)
                .load(path)
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadCapture(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadCapture(new File(path));
                    }
                })
                .launch();
    }

    public synchronized void updateStatus(int status) {
    }

    public synchronized LotteryDialog getDeviceDialog() {
        if (deviceDialog == null) {
            deviceDialog = new LotteryDialog(this);
            deviceDialog.setOnDismissListener(this::onNetworkDialogDismiss);
        }
        return deviceDialog;
    }

    public final void onNetworkDialogDismiss(DialogInterface d) {
        onLoginStateChange(false);
    }

    public void onLoginStateChange(boolean tokenInvalid) {
    }

    public GameTipDialog getGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GameTipDialog(this);
        }
        return giftDialog;
    }

    /**
     * State 1 is our own seat, 2 is another player's and any other value is an empty seat.
     * Re-selecting the current tab returns early, so the hint is not reset again. The mic and
     * settings buttons show only in state 1.
     */
    private void setTabState(int state) {
        if (state == 1) {
            if (tab1Button.isSelected()) {
                return;
            }
            tab1Button.setSelected(true);
            tab2Button.setSelected(false);
            tab3Button.setSelected(false);
            tab2Button.setVisibility(View.GONE);
            tab3Button.setVisibility(View.GONE);
            tab1Button.setVisibility(View.VISIBLE);
            micView.setVisibility(View.VISIBLE);
            settingButton.setVisibility(View.VISIBLE);
            showIdleHint();
        } else if (state == 2) {
            if (tab2Button.isSelected()) {
                return;
            }
            tab1Button.setSelected(false);
            tab2Button.setSelected(true);
            tab3Button.setSelected(false);
            tab2Button.setVisibility(View.VISIBLE);
            tab3Button.setVisibility(View.GONE);
            tab1Button.setVisibility(View.GONE);
            micView.setVisibility(View.INVISIBLE);
            settingButton.setVisibility(View.INVISIBLE);
            showIdleHint();
        } else {
            if (tab3Button.isSelected()) {
                return;
            }
            tab1Button.setSelected(false);
            tab2Button.setSelected(false);
            tab3Button.setSelected(true);
            tab2Button.setVisibility(View.GONE);
            tab3Button.setVisibility(View.VISIBLE);
            tab1Button.setVisibility(View.GONE);
            micView.setVisibility(View.INVISIBLE);
            settingButton.setVisibility(View.INVISIBLE);
            showIdleHint();
        }
    }

    public void showIdleHint() {
        updateBetHint(0, 0, 0);
    }

    /**
     * The seated state is derived from selfTagView's visibility, so any code that shows or hides
     * that view changes what back, bet, card and report clicks do.
     */
    public boolean isSelfSeated() {
        return selfTagView.getVisibility() == View.VISIBLE;
    }

    public void resetIdleState() {
        if (gameAtView.isAuto() && tab1Button.isSelected()) {
            showIdleHint();
        }
    }

    public final void resetTabs() {
        tab1Button.setSelected(false);
        tab2Button.setSelected(false);
        tab3Button.setSelected(false);
        tab2Button.setVisibility(View.INVISIBLE);
        tab3Button.setVisibility(View.INVISIBLE);
        tab1Button.setVisibility(View.INVISIBLE);
    }

    /**
     * Captures only the first frame after captureState returns to 0, which beginRound does through
     * resetBetCount. The 0-to-1 switch comes before any work, so later frames are skipped even if
     * saving fails. The listener is removed on the UI thread because the callback may arrive on
     * the renderer's thread.
     */
    @Override
    public void onFrame(Bitmap bitmap) {
        // capture only the first frame after a reset
        if (captureState == 0) {
            captureState = 1;
            try {
                String path = UserUtils.saveBitmap(this, deviceMac, bitmap, captureView);
                if (!TextUtils.isEmpty(path)) {
                    compressAndUpload(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                runOnUiThread(this::unregisterFrameListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onMessage(String message) {
    }

    /**
     * Returns early on null. A ret of 1 means entry succeeded, 1001 goes to the onEnterFail hook,
     * 1002 and 1003 only show a toast, 1004 only refreshes the seat, and any other code is
     * ignored.
     */
    public void handleEnterResult(DeviceUserBaseBean baseBean, int triggerSource) {
        if (baseBean == null) {
            return;
        }
        if (baseBean.ret == 1) {
            // Publishing is stopped first so that mediaPublishing is false again. Without this,
            // the delayed tryStartVideo would hit the !mediaPublishing guard in startPublish and
            // do nothing.
            stopPublish();
            hideVideoControl();
            updateScore("0");
            updateUserInfo(baseBean, triggerSource);
            updateTotals(baseBean.totalScore, baseBean.coin);
            if (App.getConfig().voiceEnabled) {
                tipView.postDelayed(this::tryStartVideo, 1000L);
            }
            onRoomChanged(false);
        } else if (baseBean.ret == 1001) {
            onEnterFail();
        } else if (baseBean.ret == 1002) {
            showToast(getString(R.string.y4));
        } else if (baseBean.ret == 1003) {
            showToast(getString(R.string.l4));
        } else if (baseBean.ret == 1004) {
            updateUserInfo(baseBean, triggerSource);
        }
    }

    public final void tryStartVideo() {
        if (!isPageClosed()) {
            startPublish();
        }
    }

    public void onRoomChanged(boolean roomAlert) {
    }

    /**
     * When the reported mac belongs to a different device, only a toast is shown. Otherwise the
     * seat is refreshed and the result dialog opens before the other dialogs are dismissed.
     * dismissAllDialogs does not touch the win or lose dialogs, so the result stays on screen.
     */
    public void handleLeaveResult(DeviceUserBaseBean baseBean, int triggerSource) {
        if (baseBean.ret == 1) {
            totalScoreView.setTextValue(baseBean.totalScore);
            coinView.setTextValue(baseBean.coin);
            if (!TextUtils.isEmpty(baseBean.mac)
                    && !TextUtils.equals(baseBean.mac, UserManager.getInstance().getMac())) {
                showToast(getString(R.string.r4));
            } else {
                updateUserInfo(baseBean, triggerSource);
                showWinLoseDialog(baseBean);
                dismissAllDialogs();
            }
        } else if (baseBean.ret == 1004) {
            updateUserInfo(baseBean, triggerSource);
        }
    }

    public void onEnterFail() {
    }

    public synchronized void showRoomTipDialog() {
        if (roomTipDialog == null) {
            roomTipDialog = new GameLoadingDialog(this);
        }
        if (!roomTipDialog.isShowing()) {
            roomTipDialog.showLoading();
        }
    }

    /**
     * Nothing happens for an empty score or a finishing activity. A score above 0 opens the win
     * dialog; zero, a negative value or an unparsable value (parsed as 0) opens the lose dialog.
     */
    public final synchronized void showWinLoseDialog(DeviceUserBaseBean baseBean) {
        if (!TextUtils.isEmpty(baseBean.score) && !isFinishing()) {
            if (roomTipDialog != null && roomTipDialog.isShowing()) {
                roomTipDialog.dismiss();
            }
            double score = NumberUtils.toDouble(baseBean.score, 0);
            if (score > 0.0) {
                if (winDialog == null) {
                    winDialog = new ResultDialog(this, null, d -> onWinDialogConfirm(d));
                }
                if (!winDialog.isShowing()) {
                    winDialog.showDialog(baseBean.score);
                }
            } else {
                if (loseDialog == null) {
                    loseDialog = new NoScoreDialog(this, null, d -> onLoseDialogConfirm(d));
                }
                if (!loseDialog.isShowing()) {
                    loseDialog.showDialog();
                }
            }
        }
    }

    public synchronized void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new AdDialog(this, d -> onRechargeConfirm(d), d -> onRechargeCancel(d));
        }
        if (!exitDialog.isShowing()) {
            exitDialog.showDialog();
        }
    }

    public synchronized void showBetDialog(int coins) {
        if (amountDialog == null) {
            amountDialog = new AmountDialog(this, (a, s) -> onBetConfirm(a, s));
        }
        if (!amountDialog.isShowing()) {
            // The amount is coins multiplied by roomId at two decimals. Example: 10 coins with
            // roomId "1.5" gives 15 at scale 2.
            amountDialog.showDialog(NumberUtils.round(NumberUtils.multiply(String.valueOf(coins), roomId, 2), 2));
        }
    }

    public GameSettingHolderDialog getNormalGiftDialog() {
        if (normalGiftDialog == null) {
            normalGiftDialog = new GameSettingHolderDialog(this, true);
        }
        return normalGiftDialog;
    }

    public CoinGiftDialog getVipGiftDialog() {
        if (vipGiftDialog == null) {
            vipGiftDialog = new CoinGiftDialog(this, true);
        }
        return vipGiftDialog;
    }

    public CardGiftDialog getCardGiftDialog() {
        if (cardBuyDialog == null) {
            cardBuyDialog = new CardGiftDialog(this, true);
            cardBuyDialog.setOnDismissListener(this::onCardDialogDismiss);
        }
        return cardBuyDialog;
    }

    /**
     * Reopens the deposit dialog on its default page only after a card was actually bought.
     */
    public final void onCardDialogDismiss(DialogInterface d) {
        if (cardBuyDialog.isBought()) {
            showGameDialog(0);
        }
    }

    public void showBuyCardTip() {
        if (buyCardTipDialog == null) {
            buyCardTipDialog = new BuyCardDialog(this);
            buyCardTipDialog.createBuyCardTip(this::showGameDialogDefault);
        }
        if (!buyCardTipDialog.isShowing()) {
            buyCardTipDialog.showDialog();
        }
    }

    /**
     * Admin and internal users never get this dialog, and pageState is not updated for them
     * either. pageState 1 opens the dialog; any other value only refreshes a dialog that is
     * already showing. onTimerStop reads pageState as well.
     */
    public void showRechargeDialog(int pageState) {
        if (App.getConfig().isAdmin || App.getConfig().isInternal()) {
            return;
        }
        this.pageState = pageState;
        if (rechargeDialog == null) {
            rechargeDialog = new CardTipDialog(this);
        }
        if (pageState == 1) {
            if (!rechargeDialog.isShowing()) {
                rechargeDialog.showDialog(
                        UserManager.getInstance().getMac(),
                        UserManager.getInstance().getGameType(),
                        gameMac,
                        String.valueOf(gameMode));
            }
        } else {
            if (rechargeDialog.isShowing()) {
                rechargeDialog.refresh();
            }
        }
    }

    /**
     * Starts only from the hidden state, so repeated calls do not restart a running countdown.
     */
    private void showTimer() {
        if (timeProgress.getVisibility() != View.VISIBLE) {
            timeProgress.setPaused(false);
            timeProgress.setVisibility(View.VISIBLE);
            timeProgress.start();
        }
    }

    /**
     * Once onSeatedSuccess has selected timeText, the seat countdown never restarts. It also stays
     * hidden while it is already visible.
     */
    public final void showTimerText() {
        if (!timeText.isSelected() && timeText.getVisibility() == View.GONE) {
            timeText.setVisibility(View.VISIBLE);
            timeText.startTimer();
        }
    }

    /**
     * The countdown starts only from GONE. A non-zero reply shows the card tip on every call, even
     * when the layout is already visible.
     */
    public void showExitLayout(int reply) {
        if (exitGameLayout.getVisibility() == View.GONE) {
            exitGameLayout.setVisibility(View.VISIBLE);
            exitGameLayout.startTimer();
        }
        if (reply != 0) {
            exitGameLayout.showCardTip();
        }
    }

    /**
     * Relative-to-self type 1 moves the banner up by five times its own height over 3 s. With
     * fillAfter off it snaps back, and the end listener hides it, which lets showRecoveryTip show
     * the next tip.
     */
    private TranslateAnimation createTipAnimation() {
        TranslateAnimation anim = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -5.0f);
        anim.setFillAfter(false);
        anim.setFillBefore(true);
        anim.setDuration(3000L);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                View view = tipBanner;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        return anim;
    }

    public void updateTotals(String total, String coin) {
        totalScoreView.setTextValue(total);
        coinView.setTextValue(coin);
    }

    /**
     * When z is true, only the round score is updated and the totals are left as they are.
     */
    public void updateScoreCoin(boolean z, ScoreCoinBean bean) {
        updateScore(bean.score);
        if (!z) {
            updateTotals(bean.totalScore, bean.coin);
        }
    }

    /**
     * Keeps lastScore as the baseline for the floating "+n" gain. Example: lastScore "120" and a
     * new score of "150" show "+30" (scale 0). A drop, an equal score or "0" only replaces the
     * baseline. Empty input is ignored and leaves the baseline as it was.
     */
    private void updateScore(String scoreText) {
        if (TextUtils.isEmpty(scoreText)) {
            return;
        }
        tipTextView.setTextValue(String.format(getString(R.string.t5), scoreText));
        // A spectator with no baseline yet (null, empty or "0") only records the first value. That
        // way joining a running game does not show the whole score as a gain.
        if (!isSelfSeated() &&
                (TextUtils.isEmpty(lastScore) || TextUtils.equals("0", lastScore))) {
            lastScore = scoreText;
            return;
        }
        if (!TextUtils.equals("0", scoreText) &&
                NumberUtils.isGreater(scoreText, TextUtils.isEmpty(lastScore) ? "0" : lastScore)) {
            String left = NumberUtils.subtract(
                    scoreText,
                    !TextUtils.isEmpty(lastScore) ? lastScore : "0",
                    0);
            lastScore = scoreText;
            flyNumView.showNum("+" + left);
            if (isSelfSeated()) {
                showAudioControl();
            }
        } else {
            lastScore = scoreText;
        }
    }

    /**
     * Only one recovery tip shows at a time. A new one is dropped while the banner is visible or
     * animating, and an empty tip never shows.
     */
    public void showRecoveryTip(ScoreCoinBean bean) {
        String recoveryTip = bean.getTbjTip();
        if (tipBanner.getVisibility() != View.GONE || TextUtils.isEmpty(recoveryTip)) {
            return;
        }
        tipBanner.setVisibility(View.VISIBLE);
        tipScoreView.setTextValue("+" + bean.recoveryNum);
        tipTitleView.setTextValue(recoveryTip);
        showAudioControl();
        if (tipAnimation == null) {
            tipAnimation = createTipAnimation();
        }
        tipBanner.startAnimation(tipAnimation);
    }

    /**
     * Resetting captureState lets the next rendered frame be captured for this round.
     */
    private synchronized void beginRound(int state) {
        showIdleHint();
        resetBetCount();
        updateStatus(state);
    }

    public void resetBetCount() {
        captureState = 0;
    }

    public void dismissAllDialogs() {
        Dialog betDialog = amountDialog;
        if (betDialog != null && betDialog.isShowing()) {
            betDialog.dismiss();
        }
        Dialog exitDialog = this.exitDialog;
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        Dialog recharge = rechargeDialog;
        if (recharge != null && recharge.isShowing()) {
            recharge.dismiss();
        }
    }

    /**
     * An empty or null list, or any mode other than full, hides the banner and stops its loop.
     */
    public void showGiftBanner(List<GiftNewUserBean> list) {
        if (list == null || list.size() == 0 || !App.getConfig().isFullMode()) {
            giftBanner.setVisibility(View.GONE);
            giftBanner.stopLoop();
        } else {
            giftBanner.setVisibility(View.VISIBLE);
            giftBanner.create(list);
            giftBanner.refresh();
            giftBanner.startLoop();
        }
    }

    public void updateUserAvatar(DeviceUserBaseBean bean) {
        playerAvatarView.setAvatar(bean.playInfo);
        headView.setRoomInfo(bean.roomInfo, bean.roomNum);
    }

    /**
     * Seat 0 decides the screen's mode. An empty seat clears the player and the tabs, and also
     * clears pending (clearState runs once). Our own user unlocks the countdowns and tab 1.
     * Another user shows the exit countdown and only resets pending, without calling clearState.
     */
    public void updateUserInfo(DeviceUserBaseBean baseBean, int triggerSource) {
        visitorLayout.setRoomInfo(baseBean.mRoomInfo);
        DeviceUserBean userBean = baseBean.getPlayBean(0);
        if (userBean == null) {
            UserManager.getInstance().setPlayer(null, null, null);
            rankBadgeView.setVisibility(View.GONE);
            levelBadgeView.setVisibility(View.GONE);
            // INVISIBLE here and GONE for another player both make isSelfSeated false. That check
            // is the only place the seated state is read from.
            selfTagView.setVisibility(View.INVISIBLE);
            nickView.setTextValue(getString(R.string.e6));
            avatarView.setImageResource(R.drawable.X3);
            headWearView.setVisibility(View.INVISIBLE);
            showIdleHint();
            setTabState(0);
            tipView.setVisibility(View.INVISIBLE);
            headView.setCardId(0);
            showExitLayout(0);
            updateScore("0");
            hideTimer();
            clearPending();
            setPlayState(0);
            return;
        }
        UserManager.getInstance().setPlayer(userBean.userId, userBean.userNick, userBean.userImage);
        nickView.setTextValue(App.getConfig().isFullMode() ? userBean.userNick : "***");
        ImageLoader.loadUrl(avatarView, userBean.userImage, R.drawable.Oh,
                R.drawable.Oh);
        if (userBean.mHeadWear == 0) {
            headWearView.setVisibility(View.INVISIBLE);
        } else {
            headWearView.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(headWearView, userBean.mHeadWear);
        }
        if (TextUtils.isEmpty(userBean.rankName) || !App.getConfig().isAdmin) {
            rankBadgeView.setVisibility(View.GONE);
        } else {
            rankBadgeView.setVisibility(View.VISIBLE);
            rankNameView.setTextValue(userBean.rankName);
            ImageLoader.loadUrl(rankImage, userBean.rankUrl,
                    R.drawable.ti, R.drawable.ti);
        }
        if (userBean.mLvIcon == 0) {
            levelBadgeView.setVisibility(View.GONE);
        } else {
            levelBadgeView.setVisibility(View.VISIBLE);
            levelTipView.setTextValue(userBean.mLvTip);
            ImageLoader.loadResource(levelImage, userBean.mLvIcon);
        }
        // A blank userId never matches, so a player bean without an id is always treated as
        // someone else.
        if (!TextUtils.isEmpty(userBean.userId)
                && TextUtils.equals(userBean.userId, App.getConfig().userId)) {
            selfTagView.setVisibility(View.VISIBLE);
            setTabState(1);
            tipView.setVisibility(View.VISIBLE);
            headView.setCardId(userBean.cardIdOther);
            hideExitGame();
            showTimerText();
            showTimer();
            setPlayState(1);
        } else {
            selfTagView.setVisibility(View.GONE);
            setTabState(2);
            tipView.setVisibility(View.INVISIBLE);
            headView.setCardId(userBean.cardIdOther);
            showExitLayout(userBean.cardIdOther);
            updateScore("0");
            hideTimer();
            resetPending();
            setPlayState(0);
        }
    }

    public boolean isUsingSfu() {
        return !TextUtils.isEmpty(sfuToken);
    }

    /**
     * Checks the network first, then the connection; each failure shows its own toast.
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

    public final void onCardClick(View view) {
        if (!UserUtils.isFastClick() && isSelfSeated()) {
            onCardBackClick(true);
        }
    }

    public void onCardBackClick(boolean light) {
    }

    public void hideExitLayout() {
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.resetTimer();
        }
    }

    public void hideExitGame() {
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.setVisibility(View.GONE);
            exitGameLayout.stopTimer();
        }
    }

    /**
     * When the exit countdown ends, only a spectator who is not an admin, in full mode, is sent
     * out of the screen.
     */
    public void onExitGame() {
        hideExitGame();
        if (!isSelfSeated() && !App.getConfig().isAdmin && App.getConfig().isFullMode()) {
            finish();
        }
    }

    public void setTimerFlag(boolean flag) {
        gameAtView.setEnabled(flag);
        bet1Button.setEnabled(flag);
        bet10Button.setEnabled(flag);
    }

    public void setMediaFlag(boolean flag) {
        timeText.setSelected(flag);
    }

    /**
     * Called when the progress countdown ends. Nothing advances while the timer is hidden, the
     * network or connection is down, or the loading dialog is up; the timer is only marked
     * finished. With the recharge dialog open (pageState 1) it also just finishes. Otherwise it
     * hides the timer and starts round state 2.
     */
    public void onTimerStop() {
        if (timeProgress.getVisibility() != View.VISIBLE
                || !UserUtils.isNetworkAvailable()
                || !UserManager.getInstance().isConnected()
                || (roomTipDialog != null && roomTipDialog.isShowing())) {
            timeProgress.setPaused(true);
            return;
        }
        if (pageState == 1) {
            timeProgress.setPaused(true);
        } else {
            timeProgress.stop();
            timeProgress.setVisibility(View.INVISIBLE);
            beginRound(2);
        }
    }

    public void hideTimer() {
        if (timeProgress.getVisibility() == View.VISIBLE) {
            timeProgress.setPaused(false);
            timeProgress.setVisibility(View.INVISIBLE);
            timeProgress.stop();
        }
    }

    @Override
    public void onDestroy() {
        if (gameRoomDialog != null) {
            gameRoomDialog.onDestroy();
        }
        if (amountDialog != null) {
            amountDialog.onDestroy();
        }
        if (exitDialog != null) {
            exitDialog.onDestroy();
        }
        if (winDialog != null) {
            winDialog.onDestroy();
        }
        if (loseDialog != null) {
            loseDialog.onDestroy();
        }
        if (buyCardTipDialog != null) {
            buyCardTipDialog.onDestroy();
        }
        if (roomTipDialog != null) {
            roomTipDialog.onDestroy();
        }
        if (giftDialog != null) {
            giftDialog.onDestroy();
        }
        if (deviceDialog != null) {
            deviceDialog.onDestroy();
        }
        destroyDialogs();
        if (nofLayout != null) {
            nofLayout.release();
        }
        if (timeProgress != null) {
            timeProgress.release();
        }
        if (gameAtView != null) {
            gameAtView.release();
        }
        if (flyNumView != null) {
            flyNumView.release();
        }
        if (dateText != null) {
            dateText.release();
        }
        if (exitGameLayout != null) {
            exitGameLayout.release();
        }
        if (timeText != null) {
            timeText.release();
        }
        if (visitorLayout != null) {
            visitorLayout.release();
        }
        if (gxLayout != null) {
            gxLayout.release();
        }
        if (buffLayout != null) {
            buffLayout.release();
        }
        // Drops the adapter's reference to this activity so it does not outlive the screen.
        if (taskAdapter != null) {
            taskAdapter.activity = null;
        }
        if (rechargeDialog != null) {
            if (rechargeDialog.isShowing()) {
                rechargeDialog.dismiss();
            }
            rechargeDialog.onDestroy();
        }
        AdManager.getInstance().release();
        super.onDestroy();
    }

    private void onCloseClick(View view) {
        closeButton.setVisibility(View.GONE);
    }

    private void onChatClickTop(View view) {
        TeamInviteDialog dialog = this.teamInviteDialog;
        if (dialog != null) {
            dialog.sendTeamRequest();
        }
    }

    /**
     * The share entry reports a login state change with tokenInvalid set to true.
     */
    private void onShareClick(View view) {
        if (!UserUtils.isFastClick()) {
            onLoginStateChange(true);
        }
    }

    private void destroyDialogs() {
        if (normalGiftDialog != null) {
            normalGiftDialog.onDestroy();
        }
        if (vipGiftDialog != null) {
            vipGiftDialog.onDestroy();
        }
        if (cardBuyDialog != null) {
            cardBuyDialog.onDestroy();
        }
    }

    /**
     * The card dialog's pay state is reset before dismissing, and the dismiss listener then reads
     * isBought.
     */
    private void dismissDialogs() {
        if (normalGiftDialog != null && normalGiftDialog.isShowing()) {
            normalGiftDialog.dismiss();
        }
        if (vipGiftDialog != null && vipGiftDialog.isShowing()) {
            vipGiftDialog.dismiss();
        }
        Dialog cardDialog = cardBuyDialog;
        if (cardDialog != null && cardDialog.isShowing()) {
            cardBuyDialog.setPayState(0);
            cardBuyDialog.dismiss();
        }
    }

    /**
     * Dismissing gameRoomDialog here also triggers onGameDialogDismiss and so onExitClicked.
     * resetIdleState then stops auto betting for a seated player.
     */
    @Override
    public void onPause() {
        super.onPause();
        Dialog room = gameRoomDialog;
        if (room != null && room.isShowing()) {
            gameRoomDialog.dismiss();
        }
        if (amountDialog != null && amountDialog.isShowing()) {
            amountDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (winDialog != null && winDialog.isShowing()) {
            winDialog.dismiss();
        }
        if (loseDialog != null && loseDialog.isShowing()) {
            loseDialog.dismiss();
        }
        if (buyCardTipDialog != null && buyCardTipDialog.isShowing()) {
            buyCardTipDialog.dismiss();
        }
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (deviceDialog != null && deviceDialog.isShowing()) {
            deviceDialog.dismiss();
        }
        dismissDialogs();
        if (nofLayout != null) {
            nofLayout.pause();
        }
        resetIdleState();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reporting is open only to a logged-in spectator while some player id is set.
     */
    public final void onReportClick(View view) {
        if (!(UserUtils.isFastClick() || !checkLogin() || isSelfSeated() || TextUtils.isEmpty(UserManager.getInstance().playerId))) {
            new ReportDialog(this).showDialog();
        }
    }

    /**
     * pendingState value meaning nothing is pending.
     */
    private static final int PENDING_STATE_RESET = 0;
    /**
     * gameMode until a subclass sets one.
     */
    private static final int INVALID_GAME_MODE = -1;
}
