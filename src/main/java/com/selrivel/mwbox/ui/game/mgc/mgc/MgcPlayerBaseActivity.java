/*
 * Runs the player-side screen of a live game room. initViews binds the views, sets their first
 * visibility and wires click handlers that open dialogs behind fast-click and login checks. Server
 * beans arrive through handleDeviceUser, handleUserChange and handleScoreResult, and
 * updateSeatView switches the seat between three states: empty, held by this user, or held by
 * someone else. While this user holds the seat, showCountdown runs a timer. When the timer ends,
 * or the user confirms the exit dialog, scheduleNextStage shows a wait dialog, arms a one-frame
 * capture through startShot and onFrame, and then calls onTimerTick 2.5 seconds later. Many hooks
 * are empty here for subclasses to fill, and dialogs are created lazily, reused, dismissed in
 * onPause or finish and released in onDestroy.
 */
package com.selrivel.mwbox.ui.game.mgc.mgc;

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

import app.config.AppConstants;

import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.ScoreCoinBean;
import com.selrivel.mwbox.bean.sh.ShMsgBean;
import com.selrivel.mwbox.dialog.admin.AdminDialog;
import com.selrivel.mwbox.dialog.baoji.BaoJiRecordDialog;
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
import com.selrivel.mwbox.widget.DateTextView;
import com.selrivel.mwbox.widget.ExitGameLayout;
import com.selrivel.mwbox.widget.GameHeadView;
import com.selrivel.mwbox.widget.GamePView;
import com.selrivel.mwbox.widget.GameTeamView;
import com.selrivel.mwbox.widget.GxGameLayout;
import com.selrivel.mwbox.widget.MgcAutoView;
import com.selrivel.mwbox.widget.MgcLongImageView;
import com.selrivel.mwbox.widget.MyTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.VisitorLayout;
import com.selrivel.mwbox.widget.buff.BuffConstraintLayout;
import com.selrivel.mwbox.widget.rockerview.Direction;
import com.selrivel.mwbox.widget.rockerview.JoystickView;

import manager.GameCommand;
import manager.UserManager;
import manager.VoiceManager;

import app.dialog.callback.InviteListener;

import app.dialog.team.TeamTimerDialog;

import app.dialog.game.GameTipDialog;

import java.io.File;

import app.dialog.seat.LotteryDialog;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;

import owt.conference.ConferenceManager;

import app.deposit.GameDepositDialog;

import message.InviteDialog;

import top.zibin.luban.Luban;

import checkin.CheckinDialog;

import app.dialog.tip.AdDialog;
import app.dialog.tip.DuelStarDialog;
import app.dialog.tip.GameLoadingDialog;
import app.dialog.tip.MacChallengeDialog;
import app.dialog.tip.NoScoreDialog;
import app.dialog.tip.ResultDialog;
import app.dialog.tip.TimerDialog;

import utils.AudioController;
import utils.ImageLoader;
import utils.NumberUtils;
import utils.UserUtils;

import compress.CompressListener;

/**
 * Implements EglRenderer.FrameListener so that videoRenderer can deliver decoded bitmaps to
 * onFrame after registerFrameCallback adds this activity as a listener.
 */
public abstract class MgcPlayerBaseActivity<P extends BasePresenter> extends LiveBaseActivity<P> implements EglRenderer.FrameListener {
    public MyTimeTextView countdownView;
    public RefreshView panelView, coinView;
    public DateTextView dateView;
    public CircleImageView avatarView, headWearView, danmuIconView;
    public RefreshView nickView, infoView, bottomBarView, closeView, rankView, lockView, seatEmptyView, danmuView, cardSlotView, levelView;
    public AppCompatImageView rankIconView, levelIconView, cardIconView, zoomButton;
    public GamePView pHeadView;

    public View adminButton;
    public RefreshView rightButtonView;
    public GameHeadView headView;
    public GameTeamView teamLayout;
    public BuffConstraintLayout buffLayout;

    public View selfSeatView, rankBadgeView, levelBadgeView, emptySeatView, controlPanel, cardView, taskButtonView,
            danmuLayout, waitView, reportButtonView, loadingView;
    public JoystickView joystick;

    /**
     * -1 means no seat index is known. The long-press listener and onLeaveSeatClick skip their
     * work while it is -1. sendChatMessage, onJoystickAngle and onFeedbackClick pass it on
     * unchecked, and updateSeatView uses it to pick the seat's user from the bean.
     */
    public int seatIndex = -1;

    /**
     * pauseMusic and resumeMusic null-check this before playing anything, so sounds stay silent
     * until a controller is assigned.
     */
    public AudioController audioController;
    public TeamTimerDialog timeDialog;
    public NofFrameLayout nofLayout;
    public GameDepositDialog shareDialog;
    public BuyCardTipDialog buyCardDialog;
    public VisitorLayout visitorLayout;
    public GameTipDialog chatDialog;
    public LotteryDialog feedbackDialog;
    public MgcLongImageView longImageView;
    public ExitGameLayout exitLayout;
    public GxGameLayout gxGameLayout;
    public SurfaceViewRenderer videoRenderer;

    public MgcAutoView autoView;
    public GameLoadingDialog waitDialog;

    /**
     * Set by startShot. handleDeviceUser calls startShot(1) only when this is not already 1, so
     * repeated successful seat updates do not re-arm the capture until scheduleNextStage resets it
     * to 0.
     */
    public int playMode;
    /**
     * 0 means the default countdown is running and 1 means a limited countdown taken from
     * timerLimitMode is running. In state 0 a press on longImageView resets the countdown, and in
     * state 1 onCountdownEnd restarts the timer with a max of 15.
     */
    public int timerState;
    /**
     * 0 selects the default countdown max of 90 in showCountdown. Any other value becomes the
     * countdown max itself and also makes resetState call onPlayStop instead of onGameStageEnd.
     */
    public int timerLimitMode;
    // 0：尚未截取画面，1：已截取
    public int frameSaved;

    public MacChallengeDialog dare2Dialog;
    public AdDialog exitConfirmDialog;
    public InviteDialog inviteDialog;
    public ResultDialog scoreDialog;
    public NoScoreDialog noScoreDialog;
    public TimerDialog dareDialog;
    /**
     * Holds the newest dare result. The TimerDialog callback is built only once but reads this
     * field when it fires, so it gets the latest bean rather than the one seen when the dialog was
     * created.
     */
    private ScoreCoinBean dareResult;
    public DuelStarDialog rewardDialog;
    /**
     * Built once by createDanmuAnimation on the first showDanmu and reused after that.
     */
    public TranslateAnimation danmuAnimation;

    // 房间模式，1为精英房
    public int roomMode;
    /**
     * A non-empty value makes isRtcEnabled true. That routes startLive to the conference join and
     * routes applyAudioSettings to setPublish instead of VoiceManager.
     */
    public String rtcUrl;
    public String roomTitle;
    /**
     * Rebuilt by every startShot call and used by onFrame as the saved file's name.
     */
    public String screenshotName;
    public String cardNameA;
    public String cardNameB;
    public String cardNameC;
    /**
     * resetState acts only when this is nonzero and then zeroes it, so its stage-end callbacks
     * fire at most once per nonzero setting. clearPendingFlag zeroes it without firing them.
     */
    public int pendingFlag;

    @Override
    public int getLayoutId() {
        return R.layout.i;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        videoRenderer = findViewById(R.id.sh);
        ImageView leftGif = findViewById(R.id.p9);
        ImageLoader.loadResource(leftGif, R.drawable.g6);
        ImageView rightGif = findViewById(R.id.o9);
        ImageLoader.loadResource(rightGif, R.drawable.g6);

        panelView = findViewById(R.id.xl);
        dateView = findViewById(R.id.hk);
        avatarView = findViewById(R.id.Z1);
        headWearView = findViewById(R.id.f2);
        nickView = findViewById(R.id.Dl);
        infoView = findViewById(R.id.an);
        selfSeatView = findViewById(R.id.sk);
        // isSeated tests for VISIBLE, so starting INVISIBLE means the user counts as not seated
        // until updateSeatView finds them in the seat.
        selfSeatView.setVisibility(View.INVISIBLE);
        bottomBarView = findViewById(R.id.Kl);
        pHeadView = findViewById(R.id.Ye);
        coinView = findViewById(R.id.Jj);
        headView = findViewById(R.id.lc);
        headView.setVisibility(View.INVISIBLE);
        pHeadView.setBottomHead(findViewById(R.id.c0));

        visitorLayout = findViewById(R.id.mp);

        joystick = findViewById(R.id.b5);
        joystick.setVisibility(View.GONE);

        seatEmptyView = findViewById(R.id.dm);
        emptySeatView = findViewById(R.id.bm);
        seatEmptyView.setVisibility(View.GONE);
        emptySeatView.setVisibility(View.GONE);
        controlPanel = findViewById(R.id.Na);
        controlPanel.setVisibility(View.GONE);

        countdownView = findViewById(R.id.sn);
        countdownView.setVisibility(View.GONE);

        longImageView = findViewById(R.id.r9);
        zoomButton = findViewById(R.id.T8);
        reportButtonView = findViewById(R.id.Lb);
        // When the countdown finishes, it goes to onCountdownEnd, which either ends the round or
        // restarts the timer.
        countdownView.setStopTimerListener(this::onCountdownEnd);

        autoView = findViewById(R.id.td);
        lockView = findViewById(R.id.ud);

        nofLayout = findViewById(R.id.te);
        // Gives the layout a back-reference to this activity. The layout is paused in onPause and
        // released in onDestroy.
        nofLayout.setBaseActivity(this);

        adminButton = findViewById(R.id.j8);
        // INVISIBLE rather than GONE keeps the button's space in the layout for users who are not
        // admins.
        adminButton.setVisibility(App.getConfig().admin ? View.VISIBLE : View.INVISIBLE);
        loadingView = findViewById(R.id.ii);
        loadingView.setVisibility(View.GONE);
        View leftPanelButton = findViewById(R.id.hi);
        leftPanelButton.setOnClickListener(this::onLeftPanelClick);

        View webButton = findViewById(R.id.mn);
        View settingButton = findViewById(R.id.qn);
        // When game type 0 is closed, the web and setting buttons become INVISIBLE but the left
        // panel button becomes GONE, so only the left panel button gives up its layout space.
        if (App.getConfig().isGameTypeOpen(0)) {
            webButton.setVisibility(View.VISIBLE);
            settingButton.setVisibility(View.VISIBLE);
            leftPanelButton.setVisibility(View.VISIBLE);
        } else {
            webButton.setVisibility(View.INVISIBLE);
            settingButton.setVisibility(View.INVISIBLE);
            leftPanelButton.setVisibility(View.GONE);
        }

        rankBadgeView = findViewById(R.id.pc);
        rankIconView = findViewById(R.id.t9);
        rankView = findViewById(R.id.jl);
        rankBadgeView.setVisibility(View.GONE);

        levelBadgeView = findViewById(R.id.kc);
        levelIconView = findViewById(R.id.Y8);
        levelView = findViewById(R.id.Lk);
        levelBadgeView.setVisibility(View.GONE);

        waitView = findViewById(R.id.Ac);
        taskButtonView = findViewById(R.id.Rg);

        cardIconView = findViewById(R.id.Og);
        ImageLoader.loadResource(cardIconView, R.drawable.Af);
        danmuLayout = findViewById(R.id.Ng);
        danmuIconView = findViewById(R.id.Mg);
        danmuView = findViewById(R.id.Pg);
        danmuLayout.setVisibility(View.GONE);

        closeView = findViewById(R.id.ue);
        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(this::onHideHeadClick);

        exitLayout = findViewById(R.id.F5);
        exitLayout.setVisibility(View.GONE);
        exitLayout.setStopTimerListener(this::onExitLayoutDone);

        gxGameLayout = findViewById(R.id.c7);
        gxGameLayout.setVisibility(View.GONE);

        buffLayout = findViewById(R.id.n1);
        buffLayout.setVisibility(View.INVISIBLE);

        rightButtonView = findViewById(R.id.qd);
        rightButtonView.setVisibility(View.GONE);

        View teamButton = findViewById(R.id.pd);
        // The team button is shown only when depositType equals 1. Its click reaches
        // onAutoStateChanged(true) through onToggleClick.
        teamButton.setVisibility(App.getConfig().depositType != 1 ? View.GONE : View.VISIBLE);
        teamButton.setOnClickListener(this::onToggleClick);

        teamLayout = findViewById(R.id.ni);
        teamLayout.setVisibility(View.GONE);
        teamLayout.setStopTimerListener(this::onTeamTimeout);
        initSeatViews();
        // Users who are not logged in never see the tip panel or the coin view, so the deposit
        // shortcut on coinView is out of reach for them.
        if (!App.getConfig().isLoggedIn()) {
            //游客模式
            panelView.setVisibility(View.GONE);
            coinView.setVisibility(View.GONE);
        }

        findViewById(R.id.o8).setOnClickListener(this::onBackClick);
        avatarView.setOnClickListener(this::onReportClick);
        taskButtonView.setOnClickListener(this::onTaskClick);
        findViewById(R.id.Qg).setOnClickListener(this::onRankClick);
        findViewById(R.id.r8).setOnClickListener(this::onRecordClick);
        // The web button opens the task dialog and the setting button opens the check-in dialog.
        // The rule page and the settings dialog come from the Y9 and Bl views just below.
        webButton.setOnClickListener(this::onTaskDialogClick);
        settingButton.setOnClickListener(this::onCheckinClick);
        adminButton.setOnClickListener(this::onAdminClick);
        findViewById(R.id.Y9).setOnClickListener(this::onWebClick);
        findViewById(R.id.Bl).setOnClickListener(this::onSettingClick);
        findViewById(R.id.P9).setOnClickListener(this::onFeedbackClick);
        // Tapping the tip panel only hides it. Tapping the coin view opens the deposit dialog on
        // its current tab, and tapping selfSeatView asks whether to exit.
        panelView.setOnClickListener(this::hideTipView);
        coinView.setOnClickListener(this::onNextClick);
        selfSeatView.setOnClickListener(this::onExitClick);
        seatEmptyView.setOnClickListener(this::onSkipClick);
        zoomButton.setOnClickListener(this::onZoomClick);
        // Maps long-press start, end and timeout to actions 1, 2 and 0 for onLongImageEvent, sent
        // only when seatIndex is not -1. When the listener reports show as false, auto mode is
        // stopped first.
        longImageView.setOnGameLongEventListener(new MgcLongImageView.GameLongEventListener() {
            @Override
            public void onPressDown() {
                // Only in timerState 0 does a press reset the countdown. A limited countdown in
                // state 1 is left running.
                if (timerState == 0) {
                    countdownView.resetTimer(false);
                }
            }

            @Override
            public void onLongPressStart(boolean show) {
                if (!show) {
                    autoView.stopAuto();
                }
                if (seatIndex != -1) {
                    onLongImageEvent(seatIndex, 1);
                }
            }

            @Override
            public void onLongPressEnd(boolean show) {
                if (!show) {
                    autoView.stopAuto();
                }
                if (seatIndex != -1) {
                    onLongImageEvent(seatIndex, 2);
                }
            }

            @Override
            public void onLongPressTimeout(boolean show) {
                if (!show) {
                    autoView.stopAuto();
                }
                if (seatIndex != -1) {
                    onLongImageEvent(seatIndex, 0);
                }
            }
        });
        autoView.setOnClickListener(this::onAutoClick);
        // While auto mode runs, manual presses on longImageView are disabled and the view presses
        // by itself. Stopping auto mode re-enables manual input.
        autoView.setAutoTimerListener(new MgcAutoView.AutoTimerListener() {
            @Override
            public void onAutoStart() {
                longImageView.setEnabled(false);
                longImageView.startAutoPress();
            }

            @Override
            public void onAutoStop() {
                longImageView.setEnabled(true);
                longImageView.stopAutoPress();
            }
        });
        lockView.setOnClickListener(this::onLockClick);
        reportButtonView.setOnClickListener(this::onLeaveSeatClick);

        // Joystick angle updates go to onJoystickAngle, which turns them into move commands for
        // the current seat.
        joystick.setAngleUpdateListener((forwardDirection, activeDirection, touchAngle, alpha) -> onJoystickAngle(forwardDirection, activeDirection, touchAngle, alpha));
    }

    /**
     * teamInviteDialog belongs to the parent class. It is null-checked because the button may be
     * tapped before that dialog exists.
     */
    private void onLeftPanelClick(View view) {
        if (teamInviteDialog != null) {
            teamInviteDialog.sendTeamRequest();
        }
    }

    private void onWebClick(View view) {
        if (!UserUtils.isFastClick()) {
            WebDialog webDialog = new WebDialog(this);
            // Loads the rule page by appending "1" to RULE_URL.
            webDialog.loadUrl(AppConstants.RULE_URL + "1");
        }
    }

    private void onSettingClick(View view) {
        if (UserUtils.isFastClick()) {
            return;
        }
        GameSettingDialog settingDialog = new GameSettingDialog(this, false);
        // The dialog passes back three switches, and onSettingsConfirm applies them through
        // applyAudioSettings and then dismisses the dialog.
        settingDialog.allShow((dialog, b1, b2, b3) -> onSettingsConfirm(dialog, b1, b2, b3));
    }

    private void onExitClick(View view) {
        if (!UserUtils.isFastClick()) {
            showExitDialog(0);
        }
    }

    /**
     * Plays the click sound, then lets the subclass end the stage through onGameStageEnd.
     */
    private void onSkipClick(View view) {
        if (!UserUtils.isFastClick()) {
            pauseMusic();
            onGameStageEnd();
        }
    }

    private void onHideHeadClick(View view) {
        closeView.setVisibility(View.GONE);
    }

    private void onCheckinClick(View view) {
        if (!UserUtils.isFastClick() && checkLogin()) {
            CheckinDialog checkinDialog = new CheckinDialog(this);
            checkinDialog.showDialog();
        }
    }

    private void onAdminClick(View view) {
        // isOpen shows its own toast when the network or the server connection is down, so nothing
        // opens and the user is told why.
        if (!UserUtils.isFastClick() && isOpen()) {
            AdminDialog adminDialog = new AdminDialog(this);
            adminDialog.showDialog();
        }
    }

    private void onFeedbackClick(View view) {
        // Only a seated user can send feedback. It is sent as type 1 with the device mac, the
        // device name, gameId and the seat index as text.
        if (isSeated() && !UserUtils.isFastClick()) {
            GameFeedbackDialog feedbackDialog = new GameFeedbackDialog(this);
            feedbackDialog.showFeedback(1,
                    UserManager.getInstance().getMac(),
                    UserManager.getInstance().getDeviceName(),
                    gameId, String.valueOf(seatIndex));
        }
    }

    private void hideTipView(View view) {
        panelView.setVisibility(View.GONE);
    }

    private void onNextClick(View view) {
        if (!UserUtils.isFastClick()) {
            showDepositDialog(0);
        }
    }

    private void onToggleClick(View view) {
        if (!UserUtils.isFastClick()) {
            onAutoStateChanged(true);
        }
    }

    private void onBackClick(View view) {
        if (!UserUtils.isFastClick()) {
            onBackPressed();
        }
    }

    /**
     * A report needs a logged-in user who is not seated, and a player currently in the seat.
     * playerId is set by updateSeatView through setPlayer.
     */
    private void onReportClick(View view) {
        if (!UserUtils.isFastClick()) {
            //举报是否登录
            if (checkLogin()) {
                if (isSeated()) {
                    //在座位上不能举报
                } else {
                    if (!TextUtils.isEmpty(UserManager.getInstance().playerId)) {
                        ReportDialog reportDialog = new ReportDialog(this);
                        reportDialog.showReport(UserManager.getInstance().playerId, nickView.getTextNull(), null);
                    }
                }
            }
        }
    }

    private void onTaskClick(View view) {
        if (!UserUtils.isFastClick() && checkLogin()) {
            onTaskStateChanged(true);
        }
    }

    private void onRankClick(View view) {
        if (!UserUtils.isFastClick()) {
            //点击排行是否登录
            if (checkLogin()) {
                // Opens the rank dialog with the arguments false and 1000 as they stand.
                GameRankDialog rankDialog = new GameRankDialog(this, false, 1000);
                rankDialog.showRank();
            }
        }
    }

    private void onRecordClick(View view) {
        if (!UserUtils.isFastClick()) {
            //开奖结果是否登录
            if (checkLogin()) {
                BaoJiRecordDialog recordDialog = new BaoJiRecordDialog(this);
                recordDialog.showDialog();
            }
        }
    }

    private void onTaskDialogClick(View view) {
        if (!UserUtils.isFastClick()) {
            //任务是否登录
            if (checkLogin()) {
                TaskDialog taskDialog = new TaskDialog(this, false);
                taskDialog.showTask();
            }
        }
    }

    /**
     * Compresses the frame with Luban, which skips files under 100 KB because of ignoreBy. On
     * success the compressed file goes to onImageCompressed, and on error the original file at
     * filePath goes there, so the hook gets a file either way.
     */
    private void compressAndUpload(String filePath) {
        Luban.with(this)
                .ignoreBy(100)
                .load(filePath)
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
                        // 压缩失败时上传原图
                        onImageCompressed(new File(filePath));
                    }
                }).launch();
    }

    /**
     * Removes any earlier registration before adding again, so calling startShot twice does not
     * deliver each frame twice. Exceptions from the removal are logged and ignored, and the 1.0f
     * scale asks for full-size frames.
     */
    private void registerFrameCallback() {
        try {
            videoRenderer.removeFrameListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoRenderer.addFrameListener(this, 1.0f);
    }

    @Override
    public void checkInvite(int scene) {
        // NumberUtils.parseInt falls back to 1 when the device id cannot be parsed.
        int roomId = NumberUtils.parseInt(UserManager.getInstance().getDeviceId(), 1);
        // The loading view is shown while the invite request reports status and hidden when it is
        // dismissed.
        requestInvite(roomId, new InviteListener() {
            @Override
            public void onStatus(String s) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismissed() {
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hook for subclasses. user is true when it comes from the team button click and false when it
     * comes from the dismissal of the LotteryDialog in getFeedbackDialog.
     */
    public void onAutoStateChanged(boolean user) {
    }

    public void updateScoreCoin(ScoreCoinBean scoreCoinBean) {
        showCoin(scoreCoinBean.totalScore, scoreCoinBean.coin);
    }

    /**
     * Shows only the coin value. The total is accepted but not displayed here.
     */
    public void showCoin(String total, String coin) {
        coinView.setTextValue(coin);
    }

    /**
     * Builds the team timer dialog once. On start it sends team state 1 and restarts the countdown
     * with a max of 90. On timeout it sends team state 0 and runs onCountdownEnd to end the round.
     */
    public TeamTimerDialog getTimeDialog() {
        if (timeDialog == null) {
            timeDialog = new TeamTimerDialog(this, new TeamTimerDialog.TeamTimerListener() {
                @Override
                public void onTeamStart() {
                    UserManager.getInstance().send(GameCommand.buildTeamState(1));
                    countdownView.setMax(90);
                    countdownView.resetTimer(true);
                }

                @Override
                public void onTeamTimeout() {
                    showToast("组队时间已截止，正在为您下机...");
                    UserManager.getInstance().send(GameCommand.buildTeamState(0));
                    onCountdownEnd();
                }
            });
        }
        return timeDialog;
    }

    /**
     * Runs only while danmuLayout is GONE, so a message that arrives during the 3-second animation
     * is dropped. The animation's end listener sets the layout back to GONE, which lets the next
     * message show.
     */
    public void showDanmu(final ShMsgBean shMsgBean) {
        if (danmuLayout.getVisibility() == View.GONE) {
            danmuLayout.setVisibility(View.VISIBLE);
            danmuView.setTextValue("+" + shMsgBean.num);
            // Looks up the drawable by name, joining "mgc_dm" and soulType. For example, soulType
            // 3 gives "mgc_dm3".
            ImageLoader.loadResource(danmuIconView, UserUtils.getResourceId(this, "mgc_dm" + shMsgBean.soulType));
            resumeMusic();
            if (danmuAnimation == null) {
                danmuAnimation = createDanmuAnimation();
            }
            danmuLayout.startAnimation(danmuAnimation);
        }
    }

    private TranslateAnimation createDanmuAnimation() {
        // Moves the view from its own position up by five times its height. fillAfter is false, so
        // it snaps back at the end just as the end listener hides it.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, -5.0f);
        animation.setFillAfter(false);
        animation.setFillBefore(true);
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (danmuLayout != null) {
                    danmuLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    public void onTaskStateChanged(boolean user) {
    }

    /**
     * Uses the conference path when rtcUrl is set. Otherwise it posts startVideoRtc 100 ms later
     * on the renderer's message queue.
     */
    public void startLive(DeviceLitBean bean) {
        if (isRtcEnabled()) {
            ConferenceManager.getInstance().join(videoRenderer, App.getConfig().allBgOpen, bean.mSfuIp, bean.mSfuName, bean.mSfuPwd, bean.mSfuTokenUrl, rtcUrl);
        } else {
            videoRenderer.postDelayed(() -> startVideoRtc(), 100);
        }
    }

    /**
     * Synchronized with the other dialog-building methods. A result for another device's mac only
     * shows a toast. Otherwise the wait dialog is dismissed, and dareFlag selects the dialog: 1
     * opens the timer dialog that leads to the reward dialog and then finish, 2 opens the
     * challenge dialog, and any other value opens a score or no-score dialog.
     */
    public synchronized void handleScoreResult(final ScoreCoinBean scoreCoinBean) {
        // An empty mac counts as meant for this device. Only a non-empty mac that differs from
        // this device's mac is refused.
        if (!TextUtils.isEmpty(scoreCoinBean.mac) && !TextUtils.equals(scoreCoinBean.mac, UserManager.getInstance().getMac())) {
            showToast(getString(R.string.r4));
            return;
        }

        // The wait dialog is dismissed before the isFinishing check, so it closes even when the
        // activity is on its way out.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (isFinishing()) {
            return;
        }

        if (scoreCoinBean.dareFlag == 1) {
            // Stored before the dialog shows so that the timer callback reads this bean.
            dareResult = scoreCoinBean;
            if (dareDialog == null) {
                dareDialog = new TimerDialog(MgcPlayerBaseActivity.this, () -> onDareResult(dareResult));
            }
            if (!dareDialog.isShowing()) {
                dareDialog.showWithTimer();
            }
        } else if (scoreCoinBean.dareFlag == 2) {
            if (dare2Dialog == null) {
                dare2Dialog = new MacChallengeDialog(this);
            }
            if (!dare2Dialog.isShowing()) {
                dare2Dialog.showWithTimer();
            }
        } else {
            if (TextUtils.isEmpty(scoreCoinBean.score)) {
                return;
            }
            // 成绩分数
            if (NumberUtils.toDouble(scoreCoinBean.score, 0) > 0) {
                if (scoreDialog == null) {
                    scoreDialog = new ResultDialog(this, null, dialog -> onScoreDialogClose(dialog));
                }

                if (!scoreDialog.isShowing()) {
                    scoreDialog.showMessage(scoreCoinBean.score);
                }
            } else {
                if (noScoreDialog == null) {
                    noScoreDialog = new NoScoreDialog(this, null, dialog -> onNoScoreDialogClose(dialog));
                }
                if (!noScoreDialog.isShowing()) {
                    noScoreDialog.showDialog();
                }
            }
        }
    }

    /**
     * The visibility of selfSeatView doubles as the seated state. updateSeatView makes it VISIBLE
     * only when the seat's userId matches the logged-in userId.
     */
    public boolean isSeated() {
        return selfSeatView.getVisibility() == View.VISIBLE;
    }

    public void showRewardDialog(ScoreCoinBean scoreCoinBean) {
        if (rewardDialog == null) {
            rewardDialog = new DuelStarDialog(this, 1, dialog -> onRewardDialogClose(dialog));
        }
        if (!rewardDialog.isShowing()) {
            rewardDialog.showScore(scoreCoinBean);
        }
    }

    public boolean isRtcEnabled() {
        return !TextUtils.isEmpty(rtcUrl);
    }

    /**
     * Built once. Confirm goes to onExitConfirm and cancel goes to onExitCancel, which resumes the
     * countdown.
     */
    public synchronized void showExitDialog(int scene) {
        if (exitConfirmDialog == null) {
            exitConfirmDialog = new AdDialog(this, dialog -> onExitConfirm(dialog), dialog -> onExitCancel(dialog));
        }
        if (!exitConfirmDialog.isShowing()) {
            exitConfirmDialog.showSettling();
        }
    }

    public final void sendChatMessage(String text) {
        // Sends the text tagged with the current seatIndex, which can still be -1.
        UserManager.getInstance().send(GameCommand.buildMessage(seatIndex, text));
    }

    public void showBuyCardTip() {
        if (buyCardDialog == null) {
            buyCardDialog = new BuyCardTipDialog(this);
            // The tip callback is bound only when the dialog is first created. Buying goes through
            // onBuyCard, which opens the deposit dialog on its score tab.
            buyCardDialog.createBuyCardTip(() -> onBuyCard());
        }
        buyCardDialog.showTip();
    }

    public final void onShareDismiss(DialogInterface dialogInterface) {
        onShareClosed();
    }

    /**
     * A null bean is ignored. ret 1 refreshes the seat and coins, applies the team timer when both
     * sysTime and teamEndTime are nonzero, hides loading, and arms a capture unless playMode is
     * already 1. ret 1001 to 1003 report errors, ret 1004 refreshes only the seat, and any other
     * ret does nothing.
     */
    public void handleDeviceUser(DeviceUserBaseBean userList, int errorCode) {
        if (userList == null) {
            return;
        }
        if (userList.ret == 1) {
            updateSeatView(userList, errorCode);
            showCoin(userList.totalScore, userList.coin);
            if (userList.sysTime != 0 && userList.teamEndTime != 0) {
                teamLayout.setTeam(userList);
            }
            showLoading(false);
            if (playMode != 1) {
                startShot(1);
            }
        } else if (userList.ret == 1001) {
            onLoginExpired();
        } else if (userList.ret == 1002) {
            showToast(getString(R.string.y4));
        } else if (userList.ret == 1003) {
            showToast(getString(R.string.l4));
        } else if (userList.ret == 1004) {
            updateSeatView(userList, errorCode);
        }
    }

    public final void onSeatDismiss(DialogInterface dialogInterface) {
        onAutoStateChanged(false);
    }

    /**
     * Starts the voice and video path on videoRenderer, passing onVideoFrame as the callback, and
     * then attaches this activity to VoiceManager.
     */
    public final void startVideoRtc() {
        VoiceManager.getInstance().start(App.getConfig().allBgOpen, videoRenderer, this::onVideoFrame);
        VoiceManager.getInstance().attach(this);
    }

    public void stopAutoView() {
        if (autoView != null) {
            autoView.stopAuto();
        }
    }

    /**
     * Unlike handleDeviceUser, this does not null-check userList. For ret 1 it applies the change
     * only when the mac is empty or matches this device, then closes the exit and invite dialogs.
     */
    public void handleUserChange(DeviceUserBaseBean userList, int errorCode) {
        if (userList.ret == 1) {
            if (TextUtils.isEmpty(userList.mac)
                    || TextUtils.equals(userList.mac, UserManager.getInstance().getMac())) {
                updateSeatView(userList, errorCode);
                dismissDialogs();
            } else {
                showToast(getString(R.string.r4));
            }
        } else if (userList.ret == 1004) {
            updateSeatView(userList, errorCode);
        }
    }

    /**
     * Acts only while the countdown is visible. It puts timerState back to 0 so the next
     * showCountdown decides the mode again.
     */
    public void hideCountdown() {
        if (countdownView.getVisibility() == View.VISIBLE) {
            timerState = 0;
            countdownView.resetTimer(false);
            countdownView.setVisibility(View.GONE);
            countdownView.stopTimer();
        }
    }

    public final void onSettingsConfirm(final Dialog dialog, final boolean music, final boolean buffer, final boolean msg) {
        applyAudioSettings(music, buffer, msg);
        dialog.dismiss();
    }

    /**
     * Closes the team timer and stops auto mode first. The round ends only if the countdown is
     * visible, the network and the server connection are up, and no wait dialog is showing. For
     * example, if the connection is down at the end, the countdown restarts (max 15 in state 1),
     * so the end check repeats until the round can end.
     */
    public void onCountdownEnd() {
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
        }
        stopAutoView();
        if (countdownView.getVisibility() == View.VISIBLE
                && UserUtils.isNetworkAvailable() && UserManager.getInstance().isConnected()
                && (waitDialog == null || !waitDialog.isShowing())) {
            // INVISIBLE rather than GONE keeps hideCountdown's VISIBLE check false, so the timer
            // is not stopped a second time. endPlay(0) then runs, and the next stage follows with
            // a delay of 2.
            countdownView.setVisibility(View.INVISIBLE);
            endPlay(0);
            scheduleNextStage(2);
        } else {
            if (timerState == 1) {
                countdownView.setMax(15);
            }
            countdownView.resetTimer(true);
        }
    }

    public final void onZoomClick(View view) {
        pauseMusic();
        onNoticeDismiss();
    }

    public final void onAutoClick(View view) {
        if (!UserUtils.isFastClick()) {
            // Auto mode is offered only to admins or to users with level 6 or above. A level 5
            // user gets the refusal toast.
            if (App.getConfig().admin || App.getConfig().userLevel >= 6) {
                autoView.startAuto();
            } else {
                showToast(getString(R.string.O5));
            }
        }
    }

    public final void enableLockButton() {
        lockView.setEnabled(true);
    }

    /**
     * Switching is refused while auto mode runs. Each switch flips the selected state, label and
     * image, then disables the button for 2000 ms until enableLockButton turns it back on.
     */
    public final void onLockClick(View view) {
        if (!UserUtils.isFastClick()) {
            if (autoView.isAuto()) {
                showToast(getString(R.string.G5));
            } else {
                lockView.setEnabled(false);
                if (lockView.isSelected()) {
                    lockView.setSelected(false);
                    lockView.setTextValue(getString(R.string.J5));
                    longImageView.setImageResource(R.drawable.Y3);
                } else {
                    lockView.setSelected(true);
                    lockView.setTextValue(getString(R.string.P5));
                    longImageView.setImageResource(R.drawable.b4);
                }
                lockView.postDelayed(() -> enableLockButton(), 2000);
            }
        }
    }

    /**
     * Plays the click sound and hands over to the onPlayStart hook. It is ignored while no seat
     * index is known.
     */
    public final void onLeaveSeatClick(View view) {
        if (seatIndex != -1 && !UserUtils.isFastClick()) {
            pauseMusic();
            onPlayStart();
        }
    }

    /**
     * moveType -1 sends action -1 with cancel true. Otherwise UP, DOWN, LEFT and RIGHT send 1, 0,
     * 2 and 3, with the second argument true when the active direction is not NO. Any other
     * forward direction sends nothing.
     */
    public final void onJoystickAngle(Direction direction, Direction direction2, double angle, int moveType) {
        if (moveType == -1) {
            onMoveCommand(-1, true, seatIndex);
        } else {
            if (direction == Direction.UP) {
                onMoveCommand(1, direction2 != Direction.NO, seatIndex);
            } else if (direction == Direction.DOWN) {
                onMoveCommand(0, direction2 != Direction.NO, seatIndex);
            } else if (direction == Direction.LEFT) {
                onMoveCommand(2, direction2 != Direction.NO, seatIndex);
            } else if (direction == Direction.RIGHT) {
                onMoveCommand(3, direction2 != Direction.NO, seatIndex);
            }
        }
    }

    /**
     * Fired by teamLayout's timer. It only acts for a seated user, swapping the team layout for
     * the team timer dialog.
     */
    public final void onTeamTimeout() {
        if (isSeated()) {
            teamLayout.setVisibility(View.GONE);
            getTimeDialog().showTimer();
        }
    }

    public final void removeFrameCallback() {
        videoRenderer.removeFrameListener(this);
    }

    /**
     * Bound to the A1 view in initSeatViews. It only calls the onLockedAction hook while the user
     * is seated.
     */
    public final void onVisitorClick(View view) {
        if (!UserUtils.isFastClick()) {
            if (isSeated()) {
                onLockedAction(true);
            }
        }
    }

    public final void onDareResult(ScoreCoinBean scoreCoinBean) {
        showRewardDialog(scoreCoinBean);
    }

    public final void onScoreDialogClose(Dialog dialog) {
        onGameStageEnd();
        dialog.dismiss();
    }

    public final void onNoScoreDialogClose(Dialog dialog) {
        onGameStageEnd();
        dialog.dismiss();
    }

    /**
     * Dismisses the dare reward dialog and closes the activity unless it is already finishing.
     */
    public final void onRewardDialogClose(DuelStarDialog rewardDialog) {
        rewardDialog.dismiss();
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Auto mode stops whether or not the exit goes ahead. When the network or the connection is
     * down, isOpen shows a toast and the dialog stays open, so nothing is scheduled.
     */
    public final void onExitConfirm(Dialog dialog) {
        stopAutoView();
        if (isOpen()) {
            scheduleNextStage(1);
            dialog.dismiss();
        }
    }

    /**
     * showCountdown returns without doing anything if the countdown is still visible, so
     * cancelling does not restart a running timer.
     */
    public final void onExitCancel(Dialog dialog) {
        showCountdown();
        dialog.dismiss();
    }

    @Override
    public void finish() {
        super.finish();
        if (scoreDialog != null && scoreDialog.isShowing()) {
            scoreDialog.dismiss();
        }
        if (noScoreDialog != null && noScoreDialog.isShowing()) {
            noScoreDialog.dismiss();
        }
        if (dareDialog != null && dareDialog.isShowing()) {
            dareDialog.dismiss();
        }
        if (dare2Dialog != null && dare2Dialog.isShowing()) {
            dare2Dialog.dismiss();
        }
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

    public final void onBuyCard() {
        showDepositDialog(1);
    }

    /**
     * Called 2500 ms after scheduleNextStage and passes its delay straight to onTimerTick.
     */
    public final void onStageTimeout(int delaySeconds) {
        onTimerTick(delaySeconds);
    }

    public void onPlayStart() {

    }

    /**
     * The network is checked before the server connection, so with both down the user sees only
     * the network toast.
     */
    public boolean isOpen() {
        if (!UserUtils.isNetworkAvailable()) {
            showToast(getString(R.string.k9));
            return false;
        } else {
            if (!UserManager.getInstance().isConnected()) {
                showToast(getString(R.string.x3));
                return false;
            }
        }
        return true;
    }

    /**
     * buffer sets allGameOpen, which controls the win sound, and msg sets allBtnOpen, which
     * controls the click sound. For music, the conference or voice layer is called only on a
     * change: true to false turns publish or audio off, and false to true turns it on. Unchanged
     * values make no call.
     */
    public void applyAudioSettings(boolean music, boolean buffer, boolean msg) {
        App.getConfig().allGameOpen = buffer;
        App.getConfig().allBtnOpen = msg;

        if (App.getConfig().allBgOpen) {
            App.getConfig().allBgOpen = music;
            if (isRtcEnabled()) {
                if (!music) {
                    ConferenceManager.getInstance().setPublish(false);
                }
            } else {
                if (!music) {
                    VoiceManager.getInstance().setAudioEnabled(false);
                }
            }
        } else {
            App.getConfig().allBgOpen = music;
            if (isRtcEnabled()) {
                if (music) {
                    ConferenceManager.getInstance().setPublish(true);
                }
            } else {
                if (music) {
                    VoiceManager.getInstance().setAudioEnabled(true);
                }
            }
        }
    }

    public void onPlayStop() {

    }

    // 游戏指令
    public void onMoveCommand(int action, boolean cancel, int seatIndex) {
    }

    /**
     * Hook that receives the delay given to scheduleNextStage: 1 after an exit confirmation and 2
     * after the countdown ends.
     */
    public synchronized void onTimerTick(int second) {
    }

    public void onNoticeDismiss() {
    }

    /**
     * Built once with roomTitle. Text entered in the dialog is sent as a chat message for the
     * current seat.
     */
    public void showInviteDialog() {
        if (inviteDialog == null) {
            inviteDialog = new InviteDialog(this, 1, roomTitle, text -> sendChatMessage(text));
        }
        if (!inviteDialog.isShowing()) {
            inviteDialog.show();
        }
    }

    /**
     * action is 1 for long-press start, 2 for end and 0 for timeout, as sent by the long-press
     * listener in initViews.
     */
    public void onLongImageEvent(int seatIndex, int action) {
    }

    @Override
    public void onBackPressed() {
        if (isSeated()) {
            showExitDialog(1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // A single try wraps every release, so an exception in one skips the ones after it.
        // super.onDestroy still runs after the catch.
        try {
            if (exitConfirmDialog != null) {
                exitConfirmDialog.onDestroy();
            }
            if (shareDialog != null) {
                shareDialog.onDestroy();
            }
            if (waitDialog != null) {
                waitDialog.onDestroy();
            }
            if (inviteDialog != null) {
                inviteDialog.onDestroy();
            }
            if (scoreDialog != null) {
                scoreDialog.onDestroy();
            }
            if (noScoreDialog != null) {
                noScoreDialog.onDestroy();
            }
            if (dareDialog != null) {
                dareDialog.onDestroy();
            }
            if (dare2Dialog != null) {
                dare2Dialog.onDestroy();
            }
            if (rewardDialog != null) {
                rewardDialog.onDestroy();
            }
            if (buyCardDialog != null) {
                buyCardDialog.onDestroy();
            }
            if (chatDialog != null) {
                chatDialog.onDestroy();
            }
            if (timeDialog != null) {
                timeDialog.onDestroy();
            }
            if (feedbackDialog != null) {
                feedbackDialog.onDestroy();
            }
            if (nofLayout != null) {
                nofLayout.release();
            }
            if (countdownView != null) {
                countdownView.release();
            }
            if (longImageView != null) {
                longImageView.release();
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
            if (gxGameLayout != null) {
                gxGameLayout.release();
            }
            if (buffLayout != null) {
                buffLayout.release();
            }
            if (teamLayout != null) {
                teamLayout.release();
            }

            AdManager.getInstance().releaseMsgAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    // 只截取一帧画面，保存后压缩上传
    @Override
    public void onFrame(Bitmap bitmap) {
        if (frameSaved == 0) {
            frameSaved = 1;
            try {
                String filePath = UserUtils.saveBitmap(this, screenshotName, bitmap, captureDir);
                if (!TextUtils.isEmpty(filePath)) {
                    compressAndUpload(filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                runOnUiThread(() -> removeFrameCallback());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        // Dismisses the short-lived dialogs, pauses nofLayout and stops auto mode. The score,
        // no-score, dare, reward and team timer dialogs are left as they are.
        super.onPause();
        if (exitConfirmDialog != null && exitConfirmDialog.isShowing()) {
            exitConfirmDialog.dismiss();
        }

        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
        if (buyCardDialog != null && buyCardDialog.isShowing()) {
            buyCardDialog.dismiss();
        }
        if (chatDialog != null && chatDialog.isShowing()) {
            chatDialog.dismiss();
        }
        if (feedbackDialog != null && feedbackDialog.isShowing()) {
            feedbackDialog.dismiss();
        }

        if (nofLayout != null) {
            nofLayout.pause();
        }
        stopAutoView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onGameStageEnd() {

    }

    /**
     * Closes only the exit and invite dialogs. handleUserChange calls it after applying a seat
     * change.
     */
    public void dismissDialogs() {
        if (exitConfirmDialog != null && exitConfirmDialog.isShowing()) {
            exitConfirmDialog.dismiss();
        }

        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
    }

    public void onImageCompressed(File file) {

    }

    /**
     * The layout stays visible. When it is visible, only its timer is reset, so opening the
     * deposit dialog restarts the exit countdown instead of letting it run out.
     */
    public void hideExitLayout() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.resetTimer();
        }
    }

    public void onVideoFrame(String rtcUrl) {
    }

    /**
     * The timer starts only when the layout first becomes visible, so repeated calls do not
     * restart it. A nonzero cardId also shows the card tip, for example the other player's
     * cardIdOther from updateSeatView.
     */
    public void showExitLayout(int cardId) {
        if (exitLayout.getVisibility() == View.GONE) {
            exitLayout.setVisibility(View.VISIBLE);
            exitLayout.startTimer();
        }
        if (cardId != 0) {
            exitLayout.showCardTip();
        }
    }

    /**
     * This plays the click sound, gated on the allBtnOpen setting and on audioController being
     * set.
     */
    public void pauseMusic() {
        if (App.getConfig().allBtnOpen && audioController != null) {
            audioController.playClick();
        }
    }

    public void hideExitButton() {
        if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.setVisibility(View.GONE);
            exitLayout.stopTimer();
        }
    }

    /**
     * This plays the tip sound, gated on the allGameOpen setting.
     */
    public void resumeMusic() {
        if (App.getConfig().allGameOpen && audioController != null) {
            audioController.playWin();
        }
    }

    /**
     * Runs when the exit layout's timer stops. A logged-in user who is neither seated nor an admin
     * is sent out of the activity, while visitors and admins stay.
     */
    public void onExitLayoutDone() {
        hideExitButton();

        if (!isSeated() && !App.getConfig().admin && App.getConfig().isLoggedIn()) {
            finish();
        }
    }

    /**
     * With timerLimitMode 0, onGameStageEnd runs when a playerId is set or the user is not an
     * admin, so only an admin with an empty playerId skips it. With any other timerLimitMode,
     * onPlayStop runs instead.
     */
    public void resetState() {
        if (pendingFlag == 0) {
            return;
        }
        pendingFlag = 0;
        if (timerLimitMode == 0) {
            if (!TextUtils.isEmpty(UserManager.getInstance().playerId)) {
                onGameStageEnd();
            } else if (!App.getConfig().admin) {
                onGameStageEnd();
            }
        } else {
            onPlayStop();
        }
    }

    @Override
    public synchronized void showDepositDialog(int usePoint) {
        if (shareDialog == null) {
            if (roomMode == 1) {
                shareDialog = new GameDepositDialog(this, false, String.format("游戏_万圣夜精英房_%s", roomTitle), gameId);
            } else {
                shareDialog = new GameDepositDialog(this, false, String.format("游戏_万圣夜_%s", roomTitle), gameId);
            }

            shareDialog.setOnDismissListener(dialogInterface -> onShareDismiss(dialogInterface));
        }
        if (!shareDialog.isShowing()) {
            hideExitLayout();
            if (usePoint == 0) {
                shareDialog.reloadCurrentTab();
            } else {
                shareDialog.onScoreTabClicked();
            }
        }
    }

    public void onShareClosed() {
    }

    public void clearPendingFlag() {
        if (pendingFlag != 0) {
            pendingFlag = 0;
        }
    }

    public GameTipDialog getChatDialog() {
        if (chatDialog == null) {
            chatDialog = new GameTipDialog(this);
        }
        return chatDialog;
    }

    public void onLockedAction(boolean show) {
    }

    /**
     * headView must already be bound here because setCardView is called on it. This is why
     * initViews calls this only after headView is found.
     */
    public void initSeatViews() {
        View leaveButton = findViewById(R.id.A1);
        cardSlotView = findViewById(R.id.v1);
        cardView = findViewById(R.id.F1);
        headView.setCardView(cardView);
        leaveButton.setOnClickListener(this::onVisitorClick);
    }

    /**
     * Restarts a one-frame capture. The name joins userId and the current epoch milliseconds with
     * an underscore, such as "u7_123456". The %1s width of 1 adds no padding to a non-empty value.
     */
    public void startShot(int playMode) {
        frameSaved = 0;
        this.playMode = playMode;
        screenshotName = String.format("%1s_%2s", App.getConfig().userId, String.valueOf(System.currentTimeMillis()));
        registerFrameCallback();
    }

    /**
     * Refreshes the room info, then reads the user for seatIndex. With no user, it clears the
     * player, shows the empty-seat views and exit layout, stops auto mode and the countdown, and
     * runs resetState. When the user is this account, it shows the controls and starts the
     * countdown. For anyone else, it shows the spectator views and clears pendingFlag without
     * running its callbacks.
     */
    public void updateSeatView(final DeviceUserBaseBean deviceUserBean, int errorCode) {
        visitorLayout.setRoomInfo(deviceUserBean.mRoomInfo);
        DeviceUserBean userBean = deviceUserBean.getPlayUserBean(seatIndex);
        if (userBean == null) {
            UserManager.getInstance().setPlayer(null, null, null);
            rankBadgeView.setVisibility(View.GONE);
            levelBadgeView.setVisibility(View.GONE);

            selfSeatView.setVisibility(View.INVISIBLE);
            nickView.setTextValue(getString(R.string.e6));
            infoView.setTextValue(getString(R.string.f6));
            infoView.setTextColor(getResColor(R.color.J3));

            avatarView.setImageResource(R.drawable.X3);
            headWearView.setVisibility(View.INVISIBLE);
            joystick.setVisibility(View.GONE);
            controlPanel.setVisibility(View.GONE);
            seatEmptyView.setVisibility(View.VISIBLE);
            emptySeatView.setVisibility(View.GONE);
            if (teamLayout.getVisibility() == View.VISIBLE) {
                teamLayout.setVisibility(View.GONE);
                teamLayout.stopTimer();
            }
            headView.setCardId(0);

            showExitLayout(0);
            stopAutoView();
            hideCountdown();
            resetState();
            // 0 is passed whenever the user is not playing, and 1 only in the branch below where
            // the seat belongs to this account.
            setPlayState(0);
        } else {
            UserManager.getInstance().setPlayer(userBean.userId, userBean.userNick, userBean.userImage);

            // Visitors who are not logged in see the nickname masked as "***".
            nickView.setTextValue(App.getConfig().isLoggedIn() ? userBean.userNick : "***");
            infoView.setTextValue(getString(R.string.g6));
            infoView.setTextColor(getResColor(R.color.Z2));

            ImageLoader.loadUrl(avatarView, userBean.userImage, R.drawable.Oh, R.drawable.Oh);
            // mHeadWear and mLvIcon are drawable ids, and 0 means there is nothing to show.
            if (userBean.mHeadWear == 0) {
                headWearView.setVisibility(View.INVISIBLE);
            } else {
                headWearView.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(headWearView, userBean.mHeadWear);
            }

            // The rank badge needs a non-empty rankName and an admin viewer. Everyone else has it
            // hidden.
            if (TextUtils.isEmpty(userBean.rankName) || !App.getConfig().admin) {
                rankBadgeView.setVisibility(View.GONE);
            } else {
                rankBadgeView.setVisibility(View.VISIBLE);
                rankView.setTextValue(userBean.rankName);
                ImageLoader.loadUrl(rankIconView, userBean.rankUrl, R.drawable.ti, R.drawable.ti);
            }
            if (userBean.mLvIcon == 0) {
                levelBadgeView.setVisibility(View.GONE);
            } else {
                levelBadgeView.setVisibility(View.VISIBLE);
                levelView.setTextValue(userBean.mLvTip);
                ImageLoader.loadResource(levelIconView, userBean.mLvIcon);
            }

            // 座位上是自己
            if (!TextUtils.isEmpty(userBean.userId)
                    && TextUtils.equals(userBean.userId, App.getConfig().userId)) {
                selfSeatView.setVisibility(View.VISIBLE);
                joystick.setVisibility(View.VISIBLE);
                controlPanel.setVisibility(View.VISIBLE);
                seatEmptyView.setVisibility(View.GONE);
                emptySeatView.setVisibility(View.GONE);
                panelView.setVisibility(View.GONE);
                headView.setCardId(userBean.cardIdOther);

                hideExitButton();
                showCountdown();
                setPlayState(1);
            } else {
                selfSeatView.setVisibility(View.GONE);
                joystick.setVisibility(View.GONE);
                controlPanel.setVisibility(View.GONE);
                seatEmptyView.setVisibility(View.GONE);
                emptySeatView.setVisibility(View.VISIBLE);
                headView.setCardId(userBean.cardIdOther);

                // Spectators get the exit layout, with the card tip when the seated player has a
                // nonzero cardIdOther.
                showExitLayout(userBean.cardIdOther);
                stopAutoView();
                hideCountdown();
                clearPendingFlag();
                setPlayState(0);
            }
        }
    }

    /**
     * Built once. Its dismissal reaches onAutoStateChanged(false) through onSeatDismiss.
     */
    public synchronized LotteryDialog getFeedbackDialog() {
        if (feedbackDialog == null) {
            feedbackDialog = new LotteryDialog(this);
            feedbackDialog.setOnDismissListener(dialogInterface -> onSeatDismiss(dialogInterface));
        }
        return feedbackDialog;
    }

    public void updateRoomInfo(DeviceUserBaseBean userList) {
        pHeadView.setAvatar(userList.playInfo);
        headView.setRoomInfo(userList.roomInfo, userList.roomNum);
    }

    /**
     * While this dialog shows, onCountdownEnd does not start another stage. handleScoreResult
     * dismisses it when a result arrives.
     */
    private synchronized void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new GameLoadingDialog(this);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.showLoading("1000");
        }
    }

    /**
     * Does nothing while the countdown is visible. Otherwise timerLimitMode 0 gives max 90 and
     * state 0, and a value such as 30 gives max 30 and state 1.
     */
    private void showCountdown() {
        if (countdownView.getVisibility() != View.VISIBLE) {
            if (timerLimitMode == 0) {
                countdownView.setMax(90);
                timerState = 0;
            } else {
                countdownView.setMax(timerLimitMode);
                timerState = 1;
            }
            countdownView.resetTimer(false);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.startTimer();
        }
    }

    /**
     * Sends team state 0 if the team layout is open, shows the wait dialog and arms a capture with
     * startShot(0). Setting playMode to 0 lets the next successful handleDeviceUser arm a capture
     * again. After 2500 ms, onStageTimeout passes delaySeconds on to onTimerTick.
     */
    private synchronized void scheduleNextStage(int delaySeconds) {
        if (teamLayout.getVisibility() == View.VISIBLE) {
            UserManager.getInstance().send(GameCommand.buildTeamState(0));
        }
        showWaitDialog();
        startShot(0);
        countdownView.postDelayed(() -> onStageTimeout(delaySeconds), 2500);
    }
}
