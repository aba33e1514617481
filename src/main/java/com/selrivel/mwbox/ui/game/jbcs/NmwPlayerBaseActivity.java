/*
 * Drives a streamed game screen where one user at a time holds the seat, and other users watch.
 * initViews binds the views and wires their listeners. updatePlayer then switches the controls
 * among three states (empty seat, own seat, someone else's seat) from the results passed to
 * onSeatResult and onStartResult. While the user plays, autoProgress counts down. Its end, or a
 * confirmed exit, goes through finishGame, which captures one stream frame and calls onGameSettle
 * two seconds later; showSettleResult then picks the dialog that matches the outcome. The shared
 * state is coinCard, playGame with frameCaptured, and pendingFlag, and the many empty hooks do
 * nothing unless a subclass overrides them.
 */
package com.selrivel.mwbox.ui.game.jbcs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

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

import compress.CompressListener;

import app.config.AppConstants;

import app.deposit.GameDepositDialog;

import app.dialog.tip.AdDialog;
import app.dialog.tip.DuelStarDialog;
import app.dialog.tip.GameLoadingDialog;
import app.dialog.tip.MacChallengeDialog;
import app.dialog.tip.NoScoreDialog;
import app.dialog.tip.ResultDialog;
import app.dialog.tip.TimerDialog;

import app.dialog.gift.CardGiftDialog;
import app.dialog.gift.CoinGiftDialog;
import app.dialog.gift.GameSettingHolderDialog;

import app.dialog.callback.InviteListener;

import java.io.File;
import java.util.List;

import app.dialog.seat.LotteryDialog;

import manager.GameCommand;
import manager.UserManager;
import manager.VoiceManager;

import mvp.BasePresenter;

import org.webrtc.EglRenderer;

import owt.conference.ConferenceManager;

import app.dialog.game.GameTipDialog;

import top.zibin.luban.Luban;

import utils.ActivityUtils;
import utils.AudioController;
import utils.ImageLoader;
import utils.NumberUtils;
import utils.UserUtils;

/**
 * Implements EglRenderer.FrameListener so that the activity itself receives the bitmap requested
 * by captureFrame through onFrame.
 */
public abstract class NmwPlayerBaseActivity<Presenter extends BasePresenter> extends BaseActivity<Presenter> implements EglRenderer.FrameListener {

    public MySurfaceViewRenderer rtcRenderer;
    public CircleImageView seatView4B;
    public CircleImageView seatView4A;
    public GameHeadView seatView7;
    public RefreshNetWorkView networkView;
    public RefreshView appId;
    public RefreshView roomButton;
    public RefreshView giftView;
    public RefreshView closeButton;
    public RefreshView autoCoin;
    public RefreshView taskTip;
    public RefreshView levelTip;
    public RefreshView qRCode;
    public RefreshView entrustView;
    public GameBtnImageView botButton;
    public GameBtnImageView moveButton;
    public GameStopLongImageView rtcView;
    public AppCompatImageView autoView;
    public AppCompatImageView taskIcon;
    public AppCompatImageView levelIcon;
    public MyTimeTextView giftButton;
    public MgcAutoView autoTimerView;
    public View seatView5;
    public View hintView;
    public View infoView;
    public View visibleButton;
    public View manageButton;
    public View tipView;
    public View levelView;
    public View levelBg;
    public View taskView;
    public View cardLayout;
    public View adminView;
    public RefreshView rightLayout;
    public RefreshView liveButton;
    public RefreshView giftLocal;
    public RefreshView cacheGift;
    public RefreshView cardText;
    public MyTimeProgress autoProgress;
    public VisitorLayout relayLayout;
    public CoinRefreshView changeStyle;
    public NofFrameLayout nofLayout;
    public DateTextView gameId;
    public GamePlayerAvatarView gamePlayerAvatarView;
    public ExitGameLayout exitGameLayout;
    public BuffConstraintLayout buffLayout;
    public BannerViewPager<GiftNewUserBean> bannerGameGift;
    /**
     * Room number sent with the addCoin command; it is never assigned in this class.
     */
    public int roomId;
    /**
     * Any non-zero value marks a deferred action: resetPending clears it and runs onStartGame or
     * onTimeOut, while clearPending clears it and runs nothing.
     */
    public int pendingFlag;
    /**
     * Length for autoProgress when the own seat starts. Zero selects the default of 60 and sets
     * coinCard to 0; any other value is used as the max and sets coinCard to 1.
     */
    public int maxTime;
    // 0: default countdown, 1: countdown from maxTime
    public int coinCard;
    /**
     * Passed as the game number when the deposit dialog is first created, so a later change does
     * not reach an existing dialog.
     */
    public String gxGameId;
    public String rankLevel;
    public String rankTitle;
    // Non-empty when the stream is played through the conference server
    public String levelTitle;
    /**
     * Filled into the channel text of the deposit dialog only once, when that dialog is created.
     */
    public String guideTier;
    public String gxChannel;
    /**
     * May be null; playClickSound checks for that, so clicks then make no sound.
     */
    public AudioController flyNumView;
    public GameSettingHolderDialog giftLayout;
    public CoinGiftDialog coinLayout;
    public CardGiftDialog cardGiftDialog;
    public GameTipDialog gameTipDialog;
    public GameDepositDialog gameDepositDialog;
    public GameLoadingDialog gameLoadingDialog;
    public ResultDialog resultDialog;
    public NoScoreDialog noScoreDialog;
    public TimerDialog timerDialog;
    /**
     * Holds the latest dare-flag-1 settle data. The timer dialog's callback reads this field when
     * it fires, so the callback still sees new data even though the dialog is built only once.
     */
    private ScoreCoinBean timerResult;
    public MacChallengeDialog macDialog;
    public DuelStarDialog duelDialog;
    public AdDialog adDialog;
    // File name of the frame to capture
    public String roomNumber;
    /**
     * Mode of the last captureFrame call. onStartResult requests a mode-1 capture only while this
     * is not 1, so repeated successful starts capture once until finishGame resets it to 0.
     */
    public int playGame;
    /**
     * Set to 0 by captureFrame and to 1 by the first onFrame, so each capture request saves at
     * most one bitmap.
     */
    public int frameCaptured;
    public LotteryDialog deviceDialog;

    /**
     * Luban skips compressing files under 100 KB. On success the compressed file reaches
     * onFrameSaved; on error the uncompressed saved file is passed instead, so onFrameSaved gets a
     * file on either path.
     */
    private void compressFrame(final String fileName) {
        Luban.with(this)
                .ignoreBy(100)
                .load(fileName)
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        onFrameSaved(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFrameSaved(new File(fileName));
                    }

                    @Override
                    public void onStart() {
                    }
                }).launch();
    }

    /**
     * Auto play stops on every confirm. The game ends and the dialog closes only when isOpen
     * passes; with no network or connection, a toast shows and the dialog stays open.
     */
    private void onExitConfirm(final Dialog dialog) {
        stopAuto();
        if (isOpen()) {
            finishGame(1);
            dialog.dismiss();
        }
    }

    /**
     * Releases the three gift dialogs for onDestroy, while dismissGiftDialogs below only hides the
     * ones showing, for onPause. Any dialog still null was never created.
     */
    private void destroyGiftDialogs() {
        if (giftLayout != null) {
            giftLayout.onDestroy();
        }
        if (coinLayout != null) {
            coinLayout.onDestroy();
        }
        if (cardGiftDialog != null) {
            cardGiftDialog.onDestroy();
        }
    }

    /**
     * Before dismissal only the card dialog has its pay state reset to 0.
     */
    private void dismissGiftDialogs() {
        if (giftLayout != null && giftLayout.isShowing()) {
            giftLayout.dismiss();
        }
        if (coinLayout != null && coinLayout.isShowing()) {
            coinLayout.dismiss();
        }
        if (cardGiftDialog != null && cardGiftDialog.isShowing()) {
            cardGiftDialog.setPayState(0);
            cardGiftDialog.dismiss();
        }
    }

    /**
     * The banner starts hidden with its indicator off; setGiftBanner decides later whether to show
     * it and run the auto-play loop.
     */
    private void initBanner() {
        bannerGameGift = findViewById(R.id.y6);
        bannerGameGift.setAdapter(new BannerGameGiftKAdapter());
        bannerGameGift.setIndicatorVisibility(View.GONE);
        bannerGameGift.setIndicatorStyle(4);
        bannerGameGift.setScrollDuration(800);
        bannerGameGift.setAutoPlay(true);
        bannerGameGift.setVisibility(View.GONE);
        bannerGameGift.setOnPageClickListener((view, position) -> onBannerClick(view, position));
    }

    /**
     * Removing before adding keeps a repeated captureFrame call from registering this activity a
     * second time. A removal failure is only printed, so the add still runs at scale 1.
     */
    private void listenFrame() {
        try {
            rtcRenderer.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rtcRenderer.addFrameListener(this, 1f);
    }

    /**
     * The five play controls shown or hidden together; updatePlayer shows them only when the seat
     * belongs to the current user.
     */
    private void setControlVisibility(final int state) {
        giftView.setVisibility(state);
        visibleButton.setVisibility(state);
        rtcView.setVisibility(state);
        botButton.setVisibility(state);
        moveButton.setVisibility(state);
    }

    /**
     * Synchronized so that concurrent finishGame calls share one lazily built dialog and do not
     * show it twice.
     */
    private synchronized void showLoadingDialog() {
        if (gameLoadingDialog == null) {
            gameLoadingDialog = new GameLoadingDialog(this);
        }
        if (!gameLoadingDialog.isShowing()) {
            gameLoadingDialog.showLoading("1000");
        }
    }

    private void onQrCodeClick(View view) {
        qRCode.setVisibility(View.GONE);
    }

    private void onInviteClick(View v) {
        if (teamInviteDialog != null) {
            teamInviteDialog.sendTeamRequest();
        }
    }

    private void onCloseClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        showExitDialog(0);
    }

    /**
     * Runs only when the bar is not VISIBLE, so a running countdown is never reset. Example:
     * maxTime 0 gives max 60 and coinCard 0; maxTime 90 gives max 90 and coinCard 1.
     */
    private void startProgress() {
        if (autoProgress.getVisibility() != View.VISIBLE) {
            if (maxTime == 0) {
                autoProgress.setMax(60);
                coinCard = 0;
            } else {
                autoProgress.setMax(maxTime);
                coinCard = 1;
            }
            autoProgress.setPaused(false);
            autoProgress.setVisibility(View.VISIBLE);
            autoProgress.start();
        }
    }

    private void onCoinClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        showDepositDialog(0);
    }

    private void onStartClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        playClickSound();
        onStartGame();
    }

    private void onCoinAddClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        playClickSound();
        onCoinAdd();
    }

    /**
     * Ignored while autoTimerView is in auto mode, so the toggle cannot change during an auto run.
     * Otherwise it flips giftView's selected state, swaps its drawable and calls onAutoOn or
     * onAutoOff.
     */
    private void onAutoToggleClick(View view) {
        if (UserUtils.isFastClick()) {
            return;
        }
        if (!isOpen()) {
            return;
        }
        if (autoTimerView.isAuto()) {
            return;
        }
        if (giftView.isSelected()) {
            giftView.setSelected(false);
            giftView.setDrawableTop(R.drawable.F4);
            autoView.setImageResource(R.drawable.L4);
            playClickSound();
            onAutoOff();
        } else {
            giftView.setSelected(true);
            giftView.setDrawableTop(R.drawable.G4);
            playClickSound();
            onAutoOn();
        }
    }

    /**
     * Players below the level that checkLevel requires are stopped here. The buttons stay disabled
     * until giftButton's timer ends, which leads through onCountdownEnd to the auto listener that
     * re-enables visibleButton.
     */
    private void onActionClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        if (!isOpen()) {
            return;
        }
        if (!checkLevel()) {
            return;
        }
        autoView.setImageResource(R.drawable.M4);

        visibleButton.setEnabled(false);
        rtcView.setEnabled(false);
        giftButton.startTimer();
        playClickSound();
        // With coinCard 0, a manual action adds 3 to the progress delay, and during auto play it
        // unpauses the bar instead. With coinCard 1 neither step applies.
        if (!autoTimerView.isAuto()) {
            if (coinCard == 0) {
                autoProgress.addDelay(3);
            }
        } else {
            if (coinCard == 0) {
                autoProgress.setPaused(false);
            }
        }
    }

    /**
     * The frame is captured with mode 0, which also lets the next successful start capture again.
     * The settle hook runs 2000 ms later on autoProgress's handler; type is 1 from an exit confirm
     * and 2 when the countdown ends.
     */
    private synchronized void finishGame(int type) {
        showLoadingDialog();
        captureFrame(0);
        autoProgress.postDelayed(() -> {
            onFinishDelayed(type);
        }, 2000L);
    }

    private void onLotteryClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        onLottery(true);
    }

    private void onBackClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        onBackPressed();
    }

    /**
     * 举报
     */
    private void onReportClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        // Reporting needs a login and a player id, and is blocked while the current user holds the
        // seat, so only another seated player can be reported.
        if (checkLogin() && !isPlaying() && !TextUtils.isEmpty(UserManager.getInstance().playerId)) {
            new ReportDialog(this).showReport();
        }
    }

    private void onAdminClick(View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        // The admin dialog opens only with network and connection available, since isOpen shows a
        // toast and returns false otherwise.
        if (isOpen()) {
            new AdminDialog(this).showDialog();
        }
    }

    /**
     * 游戏指南
     */
    private void onRuleClick(View view) {
        if (UserUtils.isFastClick()) {
            return;
        }
        new WebDialog(this).loadUrl(AppConstants.RULE_URL + "7");
    }

    private void onSettingChanged(Dialog dialog, boolean isVoice, boolean isCamera, boolean isSpeaker) {
        applySettings(isVoice, isCamera, isSpeaker);
        dialog.dismiss();
    }

    /**
     * 播放设置
     */
    private void onSettingClick(final View v) {
        if (UserUtils.isFastClick()) {
            return;
        }
        // The dialog's callback goes through onSettingChanged, which applies the three flags and
        // then dismisses the dialog.
        new GameSettingDialog(this, true, (dialog, isVoice, isCamera, isSpeaker) -> onSettingChanged(dialog, isVoice, isCamera, isSpeaker)).showWithSetup();
    }

    private void onTaskClick(View view) {
        if (UserUtils.isFastClick()) {
            return;
        }
        if (checkLogin()) {
            new TaskDialog(this, true).showTask();
        }
    }

    private void onResultDismiss(final Dialog dialog) {
        onStartGame();
        dialog.dismiss();
    }

    @Override
    public void checkTeamInvite(final int requestCode) {
        // adminView follows the invite request: onStatus shows it and onDismissed hides it. The
        // requestCode argument is not used.
        requestTeamInvite(UserManager.getInstance().getGameType(), new InviteListener() {
            @Override
            public void onStatus(String msg) {
                adminView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismissed() {
                adminView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Despite its name, this dismisses adDialog, the exit confirmation built in showExitDialog;
     * onSeatResult calls it after a successful seat update.
     */
    public void dismissExitDialog() {
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
    }

    /**
     * Cancelling an exit restarts the countdown only when the bar was hidden, because
     * startProgress ignores a visible bar.
     */
    public final void onExitCancel(Dialog dialog) {
        startProgress();
        dialog.dismiss();
    }

    /**
     * Only a visible exit layout has its timer reset.
     */
    public void pauseExitTimer() {
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.resetTimer();
        }
    }

    /**
     * Reached from finishGame's delayed post and passes the type through unchanged.
     */
    public final void onFinishDelayed(int type) {
        onGameSettle(type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.l;
    }

    /**
     * The timer starts only when the layout moves from GONE to visible, so repeated calls do not
     * restart it. A non-zero cardId also shows the card tip.
     */
    public void showExitLayout(final int cardId) {
        if (exitGameLayout.getVisibility() == View.GONE) {
            exitGameLayout.setVisibility(View.VISIBLE);
            exitGameLayout.startTimer();
        }
        if (cardId != 0) {
            exitGameLayout.showCardTip();
        }
    }

    /**
     * Empty hook run by the changeStyle click after the fast-click guard and the click sound.
     */
    public void onCoinAdd() {
    }

    /**
     * Both the timer stop and the hide happen only when the layout is visible, so calling this on
     * a hidden layout does nothing.
     */
    public void hideExitLayout() {
        if (exitGameLayout.getVisibility() == View.VISIBLE) {
            exitGameLayout.setVisibility(View.GONE);
            exitGameLayout.stopTimer();
        }
    }

    /**
     * Empty hook called last by the auto timer listener's onAutoStart, after the controls have
     * switched to auto mode.
     */
    public void onAutoStart() {
    }

    /**
     * Runs as exitGameLayout's stop-timer listener.
     */
    public void onExitTimerEnd() {
        hideExitLayout();
        // When the exit countdown ends, the screen closes only for a non-playing, non-admin user
        // with isGameTypeOpen(2) on.
        if (!isPlaying() && !App.getConfig().admin && App.getConfig().isGameTypeOpen(2)) {
            finish();
        }
    }

    /**
     * allBgOpen holds the current voice state, and only a change in it reaches the audio path.
     * Example: on and isVoice false turns publishing or audio off; off and isVoice true turns it
     * on; an unchanged value makes no call. isOwtMode picks ConferenceManager over VoiceManager.
     */
    public void applySettings(final boolean isVoice, final boolean isCamera, final boolean isSpeaker) {
        App.getConfig().allGameOpen = isCamera;
        App.getConfig().allBtnOpen = isSpeaker;
        if (App.getConfig().allBgOpen) {
            App.getConfig().allBgOpen = isVoice;
            if (isOwtMode()) {
                if (!isVoice) {
                    ConferenceManager.getInstance().setPublish(false);
                }
            } else if (!isVoice) {
                VoiceManager.getInstance().setAudioEnabled(false);
            }
        } else {
            App.getConfig().allBgOpen = isVoice;
            if (isOwtMode()) {
                if (isVoice) {
                    ConferenceManager.getInstance().setPublish(true);
                }
            } else if (isVoice) {
                VoiceManager.getInstance().setAudioEnabled(true);
            }
        }
    }

    public void onDepositDismiss() {
    }

    /**
     * Empty hook; resetPending calls it when maxTime is non-zero.
     */
    public synchronized void onTimeOut() {
    }

    public GameTipDialog getGameTipDialog() {
        if (gameTipDialog == null) {
            gameTipDialog = new GameTipDialog(this);
        }
        return gameTipDialog;
    }

    /**
     * The direction buttons send 2 or 3 with cancel false on press, and -1 with cancel true on
     * release.
     */
    public void onDirection(int type, boolean cancel) {
    }

    public void onCardClick(boolean isHide) {
    }

    /**
     * Receives the type given to finishGame, 1 or 2, two seconds after the frame capture starts.
     */
    public void onGameSettle(int roomType) {
    }

    /**
     * Resets the one-shot flag and builds the file name from userId and the current milliseconds,
     * joined by an underscore, for example userId 7 at 123456 gives "7_123456". Capture starts by
     * adding the frame listener.
     */
    public void captureFrame(int mode) {
        frameCaptured = 0;
        playGame = mode;
        roomNumber = String.format("%1s_%2s", App.getConfig().userId,
                String.valueOf(System.currentTimeMillis()));
        listenFrame();
    }

    public void onGameReset() {
    }

    public void onPlayStart(final boolean isClear) {
    }

    public void onStopPress() {
    }

    /**
     * Lazily built and reused; its dismiss listener calls onLottery(false), while the lottery
     * click calls onLottery(true).
     */
    public synchronized LotteryDialog getLotteryDialog() {
        if (deviceDialog == null) {
            deviceDialog = new LotteryDialog(this);
            deviceDialog.setOnDismissListener(dialog -> onLotteryDialogDismiss(dialog));
        }
        return deviceDialog;
    }

    public void onAutoOn() {
    }

    public void onLottery(final boolean isRefresh) {
    }

    /**
     * Empty hook reached from the start button, from resetPending when maxTime is 0, and when the
     * result or no-score dialog is dismissed.
     */
    public void onStartGame() {
    }

    /**
     * Lazily built gift dialog reused by each banner click with chargeFlag 0; onPause and
     * onDestroy reach it through the gift-dialog helpers.
     */
    public GameSettingHolderDialog getGiftDialog() {
        if (giftLayout == null) {
            giftLayout = new GameSettingHolderDialog(this, true);
        }
        return giftLayout;
    }

    public void onAutoOff() {
    }

    /**
     * Same lazy reuse for banner gifts with chargeFlag 1.
     */
    public CoinGiftDialog getCoinGiftDialog() {
        if (coinLayout == null) {
            coinLayout = new CoinGiftDialog(this, true);
        }
        return coinLayout;
    }

    /**
     * Empty hook that receives the saved frame from compressFrame, compressed when possible.
     */
    public void onFrameSaved(File file) {
    }

    /**
     * Binds every view and listener; it must run before any other method here, since most of them
     * use these fields without null checks.
     */
    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, findViewById(R.id.Mc));
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        rtcRenderer = findViewById(R.id.sh);
        seatView5 = findViewById(R.id.m6);
        ImageLoader.loadResource((ImageView) findViewById(R.id.p9), R.drawable.K4);
        ImageLoader.loadResource((ImageView) findViewById(R.id.o9), R.drawable.K4);
        gameId = findViewById(R.id.hk);
        seatView4B = findViewById(R.id.Z1);
        seatView4A = findViewById(R.id.f2);
        appId = findViewById(R.id.Dl);
        roomButton = findViewById(R.id.an);
        networkView = findViewById(R.id.Nn);
        closeButton = findViewById(R.id.sk);
        autoCoin = findViewById(R.id.Kl);
        seatView7 = findViewById(R.id.i2);
        relayLayout = findViewById(R.id.mp);
        hintView = findViewById(R.id.J0);
        liveButton = findViewById(R.id.bm);
        rightLayout = findViewById(R.id.dm);
        infoView = findViewById(R.id.Qb);
        giftLocal = findViewById(R.id.Jj);
        cacheGift = findViewById(R.id.Qm);
        changeStyle = findViewById(R.id.Ub);
        changeStyle.setGameType(7);
        rtcView = findViewById(R.id.w8);
        botButton = findViewById(R.id.s9);
        moveButton = findViewById(R.id.M9);
        giftView = findViewById(R.id.ql);
        giftView.setSelected(false);
        visibleButton = findViewById(R.id.g2);
        autoView = findViewById(R.id.m8);
        giftButton = findViewById(R.id.oj);
        autoTimerView = findViewById(R.id.td);
        visibleButton.setEnabled(true);
        visibleButton.setSelected(false);
        autoProgress = findViewById(R.id.Cd);
        // The bar ends INVISIBLE rather than GONE, which still lets startProgress begin it,
        // because that method only checks for VISIBLE.
        autoProgress.setVisibility(View.VISIBLE);
        autoProgress.setStopTimerListener(this::onProgressEnd);
        autoProgress.setVisibility(View.INVISIBLE);
        // Play controls, the coin button, the card head view and the close button start hidden;
        // updatePlayer reveals them once the seat state is known.
        setControlVisibility(View.GONE);
        changeStyle.setVisibility(View.INVISIBLE);
        seatView7.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        rightLayout.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        nofLayout = findViewById(R.id.te);
        nofLayout.setBaseActivity(this);
        qRCode = findViewById(R.id.ue);
        qRCode.setVisibility(View.GONE);
        qRCode.setOnClickListener(this::onQrCodeClick);
        manageButton = findViewById(R.id.j8);
        // The manage button is visible only for admins; for others it keeps its space but stays
        // invisible.
        manageButton.setVisibility(App.getConfig().admin ? View.VISIBLE : View.INVISIBLE);
        adminView = findViewById(R.id.ii);
        adminView.setVisibility(View.GONE);
        View inviteView = findViewById(R.id.hi);
        inviteView.setOnClickListener(this::onInviteClick);
        View taskEntry = findViewById(R.id.mn);
        // Tab flag 0 controls the task entry and the invite view together; when it is off the task
        // entry keeps its space while the invite view collapses.
        if (App.getConfig().isTabEnabled(0)) {
            taskEntry.setVisibility(View.VISIBLE);
            inviteView.setVisibility(View.VISIBLE);
        } else {
            taskEntry.setVisibility(View.INVISIBLE);
            inviteView.setVisibility(View.GONE);
        }
        tipView = findViewById(R.id.Io);
        tipView.setVisibility(View.INVISIBLE);
        levelView = findViewById(R.id.pc);
        taskIcon = findViewById(R.id.t9);
        taskTip = findViewById(R.id.jl);
        levelView.setVisibility(View.GONE);
        levelBg = findViewById(R.id.kc);
        levelIcon = findViewById(R.id.Y8);
        levelTip = findViewById(R.id.Lk);
        levelBg.setVisibility(View.GONE);
        gamePlayerAvatarView = findViewById(R.id.Q6);
        gamePlayerAvatarView.setVisibility(View.INVISIBLE);
        taskView = findViewById(R.id.Ac);
        exitGameLayout = findViewById(R.id.F5);
        exitGameLayout.setVisibility(View.GONE);
        exitGameLayout.setStopTimerListener(this::onExitTimerEnd);
        buffLayout = findViewById(R.id.n1);
        buffLayout.setVisibility(View.INVISIBLE);
        initBanner();
        initCardView();
        entrustView = findViewById(R.id.qd);
        entrustView.setVisibility(View.GONE);
        View lotteryView = findViewById(R.id.pd);
        // The lottery entry appears only when depositType is 1.
        lotteryView.setVisibility(App.getConfig().depositType != 1 ? View.GONE : View.VISIBLE);
        lotteryView.setOnClickListener(this::onLotteryClick);
        // With game-type 2 off, both score displays stay invisible, though setScoreCoin still
        // updates their text.
        if (!App.getConfig().isGameTypeOpen(2)) {
            giftLocal.setVisibility(View.INVISIBLE);
            cacheGift.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.B8).setOnClickListener(this::onBackClick);
        seatView4B.setOnClickListener(this::onReportClick);
        manageButton.setOnClickListener(this::onAdminClick);
        findViewById(R.id.tn).setOnClickListener(this::onRuleClick);
        findViewById(R.id.Bl).setOnClickListener(this::onSettingClick);
        taskEntry.setOnClickListener(this::onTaskClick);
        closeButton.setOnClickListener(this::onCloseClick);
        giftLocal.setOnClickListener(this::onCoinClick);
        rightLayout.setOnClickListener(this::onStartClick);

        // Holding a direction button sends its direction once on press, and release sends -1 with
        // cancel set, so the two events come in pairs.
        botButton.setOnGameBtnEventListener(new GameBtnImageView.GameBtnEventListener() {
            @Override
            public void onPress() {
                playClickSound();
                onDirection(2, false);
            }

            @Override
            public void onRelease() {
                onDirection(-1, true);
            }
        });
        moveButton.setOnGameBtnEventListener(new GameBtnImageView.GameBtnEventListener() {
            @Override
            public void onPress() {
                playClickSound();
                onDirection(3, false);
            }

            @Override
            public void onRelease() {
                onDirection(-1, true);
            }
        });
        // While rtcView is long-pressed, onStopPress repeats at the given interval of 100; its
        // image changes for the length of the press.
        rtcView.setLongPressListener(100, new GameStopLongImageView.LongPressListener() {
            @Override
            public void onRepeat() {
                onStopPress();
            }

            @Override
            public void onStart() {
                rtcView.setImageResource(R.drawable.J4);
                playClickSound();
            }

            @Override
            public void onStop() {
                rtcView.setImageResource(R.drawable.I4);
            }
        });
        changeStyle.setOnClickListener(this::onCoinAddClick);
        giftView.setOnClickListener(this::onAutoToggleClick);
        visibleButton.setOnClickListener(this::onActionClick);
        giftButton.setStopTimerListener(this::onCountdownEnd);
        // Keeps the manual controls in step with auto mode, and both callbacks re-enable
        // visibleButton after onActionClick disabled it.
        autoTimerView.setAutoTimerListener(new MgcAutoView.AutoTimerListener() {

            @Override
            public void onAutoStart() {
                // During auto play the bar is blocked unless coinCard is 1, meaning the countdown
                // came from maxTime.
                autoProgress.setBlock(coinCard != 1);
                visibleButton.setEnabled(true);
                rtcView.setEnabled(false);
                rtcView.setImageResource(R.drawable.J4);
                autoView.setImageResource(R.drawable.N4);
                NmwPlayerBaseActivity.this.onAutoStart();
            }

            @Override
            public void onAutoStop() {
                autoProgress.setBlock(false);
                visibleButton.setEnabled(true);
                rtcView.setEnabled(true);
                rtcView.setImageResource(R.drawable.I4);
                autoView.setImageResource(R.drawable.L4);
                giftView.setSelected(false);
                giftView.setDrawableTop(R.drawable.F4);
                onAutoOff();
            }
        });
    }

    /**
     * Lazily built; its dismiss listener may open the deposit dialog when a recharge is needed.
     */
    public CardGiftDialog getCardGiftDialog() {
        if (cardGiftDialog == null) {
            cardGiftDialog = new CardGiftDialog(this, true);
            cardGiftDialog.setOnDismissListener(dialog -> onCardGiftDismiss(dialog));
        }
        return cardGiftDialog;
    }

    /**
     * Empty hook passed to VoiceManager as its callback in startVoice.
     */
    public void onVoiceState(String id) {
    }

    /**
     * Empty hook called when a start result returns 1001.
     */
    public void onBalanceLow() {
    }

    public void playClickSound() {
        if (flyNumView != null) {
            flyNumView.playClick();
        }
    }

    /**
     * Does nothing when no action is pending. Otherwise it clears the flag first, then starts the
     * game when maxTime is 0 or calls onTimeOut when maxTime is non-zero.
     */
    public void resetPending() {
        if (pendingFlag == 0) {
            return;
        }
        pendingFlag = 0;
        if (maxTime == 0) {
            onStartGame();
        } else {
            onTimeOut();
        }
    }

    /**
     * Drops a pending action without running it; updatePlayer calls this when another user takes
     * the seat.
     */
    public void clearPending() {
        if (pendingFlag != 0) {
            pendingFlag = 0;
        }
    }

    /**
     * With a conference title set, it joins through ConferenceManager using the voice flag and the
     * server fields in data. Otherwise startVoice runs 100 ms later, posted on rtcRenderer.
     */
    public void startStream(final DeviceLitBean data) {
        if (isOwtMode()) {
            ConferenceManager.getInstance().join(rtcRenderer, App.getConfig().allBgOpen, data.mSfuIp,
                    data.mSfuName, data.mSfuPwd, data.mSfuTokenUrl, levelTitle);
        } else {
            rtcRenderer.postDelayed(() -> startVoice(), 100L);
        }
    }

    /**
     * Admins always pass. For others, for example userLevel 5 gets a toast and false, while 6
     * passes.
     */
    public boolean checkLevel() {
        if (!App.getConfig().admin && App.getConfig().userLevel < 6) {
            showToast(getString(R.string.O5));
            return false;
        }
        return true;
    }

    /**
     * Hands cardLayout to seatView7 so the head view controls it; clicks on the card entry go to
     * onCardViewClick.
     */
    public void initCardView() {
        View cardEntry = findViewById(R.id.A1);
        cardText = findViewById(R.id.v1);
        cardLayout = findViewById(R.id.F1);
        seatView7.setCardView(cardLayout);
        cardEntry.setOnClickListener(this::onCardViewClick);
    }

    /**
     * Being seated is read from the close button, which updatePlayer makes VISIBLE only when the
     * current user holds the seat.
     */
    public boolean isPlaying() {
        return closeButton.getVisibility() == View.VISIBLE;
    }

    /**
     * The seat is judged from getPlayBean(0). If it is empty, the player is cleared and the start
     * button shown. If it is the current user, play controls and the countdown start. If it is
     * someone else, watch mode applies. type is not read here.
     */
    public void updatePlayer(final DeviceUserBaseBean data, final int type) {
        relayLayout.setRoomInfo(data.mRoomInfo);
        final DeviceUserBean bean = data.getPlayBean(0);
        // Empty seat: the exit layout starts without a card tip, auto and the countdown stop, and
        // a pending action runs through resetPending.
        if (bean == null) {
            UserManager.getInstance().setPlayer(null, null, null);
            levelView.setVisibility(View.GONE);
            levelBg.setVisibility(View.GONE);
            closeButton.setVisibility(View.INVISIBLE);
            appId.setTextValue(getString(R.string.e6));
            roomButton.setTextValue(getString(R.string.f6));
            roomButton.setTextColor(getResColor(R.color.J3));
            seatView4B.setImageResource(R.drawable.X3);
            seatView4A.setVisibility(View.INVISIBLE);
            setControlVisibility(View.GONE);
            changeStyle.setVisibility(View.INVISIBLE);
            rightLayout.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            seatView7.setCardId(0);
            showExitLayout(0);
            stopAuto();
            stopProgress();
            resetPending();
            setPlayState(0);
        } else {
            UserManager.getInstance().setPlayer(bean.userId, bean.userNick, bean.userImage);
            // With isGameTypeOpen(2) off, the player nickname is masked as "***".
            appId.setTextValue(App.getConfig().isGameTypeOpen(2) ? bean.userNick : "***");
            roomButton.setTextValue(getString(R.string.g6));
            roomButton.setTextColor(getResColor(R.color.Z2));
            ImageLoader.loadUrl(seatView4B, bean.userImage, R.drawable.Oh, R.drawable.Oh);
            // A zero headwear or level icon id hides that decoration; the rank label needs a
            // non-empty rank name and also an admin user.
            if (bean.mHeadWear == 0) {
                seatView4A.setVisibility(View.INVISIBLE);
            } else {
                seatView4A.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(seatView4A, bean.mHeadWear);
            }

            if (!TextUtils.isEmpty(bean.rankName) && App.getConfig().admin) {
                levelView.setVisibility(View.VISIBLE);
                taskTip.setTextValue(bean.rankName);
                ImageLoader.loadUrl(taskIcon, bean.rankUrl, R.drawable.ti, R.drawable.ti);
            } else {
                levelView.setVisibility(View.GONE);
            }
            if (bean.mLvIcon == 0) {
                levelBg.setVisibility(View.GONE);
            } else {
                levelBg.setVisibility(View.VISIBLE);
                levelTip.setTextValue(bean.mLvTip);
                ImageLoader.loadResource(levelIcon, bean.mLvIcon);
            }
            // The current user is the one playing
            if (!TextUtils.isEmpty(bean.userId) && TextUtils.equals(bean.userId, App.getConfig().userId)) {
                closeButton.setVisibility(View.VISIBLE);
                setControlVisibility(View.VISIBLE);
                changeStyle.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                seatView7.setCardId(bean.cardIdOther);
                hideExitLayout();
                startProgress();
                setPlayState(1);
            } else {
                closeButton.setVisibility(View.GONE);
                setControlVisibility(View.GONE);
                changeStyle.setVisibility(View.INVISIBLE);
                rightLayout.setVisibility(View.GONE);
                hintView.setVisibility(View.VISIBLE);
                seatView7.setCardId(bean.cardIdOther);
                showExitLayout(bean.cardIdOther);
                stopAuto();
                stopProgress();
                clearPending();
                setPlayState(0);
            }
        }
    }

    /**
     * startStream and applySettings use this to choose between ConferenceManager and VoiceManager.
     */
    public boolean isOwtMode() {
        return !TextUtils.isEmpty(levelTitle);
    }

    public void updateRoomInfo(final DeviceUserBaseBean data) {
        gamePlayerAvatarView.setAvatar(data.playInfo);
        seatView7.setRoomInfo(data.roomInfo, data.roomNum);
    }

    public final void onDepositDialogDismiss(final DialogInterface dialog) {
        onDepositDismiss();
    }

    /**
     * The total score goes to cacheGift and the coin value to giftLocal through setScoreCoin.
     */
    public void updateScore(ScoreCoinBean user) {
        setScoreCoin(user.totalScore, user.coin);
    }

    public final void onLotteryDialogDismiss(final DialogInterface dialog) {
        onLottery(false);
    }

    public void setScoreCoin(final String coinScore, final String autoCoinScore) {
        cacheGift.setTextValue(coinScore);
        giftLocal.setTextValue(autoCoinScore);
    }

    /**
     * cardGiftDialog is always set here, since this listener is attached only when
     * getCardGiftDialog creates it.
     */
    public final void onCardGiftDismiss(final DialogInterface dialog) {
        if (cardGiftDialog.needsRecharge()) {
            showDepositDialog(0);
        }
    }

    /**
     * The bounds check drops clicks on a position past the data. chargeFlag 0, 1 and 2 open the
     * gift, coin and card dialogs; any other value, a null gift or a fast click does nothing.
     */
    public final void onBannerClick(final View view, final int position) {
        if (bannerGameGift.getData().size() > position) {
            GiftNewUserBean gift = bannerGameGift.getData().get(position);
            if (!UserUtils.isFastClick() && gift != null) {
                if (gift.chargeFlag == 0) {
                    getGiftDialog().showGift(gift);
                } else if (gift.chargeFlag == 1) {
                    getCoinGiftDialog().showGift(gift);
                } else if (gift.chargeFlag == 2) {
                    getCardGiftDialog().showCardGift(gift);
                }
            }
        }
    }

    /**
     * A settle result for a different device only shows a toast and returns before the loading
     * dialog is dismissed, so that dialog stays up. A finishing activity shows nothing.
     */
    public synchronized void showSettleResult(final ScoreCoinBean data) {
        if (!TextUtils.isEmpty(data.mac) && !TextUtils.equals(data.mac, UserManager.getInstance().getMac())) {
            showToast(getString(R.string.r4));
            return;
        }
        if (gameLoadingDialog != null && gameLoadingDialog.isShowing()) {
            gameLoadingDialog.dismiss();
        }
        if (isFinishing()) {
            return;
        }
        // dareFlag 1 shows the timer dialog, and its action opens the duel dialog with
        // timerResult. dareFlag 2 shows the challenge dialog. Otherwise a non-empty score picks a
        // dialog; an empty score shows none.
        if (data.dareFlag == 1) {
            timerResult = data;
            if (timerDialog == null) {
                timerDialog = new TimerDialog(this, () -> onTimerDialogAction(timerResult));
            }
            if (!timerDialog.isShowing()) {
                timerDialog.showWithTimer();
            }
        } else if (data.dareFlag == 2) {
            if (macDialog == null) {
                macDialog = new MacChallengeDialog(this);
            }
            if (!macDialog.isShowing()) {
                macDialog.showWithTimer();
            }
        } else if (!TextUtils.isEmpty(data.score)) {
            // The score is parsed with a fallback of 0. Example: "12.5" opens the result dialog,
            // while "0" or a value that does not parse opens the no-score dialog. Dismissing
            // either one starts the game again.
            double score = NumberUtils.toDouble(data.score, 0);
            if (score > 0) {
                if (resultDialog == null) {
                    resultDialog = new ResultDialog(this, null,
                            dialog -> onResultDismiss(dialog));
                }
                if (!resultDialog.isShowing()) {
                    resultDialog.showMessage(data.score);
                }
            } else {
                if (noScoreDialog == null) {
                    noScoreDialog = new NoScoreDialog(this, null,
                            dialog -> onNoScoreDismiss(dialog));
                }
                if (!noScoreDialog.isShowing()) {
                    noScoreDialog.showDialog();
                }
            }
        }
    }

    /**
     * Starts voice with the current allBgOpen flag, rendering into rtcRenderer, with onVoiceState
     * as the callback, then attaches this activity.
     */
    public final void startVoice() {
        VoiceManager.getInstance().start(App.getConfig().allBgOpen, rtcRenderer, this::onVoiceState);
        VoiceManager.getInstance().attach(this);
    }

    /**
     * Built once with mode 1; dismissing it finishes the activity through onDuelDismiss.
     */
    public void showDuelDialog(final ScoreCoinBean data) {
        if (duelDialog == null) {
            duelDialog = new DuelStarDialog(this, 1, dialog -> onDuelDismiss(dialog));
        }
        if (!duelDialog.isShowing()) {
            duelDialog.showScore(data);
        }
    }

    /**
     * Exit is refused with a toast while coins are still being added. Confirm and cancel go to
     * onExitConfirm and onExitCancel. The type argument is not used.
     */
    public synchronized void showExitDialog(final int type) {
        CoinRefreshView view = changeStyle;
        if (view != null && view.isAddingCoin()) {
            showToast("添加代币完成后在下机...");
            return;
        }
        if (adDialog == null) {
            adDialog = new AdDialog(this, dialog -> onExitConfirm(dialog), dialog -> onExitCancel(dialog));
        }
        if (!adDialog.isShowing()) {
            adDialog.showQueued();
        }
    }

    /**
     * Only ret 1 resets the manual controls, updates seat and score, and captures a start frame
     * once. 1001 goes to onBalanceLow, 1002 and 1003 show toasts, 1004 only updates the seat, and
     * other codes or null data are ignored.
     */
    public void onStartResult(final DeviceUserBaseBean data, final int type) {
        if (data == null) {
            return;
        }
        if (data.ret == 1) {
            visibleButton.setEnabled(true);
            visibleButton.setSelected(false);
            autoView.setImageResource(R.drawable.L4);
            giftView.setSelected(false);
            giftView.setDrawableTop(R.drawable.F4);
            updatePlayer(data, type);
            setScoreCoin(data.totalScore, data.coin);
            onPlayStart(false);
            if (playGame != 1) {
                captureFrame(1);
            }
        } else if (data.ret == 1001) {
            onBalanceLow();
        } else if (data.ret == 1002) {
            showToast(getString(R.string.y4));
        } else if (data.ret == 1003) {
            showToast(getString(R.string.l4));
        } else if (data.ret == 1004) {
            updatePlayer(data, type);
        }
    }

    /**
     * The result-style dialogs are dismissed after super.finish so that none is left showing over
     * a finishing activity.
     */
    @Override
    public void finish() {
        super.finish();
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        if (noScoreDialog != null && noScoreDialog.isShowing()) {
            noScoreDialog.dismiss();
        }
        if (timerDialog != null && timerDialog.isShowing()) {
            timerDialog.dismiss();
        }
        if (macDialog != null && macDialog.isShowing()) {
            macDialog.dismiss();
        }
        if (duelDialog != null && duelDialog.isShowing()) {
            duelDialog.dismiss();
        }
    }

    /**
     * The null check allows calls from onPause or finish paths before initViews has bound the
     * view.
     */
    public void stopAuto() {
        if (autoTimerView != null) {
            autoTimerView.stopAuto();
            autoProgress.setBlock(false);
        }
    }

    /**
     * Only ret 1 checks the device mac; a mismatch shows a toast and skips the update. ret 1004
     * updates the seat without that check, and other codes are ignored.
     */
    public void onSeatResult(final DeviceUserBaseBean data, final int type) {
        if (data.ret == 1) {
            if (!TextUtils.isEmpty(data.mac) && !TextUtils.equals(data.mac, UserManager.getInstance().getMac())) {
                showToast(getString(R.string.r4));
                return;
            }
            updatePlayer(data, type);
            dismissExitDialog();
        } else if (data.ret == 1004) {
            updatePlayer(data, type);
        }
    }

    /**
     * Resets coinCard to 0 and hides the bar as GONE, but only from VISIBLE; a bar that
     * onProgressEnd left INVISIBLE is not reset here.
     */
    public void stopProgress() {
        if (autoProgress.getVisibility() == View.VISIBLE) {
            coinCard = 0;
            autoProgress.setPaused(false);
            autoProgress.setVisibility(View.GONE);
            autoProgress.stop();
        }
    }

    /**
     * Checks the network first and then the game connection, showing a toast for the first one
     * that fails.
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
     * Auto is always stopped. A visible bar with network, connection and no loading dialog hides
     * itself and ends the game with type 2. Otherwise the bar pauses, and with coinCard 1 its max
     * first drops to 15.
     */
    public void onProgressEnd() {
        stopAuto();
        if (autoProgress.getVisibility() == View.VISIBLE) {
            if (UserUtils.isNetworkAvailable() && UserManager.getInstance().isConnected()) {
                if (gameLoadingDialog == null || !gameLoadingDialog.isShowing()) {
                    autoProgress.stop();
                    autoProgress.setVisibility(View.INVISIBLE);
                    finishGame(2);
                    return;
                }
            }
        }
        if (coinCard == 1) {
            autoProgress.setMax(15);
        }
        autoProgress.setPaused(true);
    }

    /**
     * Fired when giftButton's timer ends after a manual action, switching the view into auto play.
     */
    public final void onCountdownEnd() {
        autoTimerView.startAuto();
    }

    /**
     * While seated, back opens the exit confirmation instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (isPlaying()) {
            showExitDialog(3);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Every release sits in one try block, so an exception skips the rest of the releases, yet
     * super.onDestroy always runs after it.
     */
    @Override
    public void onDestroy() {
        try {
            if (adDialog != null) {
                adDialog.onDestroy();
            }
            if (gameDepositDialog != null) {
                gameDepositDialog.onDestroy();
            }
            if (gameLoadingDialog != null) {
                gameLoadingDialog.onDestroy();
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
            if (macDialog != null) {
                macDialog.onDestroy();
            }
            if (duelDialog != null) {
                duelDialog.onDestroy();
            }
            if (gameTipDialog != null) {
                gameTipDialog.onDestroy();
            }
            if (deviceDialog != null) {
                deviceDialog.onDestroy();
            }
            destroyGiftDialogs();
            if (nofLayout != null) {
                nofLayout.release();
            }
            if (rtcView != null) {
                rtcView.release();
            }
            if (autoProgress != null) {
                autoProgress.release();
            }
            if (networkView != null) {
                networkView.release();
            }
            if (giftButton != null) {
                giftButton.release();
            }
            if (gameId != null) {
                gameId.release();
            }
            if (autoTimerView != null) {
                autoTimerView.release();
            }
            if (exitGameLayout != null) {
                exitGameLayout.release();
            }
            if (relayLayout != null) {
                relayLayout.release();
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

    // Captures a single frame of the stream and saves it
    @Override
    public void onFrame(Bitmap bitmap) {
        // The flag makes only the first frame after captureFrame count. Saving runs on the
        // callback thread, and a null or empty file name skips compression.
        if (frameCaptured == 0) {
            frameCaptured = 1;
            try {
                String fileName = UserUtils.saveBitmap(this, roomNumber, bitmap, seatView5);
                if (!TextUtils.isEmpty(fileName)) {
                    compressFrame(fileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The listener is removed on the UI thread whether the save worked or not, so
                // capture stops after one frame.
                runOnUiThread(() -> stopFrameCapture());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dialogs that may be showing are dismissed, the views pause, and auto play stops; onResume
     * resumes only the network view.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (networkView != null) {
            networkView.pause();
        }
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
        if (gameDepositDialog != null && gameDepositDialog.isShowing()) {
            gameDepositDialog.dismiss();
        }
        if (gameLoadingDialog != null && gameLoadingDialog.isShowing()) {
            gameLoadingDialog.dismiss();
        }
        if (gameTipDialog != null && gameTipDialog.isShowing()) {
            gameTipDialog.dismiss();
        }
        if (deviceDialog != null && deviceDialog.isShowing()) {
            deviceDialog.dismiss();
        }
        dismissGiftDialogs();
        if (nofLayout != null) {
            nofLayout.pause();
        }
        stopAuto();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (networkView != null) {
            networkView.resume();
        }
    }

    /**
     * Paired with listenFrame and called from onFrame through runOnUiThread.
     */
    public final void stopFrameCapture() {
        rtcRenderer.removeFrameListener(this);
    }

    /**
     * The card hook runs only while the current user holds the seat.
     */
    public final void onCardViewClick(View view) {
        if (!UserUtils.isFastClick() && isPlaying()) {
            onCardClick(true);
        }
    }

    public final void onTimerDialogAction(final ScoreCoinBean data) {
        showDuelDialog(data);
    }

    /**
     * 增加金币
     */
    public void addCoin() {
        // The add-coin command for 10 is sent only when changeStyle.checkAddCoin(10) returns
        // false.
        if (!changeStyle.checkAddCoin(10)) {
            UserManager.getInstance().sendCommand(GameCommand.addCoin(roomId, String.valueOf(10)));
        }
    }

    /**
     * Created once with a channel built from guideTier and with gxGameId, and reused after that.
     * Its dismiss listener calls onDepositDismiss.
     */
    public synchronized void showDepositDialog(int type) {
        if (gameDepositDialog == null) {
            String channel = String.format("游戏_金币大战牛魔王_%s", guideTier);
            String gameNo = this.gxGameId;
            gameDepositDialog = new GameDepositDialog(this, true, channel, gameNo);
            gameDepositDialog.setOnDismissListener(dialog -> onDepositDialogDismiss(dialog));
        }
        if (!gameDepositDialog.isShowing()) {
            // The exit countdown starts over when the deposit dialog opens. type 0 reloads the
            // current tab, any other value opens the score tab.
            pauseExitTimer();
            if (type == 0) {
                gameDepositDialog.reloadCurrentTab();
            } else {
                gameDepositDialog.onScoreTabClicked();
            }
        }
    }

    public final void onNoScoreDismiss(final Dialog dialog) {
        onStartGame();
        dialog.dismiss();
    }

    public void setGiftBanner(final List<GiftNewUserBean> data) {
        // The banner shows only for a non-empty list with isGameTypeOpen(2) on. The data is set before
        // create and the loop is started last. Otherwise the loop is stopped and the banner
        // hidden.
        if (data != null && data.size() != 0 && App.getConfig().isGameTypeOpen(2)) {
            bannerGameGift.setVisibility(View.VISIBLE);
            bannerGameGift.refreshData(data);
            bannerGameGift.refresh();
            bannerGameGift.startLoop();
        } else {
            bannerGameGift.setVisibility(View.GONE);
            bannerGameGift.stopLoop();
        }
    }

    /**
     * Closing the duel dialog finishes the activity unless it is already finishing, which also
     * dismisses the other result dialogs.
     */
    public final void onDuelDismiss(final DuelStarDialog dialog) {
        dialog.dismiss();
        if (!isFinishing()) {
            finish();
        }
    }
}
