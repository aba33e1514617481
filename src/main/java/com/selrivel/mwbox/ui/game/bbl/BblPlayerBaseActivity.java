/*
 * Base screen for a live game room: it shows the game video, the seated player's card, the score
 * and coin totals, a countdown and a stack of dialogs. The screen goes through three states,
 * driven by seat reports from onSeatResult and onSeatUpdate into updateSeatUser: the seat is
 * empty, the current user holds it, or another user holds it. Host status is read back from
 * hostActionView's visibility. That status gates the back button, feedback, reporting and the exit
 * timer. Rounds start through startCountdown, which captures one video frame, compresses it and
 * hands the file to the onImageCompressed hook. Many other hooks have empty bodies here.
 */
package com.selrivel.mwbox.ui.game.bbl;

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

import mvp.BasePresenter;

import app.config.AppConstants;

import app.deposit.GameDepositDialog;

import app.dialog.callback.InviteListener;

import app.dialog.game.GameTipDialog;

import app.dialog.seat.LotteryDialog;

import compress.CompressListener;

import utils.AudioController;
import utils.ImageLoader;
import utils.NumberUtils;
import utils.UserUtils;

import manager.GameCommand;
import manager.UserManager;
import manager.VoiceManager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.dialog.nof.NofFrameLayout;
import com.selrivel.mwbox.dialog.other.WebDialog;
import com.selrivel.mwbox.dialog.report.ReportDialog;
import com.selrivel.mwbox.dialog.sh.mgc.BuyCardTipDialog;
import com.selrivel.mwbox.dialog.sh.rank.GameRankDialog;
import com.selrivel.mwbox.dialog.task.TaskDialog;
import com.selrivel.mwbox.ui.game.mgc.LiveBaseActivity;
import com.selrivel.mwbox.utils.ad.AdManager;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.CoinBblRefreshView;
import com.selrivel.mwbox.widget.DateTextView;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.GameHeadView;
import com.selrivel.mwbox.widget.GamePlayerAvatarView;
import com.selrivel.mwbox.widget.GxGameLayout;
import com.selrivel.mwbox.widget.MgcAutoView;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.VisitorLayout;
import com.selrivel.mwbox.widget.buff.BuffConstraintLayout;

import java.io.File;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;

import owt.conference.ConferenceManager;

import app.dialog.tip.AdDialog;
import app.dialog.tip.DuelStarDialog;
import app.dialog.tip.GameLoadingDialog;
import app.dialog.tip.MacChallengeDialog;
import app.dialog.tip.NoScoreDialog;
import app.dialog.tip.ResultDialog;
import app.dialog.tip.TimerDialog;

import top.zibin.luban.Luban;

/**
 * Also receives rendered video frames as an EglRenderer frame listener. A listener is registered
 * only between startFrameCapture and stopFrameCapture.
 */
public abstract class BblPlayerBaseActivity<P extends BasePresenter> extends LiveBaseActivity<P>
        implements EglRenderer.FrameListener {

    public RefreshView coinButton;
    public CoinBblRefreshView coinRefreshView;
    /**
     * 游戏视频
     */
    public SurfaceViewRenderer videoRenderer;
    public AppCompatImageView rankIconView;
    public AppCompatImageView levelIconView;
    public RefreshView coinView;
    public RefreshView rankNameView;
    public RefreshView levelNameView;
    public RefreshView recoveryNumView;
    public RefreshView tipTextView;

    public MyTimeTextView countdownTimer;

    /**
     * Read and cleared by resetState and clearPendingState; any non-zero value marks work that
     * resetState finishes on an empty seat.
     */
    public int pendingState;
    /**
     * Set to 0 by startRecording and to 1 by onFrame, so only the first frame after each start is
     * saved.
     */
    public int frameCaptured;
    /**
     * Mode of the latest startRecording call; onSeatUpdate skips a new mode-1 capture when this is
     * already 1.
     */
    public int captureMode;
    /**
     * File name for the next saved frame, built in startRecording from the user id and the current
     * millisecond time.
     */
    public String snapshotName;
    /**
     * Set to 0 when showCountdown uses the 360 limit and to 1 when it uses maxTime; stopCountdown
     * sets it back to 0. refreshCountdown lowers the limit to 15 when this is 1.
     */
    public int timerMode;
    /**
     * 为0时倒计时上限为360，否则以此为上限
     */
    public int maxTime;
    public MgcAutoView mgcAutoView;
    public RefreshView levelView;
    public RefreshView hostActionView;
    public RefreshView seatNumView;
    public AppCompatImageView bgImageView;
    public View levelTagView;
    public View gameNick;
    public CircleImageView avatarImage;
    public CircleImageView headWearImage;
    public ExitGameLayout exitGameLayout;
    public View avatarLayout;
    public View recoveryLayout;
    public View levelLayout2;
    public View rankLayout2;
    public View countdownView;
    public RefreshView autoCoinButton;
    public View cardLayout;
    public View flyNumView;
    public View cardView;
    public RefreshView cardButton;
    public String lastNick, lastMac, lastUserId;
    public RefreshView nameView;
    public DateTextView dateTextView;
    public GamePlayerAvatarView avatarView;
    public GameHeadView headView;
    public AudioController spectatorFlag;
    public BuffConstraintLayout buffLayout;
    public GxGameLayout gxGameLayout;
    public String currentScore;
    public RefreshView coinGiftView;
    public RefreshView totalScoreView;
    public NofFrameLayout nofFrameLayout;
    public RefreshView scoreView;
    public View rankDividerView;
    public VisitorLayout visitorLayout;
    public View rankTagView2;
    public String sfuRoomId;
    public String roomTitle;
    public TranslateAnimation macAnim;
    /**
     * Stays -1 until set elsewhere. It is sent in game commands and feedback.
     */
    public int roomId = -1;
    public ResultDialog resultDialog;
    public NoScoreDialog noScoreDialog;
    public AdDialog adDialog;
    public GameLoadingDialog loadingDialog;
    public LotteryDialog lotteryDialog;
    public TimerDialog timerDialog;
    /**
     * Holds the latest result with dareFlag 1, so the single TimerDialog callback always shows the
     * newest one.
     */
    private ScoreCoinBean timerResult;
    public MacChallengeDialog macChallengeDialog;
    public GameDepositDialog depositDialog;
    public DuelStarDialog duelStarDialog;
    public BuyCardTipDialog buyCardTipDialog;
    public GameTipDialog gameTipDialog;

    /**
     * Method-reference click handler that hides the clicked view itself.
     */
    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Debounced, and shown only when checkLogin passes.
     */
    protected final void onRankClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        if (checkLogin()) {
            new GameRankDialog(this, false, 5).showRank();
        }
    }

    //启动直播
    private void joinRoom() {
        // Voice path used when no SFU room id is set; onUploadResult receives the callback result.
        VoiceManager.getInstance().start(App.getConfig().allBgOpen, videoRenderer, this::onUploadResult);
        VoiceManager.getInstance().attach(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.f;
    }

    @Override
    public void initViews() {
        // Volume keys are mapped to the music stream so they change the game audio.
        super.initViews();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        videoRenderer = findViewById(R.id.sh);

        ImageView sideImageView = findViewById(R.id.p9);
        ImageLoader.loadResource(sideImageView, R.drawable.K3);
        ImageView defaultHeadImage = findViewById(R.id.o9);
        ImageLoader.loadResource(defaultHeadImage, R.drawable.K3);

        // 时间
        dateTextView = findViewById(R.id.hk);
        avatarImage = findViewById(R.id.Z1);
        headWearImage = findViewById(R.id.f2);
        nameView = findViewById(R.id.Dl);
        levelView = findViewById(R.id.an);
        hostActionView = findViewById(R.id.sk);
        // Starts invisible, and isHost reads this visibility. The user counts as host only after
        // updateSeatUser finds them in the seat.
        hostActionView.setVisibility(View.INVISIBLE);
        seatNumView = findViewById(R.id.Kl);
        visitorLayout = findViewById(R.id.mp);

        // 头部
        headView = findViewById(R.id.i2);
        rankDividerView = findViewById(R.id.J0);
        rankDividerView.setVisibility(View.GONE);
        scoreView = findViewById(R.id.bm);

        rankLayout2 = findViewById(R.id.K0);
        rankLayout2.setVisibility(View.GONE);
        coinGiftView = findViewById(R.id.dm);
        coinView = findViewById(R.id.Jj);
        totalScoreView = findViewById(R.id.Qm);

        levelLayout2 = findViewById(R.id.v2);
        levelLayout2.setVisibility(View.INVISIBLE);

        countdownTimer = findViewById(R.id.sn);
        countdownTimer.setVisibility(View.INVISIBLE);
        countdownView = findViewById(R.id.h8);

        coinRefreshView = findViewById(R.id.Jk);
        coinRefreshView.setVisibility(View.INVISIBLE);

        gameNick = findViewById(R.id.W8);
        mgcAutoView = findViewById(R.id.Kk);
        // Sets currentScore to "0" as the baseline that applyScore compares later scores against.
        applyScore("0");

        nofFrameLayout = findViewById(R.id.te);
        nofFrameLayout.setBaseActivity(this);

        coinButton = findViewById(R.id.ue);
        coinButton.setVisibility(View.GONE);
        coinButton.setOnClickListener(this::hideGiftTip);

        flyNumView = findViewById(R.id.j8);
        // Only admins see this view; its click opens the admin dialog.
        flyNumView.setVisibility(App.getConfig().admin ? View.VISIBLE : View.INVISIBLE);

        avatarLayout = findViewById(R.id.ii);
        avatarLayout.setVisibility(View.GONE);
        View backClickView = findViewById(R.id.hi);
        backClickView.setOnClickListener(this::onBackClick);

        View taskView = findViewById(R.id.mn);
        // Tab 0 decides whether both the task entry and the team-request view are shown.
        boolean lock = App.getConfig().isTabEnabled(0);
        if (lock) {
            taskView.setVisibility(View.VISIBLE);
            backClickView.setVisibility(View.VISIBLE);
        } else {
            taskView.setVisibility(View.INVISIBLE);
            backClickView.setVisibility(View.GONE);
        }
        rankTagView2 = findViewById(R.id.pc);
        rankIconView = findViewById(R.id.t9);
        rankNameView = findViewById(R.id.jl);
        rankTagView2.setVisibility(View.GONE);
        levelTagView = findViewById(R.id.kc);
        levelIconView = findViewById(R.id.Y8);
        levelNameView = findViewById(R.id.Lk);
        levelTagView.setVisibility(View.GONE);
        avatarView = findViewById(R.id.Q6);
        avatarView.setVisibility(View.INVISIBLE);

        cardLayout = findViewById(R.id.Ac);

        bgImageView = findViewById(R.id.Lg);
        ImageLoader.loadResource(bgImageView, R.drawable.Df);

        // 退出游戏的动画
        exitGameLayout = findViewById(R.id.F5);
        exitGameLayout.setVisibility(View.GONE);
        exitGameLayout.setStopTimerListener(this::onExitTimerStop);
        recoveryLayout = findViewById(R.id.Ng);
        tipTextView = findViewById(R.id.Tg);
        recoveryNumView = findViewById(R.id.Pg);
        recoveryLayout.setVisibility(View.GONE);

        gxGameLayout = findViewById(R.id.c7);
        gxGameLayout.setVisibility(View.GONE);
        buffLayout = findViewById(R.id.n1);
        buffLayout.setVisibility(View.INVISIBLE);

        autoCoinButton = findViewById(R.id.qd);
        autoCoinButton.setVisibility(View.GONE);
        View sitDownView = findViewById(R.id.pd);
        // The sit-down entry appears only when depositType is 1; its click asks the hook for a
        // seat refresh.
        if (App.getConfig().depositType == 1) {
            sitDownView.setVisibility(View.VISIBLE);
        } else {
            sitDownView.setVisibility(View.GONE);
        }
        sitDownView.setOnClickListener(this::onSitDownClick);
        initHeadCard();

        // With game type 2 open, tapping this view just hides it. Otherwise it is removed, and the
        // coin and total-score views are hidden too.
        if (App.getConfig().isGameTypeOpen(2)) {
            findViewById(R.id.On).setOnClickListener(BblPlayerBaseActivity::hideView);
        } else {
            findViewById(R.id.On).setVisibility(View.GONE);
            coinView.setVisibility(View.INVISIBLE);
            totalScoreView.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.o8).setOnClickListener(this::onBackButtonClick);
        avatarImage.setOnClickListener(this::onReportClick);
        flyNumView.setOnClickListener(this::onAdminClick);
        findViewById(R.id.P9).setOnClickListener(this::onFeedbackClick);
        taskView.setOnClickListener(this::onTaskClick);
        findViewById(R.id.Y9).setOnClickListener(this::onWebClick);
        findViewById(R.id.Bl).setOnClickListener(this::onSettingClick);
        findViewById(R.id.Rg).setOnClickListener(this::onMicClick);
        findViewById(R.id.Qg).setOnClickListener(this::onRankClick);
        coinView.setOnClickListener(this::onCoinViewClick);
        // When the countdown timer stops on its own, refreshCountdown decides whether to
        // auto-start the next round.
        countdownTimer.setStopTimerListener(this::refreshCountdown);
        hostActionView.setOnClickListener(this::onMicClick2);
        rankLayout2.setOnClickListener(this::onGameStart);
        // A long press repeats onCoinRefresh and a tap goes through onCoinRequest. onBegin does
        // nothing.
        coinRefreshView.setPressListener(500, new CoinBblRefreshView.OnPressListener() {

            @Override
            public void onBegin() {

            }

            @Override
            public void onRefresh() {
                onCoinRefresh();
            }

            @Override
            public void onTap() {
                onCoinRequest();
            }
        });
        countdownView.setOnClickListener(this::onSitClick);

        gameNick.setOnClickListener(this::onStartClick);
        mgcAutoView.setOnClickListener(this::onAutoClick);
    }

    protected final void hideGiftTip(View v) {
        coinButton.setVisibility(View.GONE);
    }

    /**
     * hideCountdown runs first to stop the auto view. An auto-start needs three things: the timer
     * still on screen, a logged-in user with a connected machine, and no loading dialog showing.
     * In that case the timer is hidden and a type-2 start is scheduled. Otherwise the timer is
     * reset, with a limit of 15 when timerMode is 1.
     */
    public void refreshCountdown() {
        hideCountdown();
        //需要登录，需要分配了游戏机
        if (countdownTimer.getVisibility() == View.VISIBLE
                && UserUtils.isLogin()
                && UserManager.getInstance().isConnected()) {
            //加载框没有显示
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                countdownTimer.setVisibility(View.INVISIBLE);
                startRecording(0);
                startCountdown(2);
                return;
            }
        }
        if (timerMode == 1) {
            countdownTimer.setMax(15);
        }
        countdownTimer.resetTimer(true);
    }

    protected final void onBackClick(View v) {
        // Does nothing when no team invite dialog exists.
        if (teamInviteDialog != null) {
            teamInviteDialog.sendTeamRequest();
        }
    }

    public void onGameStart(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        // Plays the click sound if enabled, then runs the onNumberClick hook. That hook is empty
        // in this class.
        onCoinRequest();
        onNumberClick();
    }

    /**
     * 检查登录和游戏机状态
     */
    public boolean isOpen() {
        if (!UserUtils.isLogin()) {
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
     * Created on first use; a dialog already showing is not shown again.
     */
    private synchronized void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new GameLoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoading();
        }
    }

    protected final void onSitClick(View v) {
        // Uses a 300 ms debounce window instead of the default used by the other buttons.
        if (UserUtils.isFastClick(300L)) {
            return;
        }
        onCoinRequest();
        onSeatSitDown();
    }

    /**
     * Empty in this class. It is called from onGameStart, resetState and both score dialog
     * dismissals.
     */
    public synchronized void onNumberClick() {

    }

    protected final void onStartClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        onCoinRequest();
        onStartGame();
    }

    protected final void onAutoClick(View v) {
        // Auto mode also needs checkLevel to pass; a failing level shows a toast and plays no
        // click sound.
        if (UserUtils.isFastClick() || !checkLevel()) {
            return;
        }
        onCoinRequest();
        onAutoStart();
    }

    protected final void onCoinViewClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        showDepositDialog(0);
    }

    public boolean checkLevel() {
        // Admins pass at any level; other users need level 6 or higher.
        if (App.getConfig().admin || App.getConfig().userLevel >= 6) {
            return true;
        }
        showToast(getString(R.string.O5));
        return false;
    }

    protected final void onTaskClick(View v) {
        if (UserUtils.isFastClick())
            return;
        if (checkLogin()) {
            new TaskDialog(this, false).showTask();
        }
    }

    protected final void onFeedbackClick(View v) {
        // Only the seated user can send feedback. The current machine mac, the device name, the
        // game id and the room id go with it.
        if (!isHost() || UserUtils.isFastClick()) {
            return;
        }
        new GameFeedbackDialog(this).showFeedback(
                5,
                UserManager.getInstance().getMac(),
                UserManager.getInstance().getDeviceName(),
                gameId,
                String.valueOf(roomId));
    }

    /**
     * 设置界面
     */
    protected final void onSettingClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        new GameSettingDialog(this, false)
                .allShow(this::onSettingConfirmed);
    }

    /**
     * Called when the deposit dialog is dismissed; it forwards to the onDepositClosed hook.
     */
    private void onSettingDismissed(DialogInterface dialog) {
        onDepositClosed();
    }

    protected void onSettingConfirmed(
            Dialog dialog,
            boolean localRenderEnabled,
            boolean voiceEnabled,
            boolean effectEnabled) {
        // Arguments map by position: the first becomes allBgOpen, the second allGameOpen and the
        // third allBtnOpen.
        applySettings(localRenderEnabled, voiceEnabled, effectEnabled);
        dialog.dismiss();
    }

    /**
     * The allGameOpen flag later gates the win sound, and allBtnOpen gates the click sound.
     */
    public void applySettings(boolean audioEnabled, boolean effectEnabled, boolean dialogEnabled) {
        App.getConfig().allGameOpen = effectEnabled;
        App.getConfig().allBtnOpen = dialogEnabled;

        // Only a change of allBgOpen touches the stream. On to off stops publishing (SFU) or voice
        // audio, and off to on starts it again. Passing the same value twice does nothing beyond
        // storing it.
        if (App.getConfig().allBgOpen) {
            App.getConfig().allBgOpen = audioEnabled;
            if (isSfuEnabled()) {
                if (!audioEnabled) {
                    ConferenceManager.getInstance().setPublish(false);
                }
            } else {
                if (!audioEnabled) {
                    VoiceManager.getInstance().setAudioEnabled(false);
                }
            }
        } else {
            App.getConfig().allBgOpen = audioEnabled;
            if (isSfuEnabled()) {
                if (audioEnabled) {
                    ConferenceManager.getInstance().setPublish(true);
                }
            } else {
                if (audioEnabled) {
                    VoiceManager.getInstance().setAudioEnabled(true);
                }
            }
        }
    }

    protected final void onReportClick(View v) {
        // 举报对方
        if (UserUtils.isFastClick()) {
            return;
        }
        if (!checkLogin()) {
            return;
        }
        // A seated user cannot report, and a report also needs a known player id from the seat
        // data.
        if (isHost()) {
            return;
        }
        if (TextUtils.isEmpty(UserManager.getInstance().playerId)) {
            return;
        }
        new ReportDialog(this).showReport();
    }

    /**
     * Confirm callback of TimerDialog; it shows the duel result screen for the stored result.
     */
    protected final void onTimerConfirmed(ScoreCoinBean data) {
        showResultDialog(data);
    }

    protected final void onAdminClick(View v) {
        if (UserUtils.isFastClick() || !isOpen()) {
            return;
        }
        new AdminDialog(this).showDialog();
    }

    public void onMicClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        if (checkLogin()) {
            onMicChanged(true);
        }
    }

    /**
     * Empty in this class; onMicClick calls it with true after login.
     */
    public void onMicChanged(boolean b) {
    }

    /**
     * Empty in this class. It receives true from the sit-down entry and false when the lottery
     * dialog closes.
     */
    public void onRefreshSeat(boolean b) {
    }

    protected final void onSitDownClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        onRefreshSeat(true);
    }

    /**
     * Empty in this class; onHostTurn2 calls it with true for the seated user.
     */
    public void onSeatChanged(boolean upload) {

    }

    /**
     * Empty strings are ignored. A non-"0" score above the stored one plays the win sound, and the
     * new value is stored in every non-empty case. For example, stored "120" then "150" plays the
     * sound; "100" after that is stored silently, and "0" resets without sound.
     */
    private void applyScore(String score) {
        if (!TextUtils.isEmpty(score)) {
            if (!TextUtils.equals("0", score)) {
                if (NumberUtils.isGreater(score, TextUtils.isEmpty(currentScore) ? "0" : currentScore)) {
                    onScoreUpdate();
                }
            }
            currentScore = score;
        }
    }

    public void onMicClick2(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        // The leave dialog is shown whatever argument is passed.
        showLeaveDialog(0);
    }

    /**
     * 创建上移提示动画
     */
    public final TranslateAnimation createBlinkAnimation() {
        // Moves the view up by five times its own height over 3 seconds. Because fillAfter is
        // false, the view snaps back at the end.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0F,
                Animation.RELATIVE_TO_SELF,
                0.0F,
                Animation.RELATIVE_TO_SELF,
                0.0F,
                Animation.RELATIVE_TO_SELF,
                -5.0F);

        animation.setFillAfter(false);
        animation.setFillBefore(true);
        animation.setDuration(3000);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the layout when the animation ends lets showRecoveryTip show the next
                // tip, since it only runs while the layout is GONE.
                if (recoveryLayout != null) {
                    recoveryLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        return animation;
    }

    @Override
    public void checkInvite(int count) {
        // The game id falls back to 1 when it cannot be parsed. The avatar layout is shown while
        // an invite status is active and hidden when it is dismissed.
        int number = NumberUtils.parseInt(UserManager.getInstance().getGameId(), 1);
        requestInvite(number, new InviteListener() {
            @Override
            public void onStatus(String message) {
                avatarLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismissed() {
                avatarLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases timers and widgets and tears down every dialog created so far. Dialogs that
        // were never created are still null and are skipped.
        if (countdownTimer != null) {
            countdownTimer.release();
        }
        if (depositDialog != null) {
            depositDialog.onDestroy();
        }
        if (adDialog != null) {
            adDialog.onDestroy();
        }
        if (resultDialog != null) {
            resultDialog.onDestroy();
        }
        if (noScoreDialog != null) {
            noScoreDialog.onDestroy();
        }
        if (timerDialog != null) {
            timerDialog.onDestroy();
        }
        if (macChallengeDialog != null) {
            macChallengeDialog.onDestroy();
        }
        if (duelStarDialog != null) {
            duelStarDialog.onDestroy();
        }
        if (buyCardTipDialog != null) {
            buyCardTipDialog.onDestroy();
        }
        if (gameTipDialog != null) {
            gameTipDialog.onDestroy();
        }
        if (lotteryDialog != null) {
            lotteryDialog.onDestroy();
        }
        if (nofFrameLayout != null) {
            nofFrameLayout.release();
        }
        if (dateTextView != null) {
            dateTextView.release();
        }
        if (mgcAutoView != null) {
            mgcAutoView.release();
        }
        if (exitGameLayout != null) {
            exitGameLayout.release();
        }
        if (coinRefreshView != null) {
            coinRefreshView.release();
        }
        if (visitorLayout != null) {
            visitorLayout.release();
        }
        if (gxGameLayout != null) {
            gxGameLayout.release();
        }
        if (buffLayout != null) {
            buffLayout.release();
        }
        AdManager.getInstance().releaseMsgAd();
        super.onDestroy();
    }

    @Override
    public void onFrame(Bitmap bmp) {
        // The guard makes sure only one frame is saved, even if more frames arrive before the
        // listener is removed.
        if (frameCaptured == 0) {
            frameCaptured = 1;
            try {
                // The frame is saved under snapshotName in captureDir. An empty path means nothing
                // was saved, and nothing is uploaded.
                String savePath = UserUtils.saveBitmap(this, snapshotName, bmp, captureDir);
                if (!TextUtils.isEmpty(savePath)) {
                    compressAndUpload(savePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 截取一帧后移除监听
            try {
                // Removal is posted to the UI thread because this callback runs on the renderer's
                // thread, and EglRenderer does not allow a listener to be removed from there.
                runOnUiThread(this::stopFrameCapture);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Empty in this class; it is the result callback given to VoiceManager.start.
     */
    public void onUploadResult(String data) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing dismisses the dialogs that are shown in response to clicks, pauses the animated
        // widgets and stops auto play. Result dialogs are left for finish to close.
        if (depositDialog != null && depositDialog.isShowing()) {
            depositDialog.dismiss();
        }
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
        if (buyCardTipDialog != null && buyCardTipDialog.isShowing()) {
            buyCardTipDialog.dismiss();
        }
        if (gameTipDialog != null && gameTipDialog.isShowing()) {
            gameTipDialog.dismiss();
        }
        if (lotteryDialog != null && lotteryDialog.isShowing()) {
            lotteryDialog.dismiss();
        }
        if (nofFrameLayout != null) {
            nofFrameLayout.pause();
        }
        if (coinRefreshView != null) {
            coinRefreshView.pause();
        }
        hideCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // A seated user gets the leave dialog instead of leaving the screen directly.
        if (isHost()) {
            showLeaveDialog(3);
        } else {
            super.onBackPressed();
        }
    }

    protected final void onBackButtonClick(View v) {
        if (!UserUtils.isFastClick()) {
            onBackPressed();
        }
    }

    /**
     * 网站
     */
    protected final void onWebClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        // Opens the rules page, with 3 appended to the rule URL.
        new WebDialog(this).loadUrl(AppConstants.RULE_URL + 3);
    }

    /**
     * Stops auto play and sets the countdown to counting. The null check is on mgcAutoView only,
     * so this relies on initViews having run.
     */
    public void hideCountdown() {
        if (mgcAutoView != null) {
            mgcAutoView.stopAuto();
            countdownTimer.setCounting(true);
        }
    }

    public final void showCountdown() {
        // A visible timer is left alone, so repeated seat updates for the same user do not restart
        // it.
        if (countdownTimer.getVisibility() != View.VISIBLE) {
            if (maxTime == 0) {
                countdownTimer.setMax(360);
                timerMode = 0;
            } else {
                countdownTimer.setMax(maxTime);
                timerMode = 1;
            }
            countdownTimer.resetTimer(false);
            countdownTimer.setVisibility(View.VISIBLE);
            countdownTimer.startTimer();
        }
    }

    /**
     * Returns the GameTipDialog and creates it on first call; it is not shown here.
     */
    public GameTipDialog getLoadingDialog() {
        if (gameTipDialog == null) {
            gameTipDialog = new GameTipDialog(this);
        }
        return gameTipDialog;
    }

    /**
     * 开始截取视频帧
     */
    public void startRecording(int captureMode) {
        frameCaptured = 0;
        this.captureMode = captureMode;
        // For example, user id "42" at time 123456 gives "42_123456".
        snapshotName = String.format("%1s_%2s", App.getConfig().userId, String.valueOf(System.currentTimeMillis()));
        // Re-registering makes the next rendered frame reach onFrame.
        startFrameCapture();
    }

    protected void stopFrameCapture() {
        videoRenderer.removeFrameListener(this);
    }

    /**
     * 压缩截图，失败时使用原图
     */
    public final void compressAndUpload(String savePath) {
        // Files under 100 KB are passed through by Luban without compression. A compression error
        // falls back to the saved original, so onImageCompressed gets a file either way.
        Luban.with(this)
                .ignoreBy(100)
                .load(savePath)
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        onImageCompressed(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onImageCompressed(new File(savePath));
                    }
                })
                .launch();
    }


    /**
     * Empty in this class; it receives either the compressed file or the original one.
     */
    public void onImageCompressed(File targetPath) {

    }

    /**
     * Empty in this class; it is called repeatedly while the coin refresh view is held.
     */
    public void onCoinRefresh() {

    }

    /**
     * Plays the click sound when button sounds are on and an audio controller is present. It is
     * called before each start, sit and auto action.
     */
    public void onCoinRequest() {
        if (App.getConfig().allBtnOpen) {
            if (spectatorFlag != null) {
                spectatorFlag.playClick();
            }
        }
    }

    public void initHeadCard() {
        View hostView = findViewById(R.id.A1);
        cardButton = findViewById(R.id.v1);
        cardView = findViewById(R.id.F1);
        // The head view is given the card view here, before updateSeatUser sets card ids on it.
        headView.setCardView(cardView);
        hostView.setOnClickListener(this::onHostTurn2);
    }

    protected void onHostTurn2(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        if (isHost()) {
            onSeatChanged(true);
        }
    }

    /**
     * ret 1 updates the seat unless the report carries a different machine mac, which shows a
     * toast instead. ret 1004 updates the seat but leaves the ad dialog open. Other codes are
     * ignored.
     */
    public void onSeatResult(DeviceUserBaseBean info, int captureIndex) {
        if (info.ret == 1) {
            if (!TextUtils.isEmpty(info.mac)
                    && !TextUtils.equals(info.mac, UserManager.getInstance().getMac())) {
                showToast(getString(R.string.r4));
            } else {
                updateSeatUser(info, captureIndex);
                dismissLoading();
            }
        } else if (info.ret == 1004) {
            updateSeatUser(info, captureIndex);
        }
    }

    /**
     * Despite the name, this closes the ad (leave) dialog and not loadingDialog.
     */
    public void dismissLoading() {
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
    }

    /**
     * A null report is ignored. ret 1 resets the round score to "0", refreshes the seat and
     * totals, clears loading and starts a mode-1 capture unless one is already in that mode. The
     * codes 1001 to 1003 only route to login expiry or toasts, and 1004 refreshes the seat only.
     */
    public void onSeatUpdate(DeviceUserBaseBean info, int captureIndex) {
        if (info == null) {
            return;
        }

        if (info.ret == 1) {
            applyScore("0");

            updateSeatUser(info, captureIndex);
            updateTotalScore(info.totalScore, info.coin);
            showLoading(false);

            if (captureMode != 1) {
                startRecording(1);
            }
        } else if (info.ret == 1001) {
            onLoginExpired();
        } else if (info.ret == 1002) {
            showToast(getString(R.string.y4));
        } else if (info.ret == 1003) {
            showToast(getString(R.string.l4));
        } else if (info.ret == 1004) {
            updateSeatUser(info, captureIndex);
        }
    }

    /**
     * The room info is always applied first. The branch then depends on the first player entry:
     * none, the current user or someone else.
     */
    public void updateSeatUser(DeviceUserBaseBean info, int captureIndex) {
        visitorLayout.setRoomInfo(info.mRoomInfo);
        DeviceUserBean player = info.getPlayBean(0);
        if (player == null) {
            // 重置房间玩家的信息
            UserManager.getInstance().setPlayer(null, null, null);
            rankTagView2.setVisibility(View.GONE);
            levelTagView.setVisibility(View.GONE);

            hostActionView.setVisibility(View.INVISIBLE);

            nameView.setTextValue(getString(R.string.e6));
            levelView.setTextValue(getString(R.string.f6));
            levelView.setTextColor(getResColor(R.color.J3));
            avatarImage.setImageResource(R.drawable.X3);
            headWearImage.setVisibility(View.INVISIBLE);
            rankDividerView.setVisibility(View.GONE);
            rankLayout2.setVisibility(View.VISIBLE);
            levelLayout2.setVisibility(View.INVISIBLE);
            coinRefreshView.setVisibility(View.INVISIBLE);
            headView.setCardId(0);

            showExitLayout(0);
            applyScore("0");
            hideCountdown();
            stopCountdown();
            resetState();
            setPlayState(0);
        } else {
            // 记录房间玩家的信息
            UserManager.getInstance().setPlayer(player.userId, player.userNick, player.userImage);

            nameView.setTextValue(player.userNick);
            levelView.setTextValue(getString(R.string.g6));
            levelView.setTextColor(getResColor(R.color.Z2));
            ImageLoader.loadUrl(avatarImage, player.userImage, R.drawable.Oh, R.drawable.Oh);

            if (player.mHeadWear == 0) {
                headWearImage.setVisibility(View.INVISIBLE);
            } else {
                headWearImage.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(headWearImage, player.mHeadWear);
            }

            // The rank tag is shown only to admins, and only when the player has a rank name.
            if (TextUtils.isEmpty(player.rankName) || !App.getConfig().admin) {
                rankTagView2.setVisibility(View.GONE);
            } else {
                rankTagView2.setVisibility(View.VISIBLE);
                rankNameView.setTextValue(player.rankName);
                ImageLoader.loadUrl(rankIconView, player.rankUrl, R.drawable.ti, R.drawable.ti);
            }
            if (player.mLvIcon == 0) {
                levelTagView.setVisibility(View.GONE);
            } else {
                levelTagView.setVisibility(View.VISIBLE);
                levelNameView.setTextValue(player.mLvTip);
                ImageLoader.loadResource(levelIconView, player.mLvIcon);
            }

            // Matching the config user id makes this user the host. hostActionView becomes
            // visible, the exit timer is hidden, the countdown starts and play state becomes 1.
            if (!TextUtils.isEmpty(player.userId) && TextUtils.equals(player.userId, App.getConfig().userId)) {
                hostActionView.setVisibility(View.VISIBLE);
                rankDividerView.setVisibility(View.GONE);
                rankLayout2.setVisibility(View.GONE);
                levelLayout2.setVisibility(View.VISIBLE);
                coinRefreshView.setVisibility(View.VISIBLE);
                headView.setCardId(player.cardIdOther);

                hideExitLayoutWithAnim();
                showCountdown();
                setPlayState(1);
            } else {
                hostActionView.setVisibility(View.GONE);
                rankDividerView.setVisibility(View.VISIBLE);
                rankLayout2.setVisibility(View.GONE);
                levelLayout2.setVisibility(View.INVISIBLE);
                coinRefreshView.setVisibility(View.INVISIBLE);
                headView.setCardId(player.cardIdOther);

                // 如果不是用户自己，展示退出快捷框
                showExitLayout(player.cardIdOther);
                applyScore("0");
                hideCountdown();
                stopCountdown();
                clearPendingState();
                setPlayState(0);
            }
        }
    }

    public void resetState() {
        // Does nothing while pendingState is 0. It is cleared before the hooks run, so the
        // follow-up fires once. It calls onNumberClick for the untimed mode (maxTime 0) and
        // onTimedRoundEnd otherwise.
        if (pendingState == 0) {
            return;
        }
        pendingState = 0;

        if (maxTime == 0) {
            onNumberClick();
        } else {
            onTimedRoundEnd();
        }
    }

    /**
     * Clears the flag without calling either follow-up hook.
     */
    public void clearPendingState() {
        if (pendingState != 0) {
            pendingState = 0;
        }
    }

    public void sendGameCommand() {
        // Sends command "10" for the current roomId.
        UserManager.getInstance().send(GameCommand.create(roomId, String.valueOf(10)));
    }

    public boolean isHost() {
        // Host status lives only in this view's visibility, so any change to hostActionView
        // visibility changes host checks throughout the screen.
        return hostActionView.getVisibility() == View.VISIBLE;
    }

    public boolean isSfuEnabled() {
        return !TextUtils.isEmpty(sfuRoomId);
    }

    public void hideExitLayoutWithAnim() {
        // Acts only when the layout is visible, so calling it twice is harmless.
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.setVisibility(View.GONE);
            exitGameLayout.stopTimer();
        }
    }

    public void showExitLayout(int cardId) {
        // The timer starts only when the layout goes from GONE to visible, but a card tip is shown
        // on every call with a non-zero card id.
        if (exitGameLayout.getVisibility() == View.GONE) {
            exitGameLayout.setVisibility(View.VISIBLE);
            exitGameLayout.startTimer();
        }
        if (cardId != 0) {
            exitGameLayout.showCardTip();
        }
    }

    public void hideExitLayout() {
        // This only restarts the timer and leaves the layout visible. hideExitLayoutWithAnim is the
        // call that hides it and stops the timer.
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.resetTimer();
        }
    }

    public void onExitTimerStop() {
        hideExitLayoutWithAnim();
        // After the exit timer runs out, a viewer who is not an admin leaves the screen, but only
        // when game type 2 is open.
        if (!isHost()) {
            if (!App.getConfig().admin) {
                if (App.getConfig().isGameTypeOpen(2)) {
                    finish();
                }
            }
        }
    }

    public void stopCountdown() {
        // 停止倒计时
        if (countdownTimer.getVisibility() == View.VISIBLE) {
            timerMode = 0;
            countdownTimer.resetTimer(false);
            countdownTimer.setVisibility(View.GONE);
            countdownTimer.stopTimer();
        }
    }

    public void updateScoreCoin(ScoreCoinBean scoreCoinBean) {
        // The score goes through applyScore so a rise plays the win sound before the totals are
        // refreshed.
        applyScore(scoreCoinBean.score);
        updateTotalScore(scoreCoinBean.totalScore, scoreCoinBean.coin);
    }

    public void updateTotalScore(String score, String coin) {
        totalScoreView.setTextValue(score);
        coinView.setTextValue(coin);
    }

    public void updatePlayerInfo(DeviceUserBaseBean info) {
        avatarView.setAvatar(info.playInfo);
        headView.setRoomInfo(info.roomInfo, info.roomNum);
    }

    /**
     * 开场动画
     */
    public final synchronized void startCountdown(int type) {
        // The loading dialog appears at once and a mode-0 frame capture begins. onCountdownStart
        // runs 2 seconds later on the countdown timer's handler. Type 2 comes from the timer
        // auto-start and type 1 from the leave dialog's confirm.
        showLoadingDialog();
        startRecording(0);
        countdownTimer.postDelayed(() -> onDelayedStart(type), 2000);
    }

    private void onDelayedStart(int type) {
        onCountdownStart(type);
    }

    /**
     * Empty in this class; it receives the type passed to startCountdown.
     */
    public void onCountdownStart(int type) {

    }

    /**
     * Empty in this class; resetState calls it when maxTime is non-zero.
     */
    public synchronized void onTimedRoundEnd() {

    }

    public void onStartGame() {

    }

    public void onAutoStart() {

    }

    /**
     * Empty in this class; it runs each time the deposit dialog is dismissed.
     */
    public void onDepositClosed() {

    }

    public final void startFrameCapture() {
        try {
            // Removing first keeps the renderer from holding this listener twice. Errors from
            // removal are only logged.
            videoRenderer.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A scale of 1 asks for frames at full size.
        videoRenderer.addFrameListener(this, 1f);
    }

    @Override
    public synchronized void showDepositDialog(int type) {
        if (depositDialog == null) {
            // The dialog is created once, so its title keeps the roomTitle value from the first
            // call.
            String title = String.format("游戏_爆爆乐_%s", roomTitle);
            depositDialog = new GameDepositDialog(this, false, title, gameId);
            depositDialog.setOnDismissListener(this::onSettingDismissed);
        }
        if (!depositDialog.isShowing()) {
            // The exit timer starts over when the deposit dialog opens. Dismissing the dialog
            // reaches onDepositClosed through onSettingDismissed.
            hideExitLayout();
            // Type 0, from the coin view, reloads the current tab. Any other type, such as 1 from
            // the buy-card tip, opens the score tab.
            if (type == 0) {
                depositDialog.reloadCurrentTab();
            } else {
                depositDialog.onScoreTabClicked();
            }
        }
    }

    public void showBuyCardTip() {
        if (buyCardTipDialog == null) {
            buyCardTipDialog = new BuyCardTipDialog(this);
            // The confirm callback is set only when the dialog is created. Confirming opens the
            // deposit dialog on its score tab.
            buyCardTipDialog.createBuyCardTip(this::onBuyCardConfirmed);
        }
        if (!buyCardTipDialog.isShowing()) {
            buyCardTipDialog.showTip();
        }
    }

    protected final void onBuyCardConfirmed() {

        showDepositDialog(1);
    }

    public void onScoreUpdate() {
        // The win sound plays only when game effects are on and an audio controller is present.
        if (App.getConfig().allGameOpen) {
            if (spectatorFlag != null) {
                spectatorFlag.playWin();
            }
        }
    }

    public void showRecoveryTip(ScoreCoinBean scoreCoinBean) {
        String tip = scoreCoinBean.getBblTip();
        // A new tip is ignored while the previous one is still on screen, or when its text is
        // empty.
        if (recoveryLayout.getVisibility() == View.GONE) {
            if (!TextUtils.isEmpty(tip)) {
                recoveryLayout.setVisibility(View.VISIBLE);
                recoveryNumView.setTextValue("+" + scoreCoinBean.recoveryNum);
                tipTextView.setTextValue(tip);
                onScoreUpdate();
                // The animation is built once and reused for later tips.
                if (macAnim == null) {
                    macAnim = createBlinkAnimation();
                }
                recoveryLayout.startAnimation(macAnim);
            }
        }
    }

    public void joinSfu(DeviceLitBean deviceLitBean) {
        // With an SFU room id, the video joins through the conference manager using the device's
        // SFU address and credentials. Otherwise joinRoom runs after a 100 ms delay on the
        // renderer's handler.
        if (isSfuEnabled()) {
            ConferenceManager.getInstance().join(videoRenderer, App.getConfig().allBgOpen, deviceLitBean.mSfuIp, deviceLitBean.mSfuName, deviceLitBean.mSfuPwd, deviceLitBean.mSfuTokenUrl, sfuRoomId);
        } else {
            videoRenderer.postDelayed(this::joinRoom, 100);
        }
    }

    /**
     * Empty in this class; onSitClick calls it after the click sound.
     */
    public void onSeatSitDown() {

    }

    @Override
    public void finish() {
        // The activity finishes first, then any result-type dialogs still showing are closed.
        super.finish();
        if (noScoreDialog != null && noScoreDialog.isShowing()) {
            noScoreDialog.dismiss();
        }
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        if (macChallengeDialog != null && macChallengeDialog.isShowing()){
            macChallengeDialog.dismiss();
        }
        if (timerDialog != null && timerDialog.isShowing()) {
            timerDialog.dismiss();
        }
        if (duelStarDialog != null && duelStarDialog.isShowing()) {
            duelStarDialog.dismiss();
        }
    }

    public void showResultDialog(ScoreCoinBean result) {
        if (duelStarDialog == null) {
            // Closing the duel result screen also finishes the activity unless it is already
            // finishing.
            duelStarDialog = new DuelStarDialog(this, 1, this::onResultDismissed);
        }

        if (!duelStarDialog.isShowing()) {
            duelStarDialog.showScore(result);
        }
    }

    protected final void onResultDismissed(DuelStarDialog dialog) {
        dialog.dismiss();
        if (!isFinishing()) {
            finish();
        }
    }

    public synchronized void showLeaveDialog(int num) {
        if (adDialog == null) {
            // The confirm and cancel callbacks are bound once, when the dialog is created.
            adDialog = new AdDialog(this, this::onLeaveConfirmed, this::onLeaveCancelled);
        }

        if (!adDialog.isShowing()) {
            adDialog.showSettling();
        }
    }

    protected final void onLeaveConfirmed(Dialog dialog) {
        // Auto play stops first. If login or connection fails, isOpen shows a toast and the dialog
        // stays open; otherwise a type-1 start runs and the dialog closes.
        hideCountdown();
        if (isOpen()) {
            startCountdown(1);
            dialog.dismiss();
        }
    }

    protected final void onLeaveCancelled(Dialog dialog) {
        // Cancelling brings the countdown back; showCountdown skips this when the timer is already
        // visible.
        showCountdown();
        dialog.dismiss();
    }

    public synchronized void showDareDialog(ScoreCoinBean result) {
        // A result for a different machine mac only shows a toast. Otherwise the loading dialog
        // closes, and nothing else happens when the activity is finishing.
        if (!TextUtils.isEmpty(result.mac)
                && !TextUtils.equals(result.mac, UserManager.getInstance().getMac())) {
            showToast(getString(R.string.r4));
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (isFinishing()) {
                return;
            }
            if (result.dareFlag == 1) {
                // The dialog is created once, and its confirm callback reads the latest result.
                timerResult = result;
                if (timerDialog == null) {
                    timerDialog = new TimerDialog(this, () -> onTimerConfirmed(timerResult));
                }
                if (!timerDialog.isShowing()) {
                    timerDialog.showWithTimer();
                }
            } else if (result.dareFlag == 2) {
                // dareFlag 2 shows the challenge dialog; it is reused across results.
                if (macChallengeDialog == null) {
                    macChallengeDialog = new MacChallengeDialog(this);
                }
                if (!macChallengeDialog.isShowing()) {
                    macChallengeDialog.showWithTimer();
                }
            } else {
                // Any other flag needs a score string. A positive score shows the result dialog.
                // Zero, a negative value or an unparseable value (read as 0) shows the no-score
                // dialog instead.
                if (TextUtils.isEmpty(result.score)) {
                    return;
                }
                if (NumberUtils.toDouble(result.score, 0) > 0) {
                    if (resultDialog == null) {
                        resultDialog = new ResultDialog(this, null, this::onDareDismissed);
                    }
                    if (!resultDialog.isShowing()) {
                        resultDialog.showMessage(result.score);
                    }
                } else {
                    if (noScoreDialog == null) {
                        noScoreDialog = new NoScoreDialog(this, null, this::onScoreDismissed);
                    }
                    if (!noScoreDialog.isShowing()) {
                        noScoreDialog.showDialog();
                    }
                }
            }
        }
    }

    protected final void onDareDismissed(Dialog dialog) {
        // Both score dialogs end by running the onNumberClick hook before closing.
        onNumberClick();
        dialog.dismiss();
    }

    protected final void onScoreDismissed(Dialog dialog) {
        onNumberClick();
        dialog.dismiss();
    }

    /**
     * Despite the name, this returns the lottery dialog, created on first call. Closing it asks
     * for a seat refresh with false.
     */
    public synchronized LotteryDialog getSettingDialog() {
        if (lotteryDialog == null) {
            lotteryDialog = new LotteryDialog(this);
            lotteryDialog.setOnDismissListener(this::onLotteryDismissed);
        }
        return lotteryDialog;
    }

    private void onLotteryDismissed(DialogInterface dialog) {
        onRefreshSeat(false);
    }

}
