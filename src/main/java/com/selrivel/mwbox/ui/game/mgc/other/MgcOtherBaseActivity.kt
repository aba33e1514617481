/*
 * Runs a game-seat room screen: it inflates ActivityGameMgcotherBinding, wires the seat controls
 * (rocker, fire, auto, stop, leave, start), and switches the live area between hidden, anchor,
 * video and car modes backed by an IjkMediaPlayer and an RTC renderer. Server results come in
 * through onDeviceUser, onSeatResult, showSettleResult and onLiveMessage, which redraw the seat
 * through updatePlayUser and open dialogs that are built once into nullable fields and then
 * reused. isPlaying reads tvLeave's visibility, so updatePlayUser is what switches play state, and
 * the play and free timers trigger an exit or finish when they expire. resetStream arms a one-shot
 * frame capture whose bitmap is saved, compressed and handed to the uploadImage hook; subclasses
 * fill in that hook and the other empty open methods. The binding is nulled in onDestroy, so a few
 * delayed callbacks check getBindingOrNull or binding before touching views.
 */
package com.selrivel.mwbox.ui.game.mgc.other

import android.graphics.Bitmap
import android.media.AudioManager
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.game.DeviceLitBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.GiftNewUserBean
import com.selrivel.mwbox.bean.game.LiveInfoBean
import com.selrivel.mwbox.bean.game.LiveMsgBean
import com.selrivel.mwbox.bean.game.LiveMsgGiftBean
import com.selrivel.mwbox.bean.game.LiveReceiveBean
import com.selrivel.mwbox.bean.game.MessageLiveBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.bean.sh.ShMsgBean
import com.selrivel.mwbox.databinding.ActivityGameMgcotherBinding
import com.selrivel.mwbox.dialog.admin.AdminDialog
import com.selrivel.mwbox.dialog.baoji.BaoJiRecordDialog
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog
import com.selrivel.mwbox.dialog.live.giftex.LiveGiftExDialog
import com.selrivel.mwbox.dialog.other.WebDialog
import com.selrivel.mwbox.dialog.report.ReportDialog
import com.selrivel.mwbox.dialog.sh.mgc.BuyCardTipDialog
import com.selrivel.mwbox.dialog.sh.rank.GameRankDialog
import com.selrivel.mwbox.dialog.task.TaskDialog
import com.selrivel.mwbox.ui.game.main.adapter.BannerGameGiftKAdapter
import com.selrivel.mwbox.utils.ad.AdManager
import com.selrivel.mwbox.widget.MgcAutoView
import com.selrivel.mwbox.widget.MgcLongImageKzlnView
import com.selrivel.mwbox.widget.bannerview.BannerViewPager
import com.selrivel.mwbox.widget.rockerview.Direction
import com.selrivel.mwbox.widget.xdanmuku.DanmuAdapter
import compress.CompressListener as CompressCallback
import app.config.AppConstants as ApiConfig
import deposit.DepositDialog
import event.EventDialog
import app.dialog.gift.CardGiftDialog as GiftBuyDialog
import app.dialog.gift.CoinGiftDialog as GiftChargeDialog
import app.dialog.gift.GameSettingHolderDialog as GiftFreeDialog
import level.LevelDialog
import liveinfo.LiveInfoDialog
import livegift.LiveGiftDialog
import mic.MicDialog
import mvp.BasePresenter
import manager.UserManager
import manager.ChannelManager
import manager.GameCommand
import manager.VoiceManager
import org.webrtc.EglRenderer
import app.deposit.GameDepositDialog as PayDialog
import app.dialog.callback.InviteListener as QueueCallback
import app.dialog.seat.LotteryDialog as RankDialog
import app.dialog.tip.ResultDialog
import app.dialog.tip.DuelStarDialog as CoinDialog
import app.dialog.tip.MacChallengeDialog as DareResultDialog
import app.dialog.tip.TimerDialog as DareTipDialog
import app.dialog.tip.ExitConfirmDialog
import app.dialog.tip.NoScoreDialog as LoseDialog
import app.dialog.tip.GameLoadingDialog as WaitingDialog
import app.dialog.tip.ResultDialog as WinDialog
import app.dialog.team.TeamTimerDialog as TeamDialog
import app.dialog.game.GameTipDialog as TicketDialog
import top.zibin.luban.Luban
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import user.UserInfoDialog
import utils.UserUtils as CommonUtils
import utils.AudioController as EffectPlayer
import utils.ImageLoader
import utils.NumberUtils
import welfare.ReceiveDialog
import java.io.File

/**
 * Implements EglRenderer.FrameListener so rtcRenderer can pass it a bitmap through onFrame. Each
 * dialog field below starts null, is filled the first time its getter or show method runs, and is
 * then reused. onPause dismisses one group of them, finish dismisses the rest, and onDestroy calls
 * onDestroy on every one.
 */
abstract class MgcOtherBaseActivity<PRESENTER : BasePresenter<*>> : BaseActivity<PRESENTER>(),
    EglRenderer.FrameListener {

    @JvmField
    var giftExDialog: LiveGiftExDialog? = null
    @JvmField
    var depositDialog: DepositDialog? = null
    @JvmField
    var liveGiftDialog: LiveGiftDialog? = null
    /**
     * Built by getRankDialog; dismissing it calls showOpenCard(false).
     */
    @JvmField
    var rankDialog: RankDialog? = null
    @JvmField
    var giftTipDialog: GiftFreeDialog? = null
    @JvmField
    var priceGiftDialog: GiftChargeDialog? = null
    @JvmField
    var buyGiftDialog: GiftBuyDialog? = null
    /**
     * Holds the PayDialog opened by showPayDialog; its dismiss listener calls onPayDismiss. Title
     * and roomId are fixed when it is first built.
     */
    @JvmField
    var shareDialog: PayDialog? = null
    @JvmField
    var teamDialog: TeamDialog? = null
    /**
     * Shown by exitGame while the delayed onExitGame is pending, and dismissed by
     * showSettleResult. onPlayTimerEnd skips its exit path while this dialog is showing.
     */
    @JvmField
    var waitingDialog: WaitingDialog? = null
    /**
     * Exit confirmation built by showExitConfirm; onSeatResult closes it when a seat update
     * succeeds.
     */
    @JvmField
    var confirmDialog: ExitConfirmDialog? = null
    @JvmField
    var ticketDialog: TicketDialog? = null
    @JvmField
    var buyCardDialog: BuyCardTipDialog? = null
    /**
     * Its confirm callback sends GameCommand.result for the current cardId; onSeatResult dismisses
     * it after a successful seat update.
     */
    @JvmField
    var resultDialog: ResultDialog? = null
    /**
     * The win and lose dialogs both call startGame from their button and then dismiss themselves.
     */
    @JvmField
    var winDialog: WinDialog? = null
    @JvmField
    var loseDialog: LoseDialog? = null
    /**
     * Shown for settlements with dareFlag 1; when its timer ends it opens the coin dialog with
     * dareCoinBean.
     */
    @JvmField
    var dareTipDialog: DareTipDialog? = null
    /**
     * Last settlement that had dareFlag 1. The dare tip dialog's lambda is built only once, so it
     * reads this field rather than capturing a bean. That way a later dare settlement shows its
     * own numbers in the coin dialog.
     */
    private var dareCoinBean: ScoreCoinBean? = null
    @JvmField
    var dareResultDialog: DareResultDialog? = null
    /**
     * Built with mode 1; when its timer stops it dismisses itself and finishes the activity unless
     * it is already finishing.
     */
    @JvmField
    var coinDialog: CoinDialog? = null
    /**
     * Created on the first showDmTip and reused for each later tip.
     */
    @JvmField
    var tipAnimation: TranslateAnimation? = null

    /**
     * Set only through resetStream and setLiveMode. onDeviceUser calls resetStream(1) only while
     * this is not 1, so a second successful seat reply does not capture another frame; exitGame
     * sets it back to 0.
     */
    @JvmField
    var liveMode = 0

    // 当前帧状态
    @JvmField
    var frameState = 0

    // viewBinding
    @JvmField
    var binding: ActivityGameMgcotherBinding? = null
    /**
     * Set to true by the first tap on layoutAnchorLive and never cleared in this class; read
     * through isDanmuEnabled.
     */
    @JvmField
    var danmuEnabled = false
    /**
     * Non-zero while a team round is in effect. resetTeam and clearTeam both zero it, but only
     * resetTeam also restarts the game or calls onTeamFinish.
     */
    @JvmField
    var teamState = 0
    /**
     * 0 means the play timer uses a 90 s default and timerMode 0; any other value becomes the
     * timer maximum with timerMode 1. resetTeam also branches on it.
     */
    @JvmField
    var maxTime = 0
    /**
     * 0 for the default 90 s play timer and 1 for a maxTime timer. In mode 1 an unanswered timeout
     * restarts at 15; a long fire press resets the timer only in mode 0.
     */
    @JvmField
    var timerMode = 0
    /**
     * 1 adds a fixed suffix to the game name in getRoomTitle; other values add nothing.
     */
    @JvmField
    var gameMode = 0
    /**
     * Plays the click and win sounds; playClickEffect and playRewardEffect call it only when the
     * matching config flag is on.
     */
    @JvmField
    var listener: EffectPlayer? = null
    /**
     * Created lazily by initPlayer on the first replay in playLiveStream, reset and reused for
     * later replays, and released and nulled in onDestroy.
     */
    @JvmField
    var player: IjkMediaPlayer? = null
    /**
     * Stored by setLiveInfo even when the live is not active; the deposit and live-gift click
     * handlers read it again at click time.
     */
    @JvmField
    var liveInfo: LiveInfoBean? = null
    @JvmField
    var micDialog: MicDialog? = null
    @JvmField
    var receiveDialog: ReceiveDialog? = null
    @JvmField
    var countdownDialog: LevelDialog? = null
    /**
     * An empty value makes playLiveStream return at once and makes stopLiveStream skip the player.
     */
    @JvmField
    var liveUrl: String? = ""
    @JvmField
    var videoTag: String? = ""
    @JvmField
    var sessionKey: String? = ""
    /**
     * A non-empty token makes startRtcPlay join through ConferenceManager and makes updateSetting
     * toggle publishing there. An empty token uses VoiceManager in both places.
     */
    @JvmField
    var mediaToken: String? = ""
    @JvmField
    var roomName: String? = ""
    @JvmField
    var extraInfo: String? = ""
    /**
     * Passed to several dialogs when they are built, so changing it later does not reach dialogs
     * that already exist.
     */
    @JvmField
    var roomId: String? = ""
    /**
     * The seat this screen controls; -1 means none, and ivStop ignores taps while it is -1. Rocker
     * commands, refuel, result and feedback all send this value.
     */
    @JvmField
    var cardId = -1
    /**
     * Rebuilt by resetStream from the user id and the current time, and passed to saveBitmap when
     * onFrame stores the captured frame.
     */
    @JvmField
    var streamName: String? = ""

    // The device's stream addresses and price, and the launch intent's quick mode and team coin.
    @JvmField
    var streamUrl: String? = ""
    @JvmField
    var serviceStreamUrl: String? = ""
    @JvmField
    var cost: String? = ""
    @JvmField
    var quickMode = 1
    @JvmField
    var tzCoin: String? = ""

    fun setStreamUrl(streamUrl: String?) {
        this.streamUrl = streamUrl
    }

    fun setServiceStreamUrl(serviceStreamUrl: String?) {
        this.serviceStreamUrl = serviceStreamUrl
    }

    fun setScore(cost: String?) {
        this.cost = cost
    }

    /** A refuel costs a round's price. */
    fun getRefuelCoin(): String? {
        return cost
    }

    fun setQuick(quickMode: Int) {
        this.quickMode = quickMode
    }

    /** The start command's coin mode: the quick mode the room was opened with. */
    fun getCoinMode(): Int {
        return quickMode
    }

    fun setTzCoin(tzCoin: String?) {
        this.tzCoin = tzCoin
    }

    /** Refuels from the balance, with the team coin, as the Mgc room does. */
    fun addWakeUp() {
        UserManager.getInstance().send(GameCommand.refuel(cardId, tzCoin))
    }

    /** 0: no new-user pack left to buy, the gift banner goes. */
    fun setNewUserGiftState(state: Int) {
        // Any other state leaves the banner unchanged; only setGiftBanner can make it visible.
        if (state == 0) {
            getBinding().bannerGift.visibility = View.GONE
        }
    }

    /**
     * Builds the coin dialog once and shows the bean only when the dialog is not already open, so
     * a second result that arrives while it is open is dropped.
     */
    private fun showCoinDialog(bean: ScoreCoinBean) {
        if (coinDialog == null) {
            coinDialog = CoinDialog(this, 1, object : CoinDialog.Listener {
                override fun onTimerStop(dialog: CoinDialog) {
                    dialog.dismiss()
                    if (!isFinishing) {
                        finish()
                    }
                }
            })
        }
        if (coinDialog != null && !coinDialog!!.isShowing) {
            coinDialog?.showScore(bean)
        }
    }

    /**
     * Acts only while the timer view is not VISIBLE, so repeated seat updates do not restart a
     * running countdown. For example, maxTime 0 gives a 90 s timer with timerMode 0, and maxTime
     * 45 gives a 45 s timer with timerMode 1.
     */
    private fun startPlayTimer() {
        if (getBinding().playTimerView.visibility != View.VISIBLE) {
            if (maxTime == 0) {
                getBinding().playTimerView.setMax(90)
                timerMode = 0
            } else {
                getBinding().playTimerView.setMax(maxTime)
                timerMode = 1
            }
            getBinding().playTimerView.resetTimer(false)
            getBinding().playTimerView.visibility = View.VISIBLE
            getBinding().playTimerView.startTimer()
        }
    }

    /**
     * Ends the round: it leaves a visible team with team(0), shows the waiting dialog, and calls
     * resetStream(0). That call gives the stream a new name and re-arms the one-shot frame
     * capture. onExitGame(type) runs 2500 ms later, posted on playTimerView; callers here pass 2
     * from the play timer and 5 from the exit confirmation.
     */
    @Synchronized
    private fun exitGame(type: Int) {
        if (getBinding().teamView.visibility == View.VISIBLE) {
            UserManager.getInstance().send(GameCommand.team(0))
        }
        showWaitingDialog()
        resetStream(0)
        getBinding().playTimerView.postDelayed({ onExitGame(type) }, 2500L)
    }

    /**
     * Files under 100 KB are passed through by Luban without compressing. If compression fails,
     * the original file is reported, so uploadImage always gets a file for a saved frame.
     */
    private fun compressImage(path: String) {
        Luban.with(this).ignoreBy(100).load(path).setCompressListener(object : CompressCallback {
            override fun onSuccess(file: File) {
                uploadImage(file)
            }

            override fun onError(e: Throwable) {
                uploadImage(File(path))
            }

            override fun onStart() {}
        }).launch()
    }

    /**
     * Slides the view upward from its own position by five times its own height over 3000 ms.
     * fillAfter is false, so the view returns to its place when the animation stops. The end
     * callback hides layoutDmTip, which is what lets showDmTip accept the next tip.
     */
    private fun createTipAnimation(): TranslateAnimation {
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -5f
        )
        translateAnimation.fillAfter = false
        translateAnimation.fillBefore = true
        translateAnimation.duration = 3000
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // The activity may be destroyed during the 3 s run, so the binding is checked
                // before it is used.
                if (getBindingOrNull() != null) {
                    getBinding().layoutDmTip.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        return translateAnimation
    }

    /**
     * Sets up the surface callback first, so the player is re-attached whenever the surface is
     * recreated and detached when it is destroyed. Then it creates the player and sets its options
     * before any data source is given.
     */
    @Synchronized
    private fun initPlayer() {
        getBinding().surfaceLive.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                player?.setDisplay(holder)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                player?.setDisplay(null)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
        })
        val mediaPlayer = IjkMediaPlayer()
        player = mediaPlayer
        // The first option goes through the local reference; the rest go through the field, which
        // now holds the same player.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L)
        player?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L)
        player?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1L)
        player?.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0L)
        player?.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush-timeout", 8000000L)
        player?.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L)
        // Preparing only hides the loading image; nothing here calls start.
        player?.setOnPreparedListener {
            getBinding().ivLiveLoading.visibility = View.GONE
        }
        // On error the player is stopped and detached. Returning false reports the error as not
        // handled, and the next playLiveStream call resets the player.
        player?.setOnErrorListener { _, _, _ ->
            player?.stop()
            player?.setDisplay(null)
            false
        }
    }

    /**
     * Removing first keeps the activity registered only once; the catch absorbs any exception the
     * removal throws. A scale of 1.0f asks for full-size frames.
     */
    private fun addFrameListener() {
        try {
            getBinding().rtcRenderer.removeFrameListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        getBinding().rtcRenderer.addFrameListener(this, 1.0f)
    }

    @Synchronized
    private fun showWaitingDialog() {
        // Built lazily and shown only when it is not already open, so repeated exits do not stack
        // dialogs.
        if (waitingDialog == null) {
            waitingDialog = WaitingDialog(this)
        }
        if (waitingDialog != null && !waitingDialog!!.isShowing) {
            waitingDialog?.showLoading("1000")
        }
    }

    /**
     * Parses the game id with 1 as the fallback. A status callback shows layoutQueue and a
     * dismissal hides it again.
     */
    override fun checkTeamInvite(state: Int) {
        requestTeamInvite(NumberUtils.parseInt(UserManager.getInstance().getGameId(), 1), object : QueueCallback {
            override fun onStatus(num: String) {
                getBinding().layoutQueue.visibility = View.VISIBLE
            }

            override fun onDismissed() {
                getBinding().layoutQueue.visibility = View.GONE
            }
        })
    }

    /**
     * Uses a non-null assertion, so it throws before inflateView and after onDestroy; code that
     * can run after destruction should use getBindingOrNull.
     */
    fun getBinding(): ActivityGameMgcotherBinding {
        return binding!!
    }

    /**
     * Checks the network and ChannelManager. isOpen makes the same check against UserManager. Both show
     * a toast and return false on failure.
     */
    fun checkLive(): Boolean {
        if (!CommonUtils.isNetworkAvailable()) {
            showToast(getString(R.string.network_error))
            return false
        }
        if (!ChannelManager.getInstance().isConnected()) {
            showToast(getString(R.string.live_connecting))
            return false
        }
        return true
    }

    /**
     * Draws one of three seat states: empty, held by the signed-in user, or held by someone else.
     * tvLeave's visibility is set in each branch and isPlaying reads only that, so this method is
     * what turns play state on and off.
     */
    fun updatePlayUser(baseBean: DeviceUserBaseBean, cardIdOpen: Int) {
        getBinding().roomInfoView.setRoomInfo(baseBean.mRoomInfo)
        // The play user is looked up by this activity's cardId field.
        val playUserBean = baseBean.getPlayUserBean(cardId)
        if (playUserBean == null) {
            // Empty seat: nulls are passed to UserManager, all player badges and controls are
            // hidden, and the start button is shown.
            UserManager.getInstance().setPlayUser(null, null, null)
            getBinding().layoutRank.visibility = View.GONE
            getBinding().layoutLevel.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the layout in place while making isPlaying false.
            getBinding().tvLeave.visibility = View.INVISIBLE
            getBinding().tvPlayerName.setTextValue(getString(R.string.seat_empty))
            getBinding().tvSeatState.setTextValue(getString(R.string.seat_free))
            getBinding().tvSeatState.setTextColor(getResColor(R.color.seat_free))
            getBinding().ivPlayerHead.setImageResource(R.drawable.ic_seat_empty)
            getBinding().ivHeadWear.visibility = View.INVISIBLE
            getBinding().rockerView.visibility = View.GONE
            getBinding().layoutControl.visibility = View.GONE
            getBinding().tvStart.visibility = View.VISIBLE
            getBinding().tvOccupied.visibility = View.GONE
            // The team timer is stopped only if the team view was showing.
            if (getBinding().teamView.visibility == View.VISIBLE) {
                getBinding().teamView.visibility = View.GONE
                getBinding().teamView.stopTimer()
            }
            getBinding().cardInfoView.setCardId(0)
            // An id of 0 starts the free timer without a card tip. resetTeam then runs startGame
            // or onTeamFinish only if a team round was active.
            startFreeTimer(0)
            stopAuto()
            stopPlayTimer()
            resetTeam()
            setPlayState(0)
        } else {
            UserManager.getInstance().setPlayUser(playUserBean.userId, playUserBean.userNick, playUserBean.userImage)
            // 带出用户信息
            getBinding().tvPlayerName.setTextValue(if (!App.getConfig().isAuditMode()) playUserBean.userNick else "***")
            getBinding().tvSeatState.setTextValue(getString(R.string.seat_playing))
            getBinding().tvSeatState.setTextColor(getResColor(R.color.seat_playing))
            ImageLoader.loadUrl(
                getBinding().ivPlayerHead,
                playUserBean.userImage,
                R.drawable.ic_head_default,
                R.drawable.ic_head_default
            )
            // A head-wear id of 0 means none, so the frame is hidden.
            if (playUserBean.mHeadWear == 0) {
                getBinding().ivHeadWear.visibility = View.INVISIBLE
            } else {
                getBinding().ivHeadWear.visibility = View.VISIBLE
                ImageLoader.loadResource(getBinding().ivHeadWear, playUserBean.mHeadWear)
            }
            // 军衔
            if (!TextUtils.isEmpty(playUserBean.rankName) && App.getConfig().admin) {
                getBinding().layoutRank.visibility = View.VISIBLE
                getBinding().tvRankName.setTextValue(playUserBean.rankName)
                ImageLoader.loadUrl(
                    getBinding().ivRank,
                    playUserBean.rankUrl,
                    R.drawable.ic_rank_default,
                    R.drawable.ic_rank_default
                )
            } else {
                getBinding().layoutRank.visibility = View.GONE
            }
            // 等级
            if (playUserBean.mLvIcon == 0) {
                getBinding().layoutLevel.visibility = View.GONE
            } else {
                getBinding().layoutLevel.visibility = View.VISIBLE
                getBinding().tvLevel.setTextValue(playUserBean.mLvTip)
                ImageLoader.loadResource(getBinding().ivLevel, playUserBean.mLvIcon)
            }
            // The non-empty test keeps an empty play-user id from matching an empty signed-in id.
            if (!TextUtils.isEmpty(playUserBean.userId) && TextUtils.equals(
                    playUserBean.userId,
                    App.getConfig().userId
                )
            ) {
                // The signed-in user holds the seat: leave, rocker and controls appear, which
                // makes isPlaying true. The free timer is swapped for the play timer.
                getBinding().tvLeave.visibility = View.VISIBLE
                getBinding().rockerView.visibility = View.VISIBLE
                getBinding().layoutControl.visibility = View.VISIBLE
                getBinding().tvStart.visibility = View.GONE
                getBinding().tvOccupied.visibility = View.GONE
                getBinding().layoutRechargeTip.visibility = View.GONE
                getBinding().cardInfoView.setCardId(playUserBean.cardIdOther)
                stopFreeTimer()
                startPlayTimer()
                setPlayState(1)
            } else {
                // Someone else holds the seat: controls are hidden and the free timer shows a card
                // tip when cardIdOther is non-zero. clearTeam only zeroes teamState, without
                // resetTeam's restart.
                getBinding().tvLeave.visibility = View.GONE
                getBinding().rockerView.visibility = View.GONE
                getBinding().layoutControl.visibility = View.GONE
                getBinding().tvStart.visibility = View.GONE
                getBinding().tvOccupied.visibility = View.VISIBLE
                getBinding().cardInfoView.setCardId(playUserBean.cardIdOther)
                startFreeTimer(playUserBean.cardIdOther)
                stopAuto()
                stopPlayTimer()
                clearTeam()
                setPlayState(0)
            }
        }
    }

    /**
     * Picks the dialog for a settlement. A mismatched non-empty mac only shows a toast and returns
     * before the waiting dialog is closed. dareFlag 1 shows the timed dare tip and dareFlag 2 the
     * dare result. Otherwise a positive score shows the win dialog and any other score the lose
     * dialog; an empty score shows nothing. For example, score "12.5" becomes 12.5 > 0 and shows
     * win with "12.5"; "0" or "-3" shows lose.
     */
    @Synchronized
    fun showSettleResult(coinBean: ScoreCoinBean) {
        // An empty mac in the bean skips the device check.
        if (!TextUtils.isEmpty(coinBean.mac) && !TextUtils.equals(coinBean.mac, UserManager.getInstance().getMac())) {
            showToast(getString(R.string.mac_mismatch))
            return
        }
        if (waitingDialog != null && waitingDialog!!.isShowing) {
            waitingDialog!!.dismiss()
        }
        // The waiting dialog is closed first, so it is not left open when the activity is already
        // finishing.
        if (isFinishing) {
            return
        }
        val dareFlag = coinBean.dareFlag
        if (dareFlag == 1) {
            dareCoinBean = coinBean
            if (dareTipDialog == null) {
                // The callback reads dareCoinBean when it fires, not a value captured here.
                dareTipDialog = DareTipDialog(this) { dareCoinBean?.let { showCoinDialog(it) } }
            }
            if (dareTipDialog != null && !dareTipDialog!!.isShowing) {
                dareTipDialog!!.showWithTimer()
            }
        } else if (dareFlag == 2) {
            if (dareResultDialog == null) {
                dareResultDialog = DareResultDialog(this)
            }
            if (dareResultDialog != null && !dareResultDialog!!.isShowing) {
                dareResultDialog!!.showWithTimer()
            }
        } else {
            if (TextUtils.isEmpty(coinBean.score)) {
                return
            }
            if (NumberUtils.toDouble(coinBean.score, 0) > 0.0) {
                if (winDialog == null) {
                    winDialog = WinDialog(this, null) { dialog ->
                        startGame()
                        dialog.dismiss()
                    }
                }
                if (winDialog != null && !winDialog!!.isShowing) {
                    winDialog!!.showMessage(coinBean.score)
                }
            } else {
                if (loseDialog == null) {
                    loseDialog = LoseDialog(this, null) { dialog ->
                        startGame()
                        dialog.dismiss()
                    }
                }
                if (loseDialog != null && !loseDialog!!.isShowing) {
                    loseDialog!!.showDialog()
                }
            }
        }
    }

    /**
     * Built lazily and reused; unlike most getters here it is not synchronized.
     */
    fun getTicketDialog(): TicketDialog? {
        if (ticketDialog == null) {
            ticketDialog = TicketDialog(this)
        }
        return ticketDialog
    }

    fun hasMediaToken(): Boolean {
        return !TextUtils.isEmpty(mediaToken)
    }

    /**
     * Same as showLive(mode, true), so modes 3 and above restart the stream.
     */
    fun showLive(mode: Int) {
        showLive(mode, true)
    }

    /**
     * Called with true when ivTeam is tapped while playing.
     */
    open fun onAudioSwitched(open: Boolean) {}

    /**
     * 切换流
     */
    fun playLiveStream(isStartRePlayTime: Boolean) {
        // With no URL nothing runs, including the danmu resume below.
        if (TextUtils.isEmpty(liveUrl)) {
            return
        }
        var isCarOpen = false
        if (getBinding().liveCarView.visibility == View.VISIBLE) {
            isCarOpen = true
        }
        // The player is reset only when the video layout or the car view is visible and a replay
        // was asked for. The ivCarLive tap passes false, so that path only resumes danmu.
        if ((getBinding().layoutVideoLive.visibility == View.VISIBLE || isCarOpen) && isStartRePlayTime) {
            getBinding().ivLiveLoading.visibility = View.VISIBLE
            // An existing player is reset and re-attached to the surface; otherwise initPlayer
            // builds one.
            if (player != null) {
                player?.reset()
                player?.setDisplay(getBinding().surfaceLive.holder)
            } else {
                initPlayer()
            }
            // The source is set 100 ms later from surfaceLive's queue. A failure there is only
            // printed, which leaves the loading image showing.
            getBinding().surfaceLive.postDelayed({
                try {
                    player?.setDataSource(liveUrl)
                    player?.prepareAsync()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 100L)
        }
        if (isCarOpen) {
            getBinding().danmuView.resume()
        }
    }

    /**
     * Mode 0 hides the whole live area and stops the stream. Mode 1 shows the anchor layout. Mode
     * 2 shows the video layout with its car and anchor buttons and leaves the player as it is.
     * Mode 3 shows the car view and surface and then calls playLiveStream. Any other value changes
     * nothing.
     */
    fun showLive(type: Int, isStartRePlayTime: Boolean) {
        when (type) {
            0 -> {
                getBinding().layoutVideoLive.visibility = View.GONE
                getBinding().ivCarLive.visibility = View.GONE
                getBinding().ivAnchorLive.visibility = View.GONE
                getBinding().layoutAnchorLive.visibility = View.GONE
                getBinding().ivMic.visibility = View.GONE
                getBinding().liveCarView.visibility = View.GONE
                getBinding().surfaceLive.visibility = View.GONE
                getBinding().welfareView.visibility = View.GONE
                getBinding().welfareView.stop()
                getBinding().layoutChat.visibility = View.GONE
                getBinding().layoutLiveGift.visibility = View.GONE
                getBinding().liveGiftTimer.stopTimer()
                getBinding().ivDeposit.visibility = View.GONE
                getBinding().danmuView.visibility = View.GONE
                getBinding().danmuView.hide()
                getBinding().giftAnimView.visibility = View.GONE
                getBinding().giftAnimView.hide()
                stopLiveStream()
            }

            1 -> {
                getBinding().layoutVideoLive.visibility = View.GONE
                getBinding().ivCarLive.visibility = View.GONE
                getBinding().ivAnchorLive.visibility = View.GONE
                getBinding().layoutAnchorLive.visibility = View.VISIBLE
                // Only the signed-in user who is the channel's anchor gets the mic button; an
                // empty user id never matches.
                if (!TextUtils.isEmpty(App.getConfig().userId) && TextUtils.equals(
                        App.getConfig().userId,
                        ChannelManager.getInstance().getAnchorId()
                    )
                ) {
                    getBinding().ivMic.visibility = View.VISIBLE
                } else {
                    getBinding().ivMic.visibility = View.GONE
                }
                getBinding().liveCarView.visibility = View.GONE
                getBinding().surfaceLive.visibility = View.GONE
                getBinding().welfareView.visibility = View.GONE
                getBinding().welfareView.stop()
                getBinding().layoutChat.visibility = View.GONE
                getBinding().layoutLiveGift.visibility = View.GONE
                getBinding().liveGiftTimer.stopTimer()
                getBinding().ivDeposit.visibility = View.GONE
                // In modes 1 to 3 danmu follows ivDanmu's selection. When it is off, mode 1 uses
                // GONE plus hide, while modes 2 and 3 use INVISIBLE without hiding danmuView.
                if (getBinding().ivDanmu.isSelected) {
                    getBinding().danmuView.visibility = View.VISIBLE
                } else {
                    getBinding().danmuView.visibility = View.GONE
                    getBinding().danmuView.hide()
                    getBinding().giftAnimView.visibility = View.GONE
                    getBinding().giftAnimView.hide()
                }
                stopLiveStream()
            }

            2 -> {
                getBinding().layoutVideoLive.visibility = View.VISIBLE
                getBinding().ivCarLive.visibility = View.VISIBLE
                getBinding().ivAnchorLive.visibility = View.VISIBLE
                getBinding().layoutAnchorLive.visibility = View.GONE
                getBinding().ivMic.visibility = View.GONE
                getBinding().liveCarView.visibility = View.GONE
                getBinding().surfaceLive.visibility = View.GONE
                getBinding().welfareView.visibility = View.GONE
                getBinding().welfareView.stop()
                getBinding().layoutChat.visibility = View.GONE
                getBinding().layoutLiveGift.visibility = View.GONE
                getBinding().liveGiftTimer.stopTimer()
                getBinding().ivDeposit.visibility = View.GONE
                if (getBinding().ivDanmu.isSelected) {
                    getBinding().danmuView.visibility = View.VISIBLE
                } else {
                    getBinding().danmuView.visibility = View.INVISIBLE
                    getBinding().giftAnimView.visibility = View.GONE
                    getBinding().giftAnimView.hide()
                }
            }

            3 -> {
                getBinding().layoutVideoLive.visibility = View.GONE
                getBinding().ivCarLive.visibility = View.GONE
                getBinding().ivAnchorLive.visibility = View.GONE
                getBinding().layoutAnchorLive.visibility = View.GONE
                getBinding().ivMic.visibility = View.GONE
                getBinding().liveCarView.visibility = View.VISIBLE
                getBinding().surfaceLive.visibility = View.VISIBLE
                getBinding().welfareView.visibility = View.GONE
                getBinding().layoutChat.visibility = View.GONE
                getBinding().layoutLiveGift.visibility = View.GONE
                getBinding().liveGiftTimer.stopTimer()
                getBinding().ivDeposit.visibility = View.GONE
                if (getBinding().ivDanmu.isSelected) {
                    getBinding().danmuView.visibility = View.VISIBLE
                } else {
                    getBinding().danmuView.visibility = View.INVISIBLE
                    getBinding().giftAnimView.visibility = View.GONE
                    getBinding().giftAnimView.hide()
                }
                playLiveStream(isStartRePlayTime)
            }
        }
    }

    /**
     * 获取房间名称
     */
    fun getRoomTitle(): String {
        var roomTitle = ""
        val mode = if (gameMode != 1) "" else "精英"
        when (UserManager.getInstance().getGameType()) {
            9 -> roomTitle = "游戏_空中猎鸟$mode" + "_" + roomName

            10 -> roomTitle = "游戏_虫虫历险记$mode" + "_" + roomName

            16 -> roomTitle = "游戏_猴王至尊$mode" + "_" + roomName

            17 -> roomTitle = "游戏_关二爷$mode" + "_" + roomName
        }
        return roomTitle
    }

    /**
     * The deposit icon and live-gift timer show only when liveStatus is 1. Within that, a null
     * deposit bean hides the icon and a gift status of 0 hides the gift layout. A null bean or any
     * other status hides both and stops the timer.
     */
    fun setLiveInfo(liveInfo: LiveInfoBean?) {
        this.liveInfo = liveInfo
        if (liveInfo != null && liveInfo.liveStatus == 1) {
            if (liveInfo.mGameDepositBean == null) {
                getBinding().ivDeposit.visibility = View.INVISIBLE
            } else {
                getBinding().ivDeposit.visibility = View.VISIBLE
            }
            if (liveInfo.mLiveGiftStatus == 0) {
                getBinding().layoutLiveGift.visibility = View.INVISIBLE
                getBinding().liveGiftTimer.stopTimer()
            } else {
                getBinding().layoutLiveGift.visibility = View.VISIBLE
                // The timer gets the live's current time, the server time and the gift time as
                // they arrive.
                getBinding().liveGiftTimer.setTime(
                    liveInfo.mLiveNowTime,
                    liveInfo.mSystemTime,
                    liveInfo.mLiveGiftTime
                )
                getBinding().liveGiftTimer.startTimer()
            }
        } else {
            getBinding().ivDeposit.visibility = View.INVISIBLE
            getBinding().layoutLiveGift.visibility = View.INVISIBLE
            getBinding().liveGiftTimer.stopTimer()
        }
    }

    /**
     * This is where binding is assigned, so getBinding is usable only after this has run.
     */
    override fun inflateView(): View {
        binding = ActivityGameMgcotherBinding.inflate(layoutInflater)
        return getBinding().root
    }

    /**
     * 重置推流
     */
    fun resetStream(cornerNum: Int) {
        // Resetting frameState re-arms onFrame for one more capture.
        frameState = 0
        liveMode = cornerNum
        // Builds "userId_millis", for example "u7_123456"; the width of 1 in each specifier never
        // pads, because any non-empty value is already at least one character long.
        streamName = String.format(
            "%1s_%2s",
            App.getConfig().userId,
            System.currentTimeMillis().toString()
        )
        // Re-registers the listener, since onFrame removes it after each capture.
        addFrameListener()
    }

    /**
     * Stops and detaches the player but keeps it, so playLiveStream can reset and reuse it.
     */
    fun stopLiveStream() {
        if (!TextUtils.isEmpty(liveUrl)) {
            player?.stop()
            player?.setDisplay(null)
        }
    }

    fun setGiftExVisible(status: Int) {
        // Only status 1 shows the gift-exchange button; any other value hides it.
        if (status == 1) {
            getBinding().ivGiftEx.visibility = View.VISIBLE
        } else {
            getBinding().ivGiftEx.visibility = View.GONE
        }
    }

    /**
     * Called with false after a successful seat reply in onDeviceUser.
     */
    open fun onSeatUpdate(z: Boolean) {}

    /**
     * Sets up the live area and its buttons once, from initViews. Danmu starts off, and the gift
     * banner starts hidden until setGiftBanner gets a non-empty list.
     */
    fun initLiveView() {
        getBinding().surfaceLive.setZOrderOnTop(true)
        getBinding().surfaceLive.setZOrderMediaOverlay(true)
        // When the car view reports a change it moves to the START or END edge of its FrameLayout.
        getBinding().liveCarView.setChangeStopListener { isStart ->
            val params = getBinding().liveCarView.layoutParams as FrameLayout.LayoutParams
            params.gravity = if (isStart) Gravity.START else Gravity.END
            getBinding().liveCarView.layoutParams = params
        }
        getBinding().ivDanmu.isSelected = false
        getBinding().ivDanmu.setImageResource(R.drawable.ic_danmu_off)
        getBinding().danmuView.setSpeed(5)
        getBinding().danmuView.setGravity(7)
        getBinding().danmuView.setAdapter(DanmuAdapter(this))
        // The binding exposes the banner without its item type, so it is cast to read
        // GiftNewUserBean items.
        @Suppress("UNCHECKED_CAST")
        val giftBanner = getBinding().bannerGift as BannerViewPager<GiftNewUserBean>
        giftBanner.setAdapter(BannerGameGiftKAdapter())
        giftBanner.setIndicatorVisibility(8)
        giftBanner.setPageStyle(4)
        giftBanner.setScrollDuration(800)
        giftBanner.setAutoPlay(true)
        giftBanner.setVisibility(View.GONE)
        giftBanner.setOnPageClickListener { _, position ->
            if (getBinding().bannerGift.getData().size > position) {
                val bean = giftBanner.getData()[position]
                if (CommonUtils.isFastClick()) {
                    return@setOnPageClickListener
                }
                when (bean.chargeFlag) {
                    0 -> getGiftFreeDialog()?.showGift(bean)
                    1 -> getGiftChargeDialog()?.showGift(bean)
                    2 -> getGiftBuyDialog()?.showCardGift(bean)
                }
            }
        }
        // Toggles the selection, the icon and danmu visibility; danmuEnabled is not changed here.
        getBinding().ivDanmu.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                if (getBinding().ivDanmu.isSelected) {
                    getBinding().ivDanmu.isSelected = false
                    getBinding().ivDanmu.setImageResource(R.drawable.ic_danmu_off)
                    getBinding().danmuView.visibility = View.INVISIBLE
                } else {
                    getBinding().ivDanmu.isSelected = true
                    getBinding().ivDanmu.setImageResource(R.drawable.ic_danmu_on)
                    getBinding().danmuView.visibility = View.VISIBLE
                }
            }
        }
        getBinding().ivChat.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                // Chat needs the admin flag or user level 4 or higher; below that the level dialog
                // opens with 0.
                if (!App.getConfig().admin && App.getConfig().userLevel < 4) {
                    getCountdownDialog()?.showLevel(0)
                } else {
                    updateSendButton()
                    getBinding().layoutChat.visibility = View.VISIBLE
                    CommonUtils.showSoftInput(getBinding().etChat, false)
                }
            }
        }
        getBinding().ivMic.setOnClickListener {
            if (!CommonUtils.isFastClick() && checkLive()) {
                getMicDialog()?.showMic()
            }
        }
        // The first tap sets danmuEnabled and selects ivDanmu without changing its icon; every tap
        // calls onDanmuOpen.
        getBinding().layoutAnchorLive.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                if (!danmuEnabled) {
                    danmuEnabled = true
                    getBinding().ivDanmu.isSelected = true
                }
                onDanmuOpen()
            }
        }
        getBinding().ivShowAnchor.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                showLive(1)
            }
        }
        getBinding().ivAnchorLive.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                showLive(1)
            }
        }
        // Passes false so switching to the car view does not restart the player.
        getBinding().ivCarLive.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                showLive(3, false)
            }
        }
        getBinding().ivShowVideo.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                showLive(2)
            }
        }
        getBinding().tvSend.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                sendChat(false)
            }
        }
        getBinding().ivCloseChat.setOnClickListener {
            CommonUtils.hideKeyboard(this)
            getBinding().layoutChat.visibility = View.GONE
        }
        // After each edit the close and send buttons are swapped to match whether the field is
        // empty.
        getBinding().etChat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSendButton()
            }
        })
        // The keyboard's send action sends with isKey true, so the keyboard is hidden, and
        // consumes the event; other actions return false.
        getBinding().etChat.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendChat(true)
                true
            } else {
                false
            }
        }
        getBinding().ivGiftEx.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                getGiftExDialog()?.showExchange()
            }
        }
        // Type 0 sends follow with 1 and type 1 sends follow with 0; any other or unparseable type
        // does nothing.
        getBinding().danmuView.setOnItemClickListener { chatBean ->
            if (!CommonUtils.isFastClick() && checkLive()) {
                UserInfoDialog(this) { type, userId ->
                    when (NumberUtils.parseInt(type, -1)) {
                        0 -> ChannelManager.getInstance().send(GameCommand.follow(userId, 1))
                        1 -> ChannelManager.getInstance().send(GameCommand.follow(userId, 0))
                    }
                }.showUser(chatBean.userId, chatBean.liveStatus)
            }
        }
        // The claim is sent before the view hides, and it needs both a welfare bean and a live
        // connection.
        getBinding().welfareView.setOnClickListener {
            val bean = getBinding().welfareView.bean
            if (bean != null && checkLive()) {
                getReceiveDialog()?.receive(bean.welfareId)
                if (getBinding().welfareView.visibility == View.VISIBLE) {
                    getBinding().welfareView.clearAnimation()
                    getBinding().welfareView.visibility = View.GONE
                }
            }
        }
        // When the countdown stops the gift layout is hidden.
        getBinding().liveGiftTimer.setFormat("00:00", "%1s:%2s")
        getBinding().liveGiftTimer.setStopTimerListener {
            getBinding().layoutLiveGift.visibility = View.INVISIBLE
        }
        getBinding().ivLiveInfo.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                LiveInfoDialog(this, false).showInfo()
            }
        }
        // The deposit dialog opens only if the live info read at click time has a deposit bean.
        getBinding().ivDeposit.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                if (liveInfo?.mGameDepositBean != null) {
                    getDepositDialog()?.showDeposit(liveInfo?.mGameDepositBean)
                }
            }
        }
        // Uses the live info as it stands at click time and opens the gift dialog only while its
        // gift status is 1.
        getBinding().layoutLiveGift.setOnClickListener {
            val info = liveInfo
            if (info != null && !CommonUtils.isFastClick() && info.mLiveGiftStatus == 1) {
                getLiveGiftDialog()?.showLiveGift(info.mLiveNowTime, info.mSystemTime, info.mLiveGiftTime)
            }
        }
    }

    /**
     * Built once. Confirming stops auto-fire and, only if isOpen passes, exits with type 5 and
     * closes; offline, the dialog stays open after the toast. Cancelling calls startPlayTimer,
     * which does nothing while the timer is still visible, and closes.
     */
    @Synchronized
    fun showExitConfirm(cardIdOpen: Int) {
        if (confirmDialog == null) {
            confirmDialog = ExitConfirmDialog(this,
                { dialog ->
                    stopAuto()
                    if (isOpen()) {
                        exitGame(5)
                        dialog.dismiss()
                    }
                }
            ) { dialog ->
                startPlayTimer()
                dialog.dismiss()
            }
        }
        if (confirmDialog != null && !confirmDialog!!.isShowing) {
            confirmDialog!!.showConfirm()
        }
    }

    /**
     * The level dialog's button opens payment in mode 0 unless the tap is a fast repeat.
     */
    @Synchronized
    fun getCountdownDialog(): LevelDialog? {
        if (countdownDialog == null) {
            countdownDialog = LevelDialog(this) { dialog ->
                if (!CommonUtils.isFastClick()) {
                    showPayDialog(0)
                    dialog.dismiss()
                }
            }
        }
        return countdownDialog
    }

    /**
     * roomId is taken when the dialog is first built.
     */
    @Synchronized
    fun getLiveGiftDialog(): LiveGiftDialog? {
        if (liveGiftDialog == null) {
            liveGiftDialog = LiveGiftDialog(this, false, roomId)
        }
        return liveGiftDialog
    }

    /**
     * Its callback opens payment in mode 1. showTip is called on each request without checking
     * whether the dialog is already showing.
     */
    fun showBuyCardTip() {
        if (buyCardDialog == null) {
            val dialog = BuyCardTipDialog(this)
            buyCardDialog = dialog
            dialog.createBuyCardTip { showPayDialog(1) }
        }
        buyCardDialog?.showTip()
    }

    /**
     * Called when the deposit dialog is dismissed and for live message 10009.
     */
    open fun requestScore() {}

    @Synchronized
    fun getGiftExDialog(): LiveGiftExDialog? {
        if (giftExDialog == null) {
            // Its callback opens payment in mode 0.
            giftExDialog = LiveGiftExDialog(this, false) { showPayDialog(0) }
        }
        return giftExDialog
    }

    /**
     * Acts on the seat reply's ret code. ret 1 redraws the seat and coin, applies team times when
     * both are non-zero, calls onSeatUpdate(false) and possibly resetStream(1). 1001 calls
     * onSeatOccupied, 1002 and 1003 show toasts, and 1004 only redraws the seat. A null bean or
     * any other code does nothing.
     */
    fun onDeviceUser(baseBean: DeviceUserBaseBean?, cardIdOpen: Int) {
        if (baseBean == null) {
            return
        }
        val ret = baseBean.ret
        if (ret == 1) {
            updatePlayUser(baseBean, cardIdOpen)
            setScore(baseBean.totalScore, baseBean.coin)
            if (baseBean.sysTime != 0L && baseBean.teamEndTime != 0L) {
                getBinding().teamView.setTeam(baseBean)
            }
            onSeatUpdate(false)
            // For example, the first success with liveMode 0 calls resetStream(1), which gives a
            // new stream name and one frame capture. A second success finds liveMode 1 and skips
            // this until exitGame sets it back to 0.
            if (liveMode != 1) {
                resetStream(1)
            }
        } else if (ret == 1001) {
            onSeatOccupied()
        } else if (ret == 1002) {
            showToast(getString(R.string.seat_taken))
        } else if (ret == 1003) {
            showToast(getString(R.string.seat_error))
        } else if (ret == 1004) {
            updatePlayUser(baseBean, cardIdOpen)
        }
    }

    /**
     * The channel is reconnected only when the anchor or car view is showing.
     */
    @Synchronized
    fun reconnectLive() {
        if (getBinding().layoutAnchorLive.visibility == View.VISIBLE || getBinding().liveCarView.visibility == View.VISIBLE) {
            ChannelManager.getInstance().reconnect()
        }
    }

    @Synchronized
    fun getDepositDialog(): DepositDialog? {
        if (depositDialog == null) {
            val dialog = DepositDialog(this, false, roomId)
            depositDialog = dialog
            // Dismissing the deposit dialog calls requestScore.
            dialog.setOnDismissListener { requestScore() }
        }
        return depositDialog
    }

    fun stopAuto() {
        getBinding().autoView.stopAuto()
    }

    open fun refreshData() {}

    /**
     * ret 1 with a non-empty mac that differs from UserManager's only shows a toast. Otherwise it
     * redraws the seat and closes the exit-confirm and result dialogs. ret 1004 redraws the seat
     * without the mac check; other codes do nothing.
     */
    fun onSeatResult(baseBean: DeviceUserBaseBean, cardIdOpen: Int) {
        val ret = baseBean.ret
        if (ret == 1) {
            if (!TextUtils.isEmpty(baseBean.mac) && !TextUtils.equals(
                    baseBean.mac,
                    UserManager.getInstance().getMac()
                )
            ) {
                showToast(getString(R.string.mac_mismatch))
            } else {
                updatePlayUser(baseBean, cardIdOpen)
                if (confirmDialog != null && confirmDialog!!.isShowing) {
                    confirmDialog!!.dismiss()
                }
                if (resultDialog != null && resultDialog!!.isShowing) {
                    resultDialog!!.dismiss()
                }
            }
        } else if (ret == 1004) {
            updatePlayUser(baseBean, cardIdOpen)
        }
    }

    override fun initViews() {
        // Makes the hardware volume keys adjust media volume on this screen.
        volumeControlStream = AudioManager.STREAM_MUSIC
        // API 30 and above hide the system bars through the insets controller, and a swipe shows
        // them for a moment. Older versions set flags on the decor view and make the navigation
        // bar translucent.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            insetsController?.hide(WindowInsetsCompat.Type.systemBars())
            insetsController?.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            window.decorView.systemUiVisibility = 5894
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        // initLiveView must run before showLive(0), which hides every live view and stops the
        // player.
        initLiveView()
        showLive(0)
        ImageLoader.loadResource(getBinding().ivGameBg, R.drawable.bg_mgc_game)
        ImageLoader.loadResource(getBinding().ivGameBgTop, R.drawable.bg_mgc_game)
        getBinding().tvLeave.visibility = View.INVISIBLE
        getBinding().cardInfoView.visibility = View.INVISIBLE
        getBinding().seatHeadView.setBottomHead(getBinding().layoutBottomHead)
        getBinding().rockerView.visibility = View.GONE
        getBinding().tvStart.visibility = View.GONE
        getBinding().tvOccupied.visibility = View.GONE
        getBinding().layoutControl.visibility = View.GONE
        getBinding().playTimerView.visibility = View.GONE
        getBinding().ivAdmin.visibility = if (App.getConfig().admin) View.VISIBLE else View.INVISIBLE
        getBinding().layoutQueue.visibility = View.GONE
        // Tab 0 decides all three buttons, but ivQueue and ivEvent are hidden again further down
        // in every case, so only ivTask keeps this result.
        if (App.getConfig().isTabEnabled(0)) {
            getBinding().ivTask.visibility = View.VISIBLE
            getBinding().ivEvent.visibility = View.VISIBLE
            getBinding().ivQueue.visibility = View.VISIBLE
        } else {
            getBinding().ivTask.visibility = View.INVISIBLE
            getBinding().ivEvent.visibility = View.INVISIBLE
            getBinding().ivQueue.visibility = View.GONE
        }
        getBinding().layoutRank.visibility = View.GONE
        getBinding().layoutLevel.visibility = View.GONE
        ImageLoader.loadResource(getBinding().ivDmBg, R.drawable.bg_dm_tip)
        ImageLoader.loadResource(getBinding().fireView, R.drawable.ic_fire_single)
        getBinding().layoutDmTip.visibility = View.GONE
        getBinding().ivPopup.visibility = View.GONE
        getBinding().ivPopup.setOnClickListener {
            getBinding().ivPopup.visibility = View.GONE
        }
        getBinding().freeTimerView.visibility = View.GONE
        getBinding().noticeView.visibility = View.GONE
        getBinding().marqueeView.visibility = View.INVISIBLE
        getBinding().layoutTip.visibility = View.GONE
        getBinding().teamView.visibility = View.GONE
        getBinding().cardInfoView.setCardView(getBinding().cardView)
        // In audit mode the recharge tip and coin counter stay hidden.
        if (!!App.getConfig().isAuditMode()) {
            getBinding().layoutRechargeTip.visibility = View.GONE
            getBinding().tvCoin.visibility = View.GONE
        }
        getBinding().ivRotate.visibility = View.GONE
        getBinding().ivBaoji.visibility = View.GONE
        getBinding().ivQueue.visibility = View.GONE
        getBinding().layoutQueue.visibility = View.GONE
        getBinding().ivEvent.visibility = View.GONE
        getBinding().freeTimerView.setStopTimerListener { onFreeTimerEnd() }
        getBinding().playTimerView.setStopTimerListener { onPlayTimerEnd() }
        getBinding().broadcastView.setBaseActivity(this)
        getBinding().ivQueue.setOnClickListener {
            teamInviteDialog?.show()
        }
        // When the team timer ends during play, the team view is swapped for the team dialog's
        // countdown.
        getBinding().teamView.setStopTimerListener {
            if (isPlaying()) {
                getBinding().teamView.visibility = View.GONE
                getTeamDialog()?.showTimer()
            }
        }
        // The open-card button appears only when openCardFlag is 1.
        getBinding().ivOpenCard.visibility = if (App.getConfig().openCardFlag != 1) View.GONE else View.VISIBLE
        getBinding().ivOpenCard.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                showOpenCard(true)
            }
        }
        getBinding().ivTeam.setOnClickListener {
            if (!CommonUtils.isFastClick() && isPlaying()) {
                onAudioSwitched(true)
            }
        }
        getBinding().ivBack.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                onBackPressed()
            }
        }
        // The report dialog opens only when the user is logged in, is not playing, and UserManager
        // has a player id.
        getBinding().ivPlayerHead.setOnClickListener {
            if (!CommonUtils.isFastClick() && checkLogin() && !isPlaying() &&
                !TextUtils.isEmpty(UserManager.getInstance().playerId)
            ) {
                ReportDialog(this).showReport()
            }
        }
        getBinding().ivRotate.setOnClickListener {
            if (!CommonUtils.isFastClick() && checkLogin()) {
                onRotateClick(true)
            }
        }
        getBinding().ivGameRank.setOnClickListener {
            if (!CommonUtils.isFastClick() && checkLogin()) {
                GameRankDialog(this, false, 1000).showRank()
            }
        }
        getBinding().ivBaoji.setOnClickListener {
            if (!CommonUtils.isFastClick() && checkLogin()) {
                BaoJiRecordDialog(this).showDialog()
            }
        }
        getBinding().ivTask.setOnClickListener {
            if (!CommonUtils.isFastClick() && checkLogin()) {
                TaskDialog(this, false).showTask()
            }
        }
        getBinding().ivEvent.setOnClickListener {
            if (!CommonUtils.isFastClick() && checkLogin()) {
                EventDialog(this).showEvent()
            }
        }
        getBinding().ivAdmin.setOnClickListener {
            if (!CommonUtils.isFastClick() && isOpen()) {
                AdminDialog(this).showDialog()
            }
        }
        getBinding().ivRule.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                // Each of game types 9, 10, 16 and 17 adds its own fixed id to RULE_URL; other
                // types open nothing.
                when (UserManager.getInstance().getGameType()) {
                    9 -> WebDialog(this).loadUrl(ApiConfig.RULE_URL + "6")
                    10 -> WebDialog(this).loadUrl(ApiConfig.RULE_URL + "8")
                    16 -> WebDialog(this).loadUrl(ApiConfig.RULE_URL + "14")
                    17 -> WebDialog(this).loadUrl(ApiConfig.RULE_URL + "15")
                }
            }
        }
        getBinding().ivSetting.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                GameSettingDialog(this, false).allShow { dialog, soundOn, rewardEffectOn, clickEffectOn ->
                    updateSetting(soundOn, rewardEffectOn, clickEffectOn)
                    dialog.dismiss()
                }
            }
        }
        // Feedback is only offered while playing, and it sends game type, mac, game id, room id
        // and seat.
        getBinding().ivFeedback.setOnClickListener {
            if (isPlaying() && !CommonUtils.isFastClick()) {
                GameFeedbackDialog(this)
                    .showFeedback(
                        UserManager.getInstance().getGameType(),
                        UserManager.getInstance().getMac(),
                        UserManager.getInstance().getGameId(),
                        roomId,
                        cardId.toString()
                    )
            }
        }
        getBinding().layoutRechargeTip.setOnClickListener {
            getBinding().layoutRechargeTip.visibility = View.GONE
        }
        getBinding().tvCoin.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                showPayDialog(0)
            }
        }
        getBinding().tvLeave.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                showExitConfirm(0)
            }
        }
        getBinding().tvStart.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                playClickEffect()
                startGame()
            }
        }
        getBinding().ivAction.setOnClickListener {
            playClickEffect()
            onActionClick()
        }
        // At long-press start the play timer is reset only in timerMode 0, so a maxTime countdown
        // keeps running. Release stops auto-fire, and each long fire calls onFireLongPress with
        // the seat.
        getBinding().fireView.setOnGameLongEventListener(object : MgcLongImageKzlnView.OnGameLongEventListener {
            override fun onLongStart() {
                if (getTimerMode() == 0) {
                    getBinding().playTimerView.resetTimer(false)
                }
            }

            override fun onLongEnd() {
                getBinding().autoView.stopAuto()
            }

            override fun onLongFire() {
                onFireLongPress(getSeat())
            }
        })
        getBinding().autoView.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                // Auto-fire needs the admin flag or user level 6 or higher.
                if (!App.getConfig().admin && App.getConfig().userLevel < 6) {
                    showToast(getString(R.string.auto_level_tip))
                } else {
                    getBinding().autoView.startAuto()
                }
            }
        }
        // While auto-fire runs, the fire view is disabled and locked, so manual fire cannot
        // overlap it.
        getBinding().autoView.setAutoTimerListener(object : MgcAutoView.AutoTimerListener {
            override fun onAutoStart() {
                getBinding().fireView.isEnabled = false
                getBinding().fireView.lock()
            }

            override fun onAutoStop() {
                getBinding().fireView.isEnabled = true
                getBinding().fireView.unlock()
            }
        })
        // The fire-mode toggle is refused while auto-fire runs. It flips between the single and
        // switch icons and setQh, then disables the button for 2000 ms; the re-enable checks
        // binding because the activity may be gone by then.
        getBinding().tvFireMode.setOnClickListener {
            if (!CommonUtils.isFastClick()) {
                if (getBinding().autoView.isAuto()) {
                    showToast(getString(R.string.auto_running_tip))
                } else {
                    getBinding().tvFireMode.isEnabled = false
                    if (getBinding().tvFireMode.isSelected) {
                        getBinding().tvFireMode.isSelected = false
                        getBinding().tvFireMode.setTextValue(getString(R.string.fire_single))
                        ImageLoader.loadResource(getBinding().fireView, R.drawable.ic_fire_single)
                        getBinding().fireView.setQh(false)
                    } else {
                        getBinding().tvFireMode.isSelected = true
                        getBinding().tvFireMode.setTextValue(getString(R.string.fire_switch))
                        ImageLoader.loadResource(getBinding().fireView, R.drawable.ic_fire_switch)
                        getBinding().fireView.setQh(true)
                    }
                    getBinding().tvFireMode.postDelayed({
                        if (binding != null) {
                            getBinding().tvFireMode.isEnabled = true
                        }
                    }, 2000L)
                }
            }
        }
        getBinding().ivStop.setOnClickListener {
            if (cardId != -1 && !CommonUtils.isFastClick()) {
                playClickEffect()
                onStopClick()
            }
        }
        // State -1 sends type -1 with true. Otherwise UP, DOWN, LEFT and RIGHT send 1, 0, 2 and 3,
        // with true only when the previous direction was not NO, and cardId as the third argument.
        // For example, NO to UP sends (1, false) and UP to LEFT sends (2, true); other directions
        // send nothing.
        getBinding().rockerView.setAngleUpdateListener { direction, oldDirection, _, state ->
            if (state == -1) {
                sendControl(-1, true, cardId)
            } else {
                if (direction == Direction.UP) {
                    sendControl(1, oldDirection != Direction.NO, cardId)
                } else if (direction == Direction.DOWN) {
                    sendControl(0, oldDirection != Direction.NO, cardId)
                } else if (direction == Direction.LEFT) {
                    sendControl(2, oldDirection != Direction.NO, cardId)
                } else if (direction == Direction.RIGHT) {
                    sendControl(3, oldDirection != Direction.NO, cardId)
                }
            }
        }
    }

    @Synchronized
    fun getReceiveDialog(): ReceiveDialog? {
        if (receiveDialog == null) {
            receiveDialog = ReceiveDialog(this)
        }
        return receiveDialog
    }

    /**
     * Acts only while the timer is VISIBLE, resetting timerMode to 0 before hiding and stopping
     * it.
     */
    fun stopPlayTimer() {
        if (getBinding().playTimerView.visibility == View.VISIBLE) {
            timerMode = 0
            getBinding().playTimerView.resetTimer(false)
            getBinding().playTimerView.visibility = View.GONE
            getBinding().playTimerView.stopTimer()
        }
    }

    fun getMicDialog(): MicDialog? {
        if (micDialog == null) {
            micDialog = MicDialog(this, false)
        }
        return micDialog
    }

    /**
     * Handles play-time expiry. If the timer is visible, the network and UserManager are
     * connected, and no waiting dialog is open, it hides the timer, shows live mode 0 and exits
     * with type 2. Otherwise it resets the timer with resetTimer(true), so expiry comes again.
     */
    fun onPlayTimerEnd() {
        if (teamDialog != null && teamDialog!!.isShowing) {
            teamDialog!!.dismiss()
        }
        stopAuto()
        if (getBinding().playTimerView.visibility == View.VISIBLE && CommonUtils.isNetworkAvailable() &&
            UserManager.getInstance().isConnected()
        ) {
            if (waitingDialog == null || !waitingDialog!!.isShowing) {
                // INVISIBLE fails stopPlayTimer's VISIBLE test but passes startPlayTimer's, so the
                // next seat update can start a fresh timer.
                getBinding().playTimerView.visibility = View.INVISIBLE
                showLive(0)
                exitGame(2)
                return
            }
        }
        // For example, a 60 s maxTime round that ends offline comes back as a 15 s timer; in
        // timerMode 0 the current maximum is kept.
        if (timerMode == 1) {
            getBinding().playTimerView.setMax(15)
        }
        getBinding().playTimerView.resetTimer(true)
    }

    /**
     * Called on each tap of the anchor layout.
     */
    open fun onDanmuOpen() {}

    @Synchronized
    fun getRankDialog(): RankDialog? {
        if (rankDialog == null) {
            val dialog = RankDialog(this)
            rankDialog = dialog
            dialog.setOnDismissListener { showOpenCard(false) }
        }
        return rankDialog
    }

    /**
     * Called with true from ivOpenCard and with false when the rank dialog is dismissed.
     */
    open fun showOpenCard(openCard: Boolean) {}

    /**
     * Returns null before inflateView and after onDestroy, for callbacks that may outlive the
     * views.
     */
    fun getBindingOrNull(): ActivityGameMgcotherBinding? {
        return binding
    }

    fun getRoomId(): String? {
        return roomId
    }

    fun getWaitingDialog(): WaitingDialog? {
        return waitingDialog
    }

    fun getVideoTag(): String? {
        return videoTag
    }

    fun getAudioController(): EffectPlayer? {
        return listener
    }

    fun getLiveUrl(): String? {
        return liveUrl
    }

    fun getRoomName(): String? {
        return roomName
    }

    fun setBinding(binding: ActivityGameMgcotherBinding?) {
        this.binding = binding
    }

    /**
     * The seat is kept in cardId, so getSeat and setSeat read and write that field.
     */
    fun getSeat(): Int {
        return cardId
    }

    fun setRoomId(roomId: String?) {
        this.roomId = roomId
    }

    fun getTeamState(): Int {
        return teamState
    }

    fun setWaitingDialog(waitingDialog: WaitingDialog?) {
        this.waitingDialog = waitingDialog
    }

    fun getGameMode(): Int {
        return gameMode
    }

    fun setVideoTag(videoTag: String?) {
        this.videoTag = videoTag
    }

    fun getMediaToken(): String? {
        return mediaToken
    }

    fun setAudioController(listener: EffectPlayer?) {
        this.listener = listener
    }

    /**
     * Calls super.finish first and then closes the share, team, waiting, exit, win, lose, dare and
     * coin dialogs. Together with onPause's set this covers every dialog field.
     */
    override fun finish() {
        super.finish()
        if (shareDialog != null && shareDialog!!.isShowing) {
            shareDialog!!.dismiss()
        }
        if (teamDialog != null && teamDialog!!.isShowing) {
            teamDialog!!.dismiss()
        }
        if (waitingDialog != null && waitingDialog!!.isShowing) {
            waitingDialog!!.dismiss()
        }
        if (confirmDialog != null && confirmDialog!!.isShowing) {
            confirmDialog!!.dismiss()
        }
        if (winDialog != null && winDialog!!.isShowing) {
            winDialog!!.dismiss()
        }
        if (loseDialog != null && loseDialog!!.isShowing) {
            loseDialog!!.dismiss()
        }
        if (dareTipDialog != null && dareTipDialog!!.isShowing) {
            dareTipDialog!!.dismiss()
        }
        if (dareResultDialog != null && dareResultDialog!!.isShowing) {
            dareResultDialog!!.dismiss()
        }
        if (coinDialog != null && coinDialog!!.isShowing) {
            coinDialog!!.dismiss()
        }
    }

    fun getSessionKey(): String? {
        return sessionKey
    }

    fun setLiveUrl(liveUrl: String?) {
        this.liveUrl = liveUrl
    }

    fun getStreamName(): String? {
        return streamName
    }

    fun setRoomName(roomName: String?) {
        this.roomName = roomName
    }

    fun getLiveMode(): Int {
        return liveMode
    }

    open fun onStopClick() {}

    fun setSeat(cardId: Int) {
        this.cardId = cardId
    }

    /**
     * Same as checkLive but tests UserManager's connection. The exit confirmation and the admin
     * button use it.
     */
    fun isOpen(): Boolean {
        if (!CommonUtils.isNetworkAvailable()) {
            showToast(getString(R.string.network_error))
            return false
        }
        if (!UserManager.getInstance().isConnected()) {
            showToast(getString(R.string.live_connecting))
            return false
        }
        return true
    }

    fun getBuyCardDialog(): BuyCardTipDialog? {
        return buyCardDialog
    }

    /**
     * Saves the reward and click flags as they are. The sound flag only acts when it changes: on
     * to off turns off conference publishing or VoiceManager audio, depending on hasMediaToken,
     * and off to on turns it back on. For example, allBgOpen true, soundOn false and a token set
     * call setPublish(false); setting the same value again does nothing.
     */
    fun updateSetting(soundOn: Boolean, rewardEffectOn: Boolean, clickEffectOn: Boolean) {
        App.getConfig().allGameOpen = rewardEffectOn
        App.getConfig().allBtnOpen = clickEffectOn
        if (App.getConfig().allBgOpen) {
            App.getConfig().allBgOpen = soundOn
            if (hasMediaToken()) {
                if (!soundOn) {
                    owt.conference.ConferenceManager.getInstance().setPublish(false)
                }
            } else {
                if (!soundOn) {
                    VoiceManager.getInstance().setAudioEnabled(false)
                }
            }
        } else {
            App.getConfig().allBgOpen = soundOn
            if (hasMediaToken()) {
                if (soundOn) {
                    owt.conference.ConferenceManager.getInstance().setPublish(true)
                }
            } else {
                if (soundOn) {
                    VoiceManager.getInstance().setAudioEnabled(true)
                }
            }
        }
    }

    fun setTeamState(teamState: Int) {
        this.teamState = teamState
    }

    fun isDanmuEnabled(): Boolean {
        return danmuEnabled
    }

    open fun onTeamFinish() {}

    fun setGameMode(gameMode: Int) {
        this.gameMode = gameMode
    }

    fun getExtraInfo(): String? {
        return extraInfo
    }

    /**
     * Called from the rocker listener with the direction code, the continuation flag and the
     * current cardId.
     */
    open fun sendControl(type: Int, isSend: Boolean, score: Int) {}

    fun setMediaToken(mediaToken: String?) {
        this.mediaToken = mediaToken
    }

    /**
     * Built once; its callback sends GameCommand.result for the current seat with "1". The dialog
     * opens only when it is not already showing.
     */
    fun showResultDialog() {
        if (resultDialog == null) {
            resultDialog = ResultDialog(this, null) { _ ->
                UserManager.getInstance().send(GameCommand.result(cardId, "1"))
            }
        }
        if (resultDialog != null && !resultDialog!!.isShowing) {
            resultDialog?.show()
        }
    }

    fun getTimerMode(): Int {
        return timerMode
    }

    /**
     * Runs 2500 ms after exitGame, with the exit type that was passed there.
     */
    @Synchronized
    open fun onExitGame(type: Int) {}

    fun setSessionKey(sessionKey: String?) {
        this.sessionKey = sessionKey
    }

    fun getMaxTime(): Int {
        return maxTime
    }

    open fun onActionClick() {}

    fun setStreamName(streamName: String?) {
        this.streamName = streamName
    }

    /**
     * Title and roomId are taken when the dialog is first created and not refreshed afterwards.
     * The free timer starts over when paying. Mode 0 opens payment and any other mode opens card
     * purchase.
     */
    @Synchronized
    fun showPayDialog(mode: Int) {
        if (shareDialog == null) {
            val dialog = PayDialog(this, false, getRoomTitle(), roomId)
            shareDialog = dialog
            dialog.setOnDismissListener { onPayDismiss() }
        }
        // When the dialog is already open, this call changes nothing, including the free timer.
        if (shareDialog != null && !shareDialog!!.isShowing) {
            pauseFreeTimer()
            if (mode == 0) {
                shareDialog?.reloadCurrentTab()
            } else {
                shareDialog?.onScoreTabClicked()
            }
        }
    }

    fun getGiftFreeDialog(): GiftFreeDialog? {
        if (giftTipDialog == null) {
            giftTipDialog = GiftFreeDialog(this, false)
        }
        return giftTipDialog
    }

    fun setLiveMode(liveMode: Int) {
        this.liveMode = liveMode
    }

    /**
     * While playing, back asks for confirmation through showExitConfirm(1) instead of leaving.
     */
    override fun onBackPressed() {
        if (isPlaying()) {
            showExitConfirm(1)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Releases the custom views, the player and the message ad inside one try, so an exception
     * skips the remaining releases but not the dialog cleanup. Binding is nulled last, so
     * getBindingOrNull returns null after this.
     */
    override fun onDestroy() {
        try {
            getBinding().broadcastView.release()
            getBinding().playTimerView.release()
            getBinding().fireView.release()
            getBinding().gameView.release()
            getBinding().autoView.release()
            getBinding().freeTimerView.release()
            getBinding().roomInfoView.release()
            getBinding().noticeView.release()
            getBinding().marqueeView.release()
            getBinding().teamView.release()
            getBinding().welfareView.stop()
            getBinding().danmuView.hide()
            getBinding().giftAnimView.release()
            player?.release()
            player = null
            AdManager.getInstance().releaseMsgAd()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (shareDialog != null && shareDialog!!.isShowing) {
            shareDialog!!.dismiss()
        }
        if (teamDialog != null && teamDialog!!.isShowing) {
            teamDialog!!.dismiss()
        }
        if (waitingDialog != null && waitingDialog!!.isShowing) {
            waitingDialog!!.dismiss()
        }
        if (confirmDialog != null && confirmDialog!!.isShowing) {
            confirmDialog!!.dismiss()
        }
        super.onDestroy()
        rankDialog?.onDestroy()
        giftTipDialog?.onDestroy()
        priceGiftDialog?.onDestroy()
        buyGiftDialog?.onDestroy()
        shareDialog?.onDestroy()
        micDialog?.onDestroy()
        receiveDialog?.onDestroy()
        countdownDialog?.onDestroy()
        giftExDialog?.onDestroy()
        depositDialog?.onDestroy()
        liveGiftDialog?.onDestroy()
        teamDialog?.onDestroy()
        waitingDialog?.onDestroy()
        confirmDialog?.onDestroy()
        ticketDialog?.onDestroy()
        buyCardDialog?.onDestroy()
        resultDialog?.onDestroy()
        winDialog?.onDestroy()
        loseDialog?.onDestroy()
        dareTipDialog?.onDestroy()
        dareResultDialog?.onDestroy()
        coinDialog?.onDestroy()
        binding = null
    }

    /**
     * frameState allows one capture per resetStream. It is set before the null test, so a null
     * bitmap also uses up that capture. The frame is saved under streamName with layoutCapture,
     * and a non-empty path goes through compressImage to uploadImage.
     */
    override fun onFrame(bitmap: Bitmap?) {
        if (frameState == 0) {
            frameState = 1
            if (bitmap == null) {
                return
            }
            try {
                val localPath =
                    CommonUtils.saveBitmap(this, streamName, bitmap, getBinding().layoutCapture)
                if (!TextUtils.isEmpty(localPath)) {
                    compressImage(localPath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // 只截取一帧，截取后移除监听
                runOnUiThread { getBindingOrNull()?.rtcRenderer?.removeFrameListener(this) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Leaving the foreground stops the stream and disconnects ChannelManager. Settlement, waiting and
     * confirm dialogs are not dismissed here.
     */
    override fun onPause() {
        super.onPause()
        try {
            stopLiveStream()
            ChannelManager.getInstance().disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (rankDialog != null && rankDialog!!.isShowing) {
            rankDialog!!.dismiss()
        }
        if (giftTipDialog != null && giftTipDialog!!.isShowing) {
            giftTipDialog!!.dismiss()
        }
        if (priceGiftDialog != null && priceGiftDialog!!.isShowing) {
            priceGiftDialog!!.dismiss()
        }
        if (buyGiftDialog != null && buyGiftDialog!!.isShowing) {
            buyGiftDialog!!.dismiss()
        }
        if (micDialog != null && micDialog!!.isShowing) {
            micDialog!!.dismiss()
        }
        if (receiveDialog != null && receiveDialog!!.isShowing) {
            receiveDialog!!.dismiss()
        }
        if (countdownDialog != null && countdownDialog!!.isShowing) {
            countdownDialog!!.dismiss()
        }
        if (giftExDialog != null && giftExDialog!!.isShowing) {
            giftExDialog!!.dismiss()
        }
        if (depositDialog != null && depositDialog!!.isShowing) {
            depositDialog!!.dismiss()
        }
        if (liveGiftDialog != null && liveGiftDialog!!.isShowing) {
            liveGiftDialog!!.dismiss()
        }
        if (ticketDialog != null && ticketDialog!!.isShowing) {
            ticketDialog!!.dismiss()
        }
        if (buyCardDialog != null && buyCardDialog!!.isShowing) {
            buyCardDialog!!.dismiss()
        }
        if (resultDialog != null && resultDialog!!.isShowing) {
            resultDialog!!.dismiss()
        }
        // Pauses the broadcast view and stops auto-fire after the dialogs are closed.
        getBinding().broadcastView.pause()
        stopAuto()
    }

    fun getGiftChargeDialog(): GiftChargeDialog? {
        if (priceGiftDialog == null) {
            priceGiftDialog = GiftChargeDialog(this, false)
        }
        return priceGiftDialog
    }

    /**
     * Called on each long fire with the current seat.
     */
    open fun onFireLongPress(cardId: Int) {}

    fun setBuyCardDialog(buyCardDialog: BuyCardTipDialog?) {
        this.buyCardDialog = buyCardDialog
    }

    /**
     * Shows the banner and starts looping only for a non-empty list outside audit mode. Otherwise
     * it hides the banner and stops the loop.
     */
    fun setGiftBanner(gameGiftList: List<GiftNewUserBean>?) {
        if (gameGiftList != null && !gameGiftList.isEmpty() && !App.getConfig().isAuditMode()) {
            getBinding().bannerGift.visibility = View.VISIBLE
            getBinding().bannerGift.create(gameGiftList)
            getBinding().bannerGift.refresh()
            getBinding().bannerGift.startLoop()
        } else {
            getBinding().bannerGift.visibility = View.GONE
            getBinding().bannerGift.stopLoop()
        }
    }

    fun getGiftBuyDialog(): GiftBuyDialog? {
        if (buyGiftDialog == null) {
            val dialog = GiftBuyDialog(this, false)
            buyGiftDialog = dialog
            // When this dialog closes and needsRecharge reports true, payment opens in mode 0.
            dialog.setOnDismissListener {
                if (buyGiftDialog != null && buyGiftDialog!!.needsRecharge()) {
                    showPayDialog(0)
                }
            }
        }
        return buyGiftDialog
    }

    /**
     * Dispatches live-channel events by their code; each case casts obj to a fixed type, so an
     * object of another type throws ClassCastException. ret 2 usually means a toast with msg.
     * Codes 10006 and 10008 animate gifts only while danmu is selected. Unknown codes do nothing.
     */
    fun onLiveMessage(event: MessageLiveBean) {
        when (event.what) {
            10001 -> {
                val giftBean = event.obj as LiveMsgBean
                setGiftExVisible(giftBean.giftStatus)
                // A welfare is shown only when it has an id and checkFlag is false.
                if (!TextUtils.isEmpty(giftBean.welfareId) && !giftBean.checkFlag) {
                    getBinding().welfareView.show(giftBean)
                }
            }

            10002 -> {
                val chatBean = event.obj as LiveMsgBean
                if (chatBean.ret == 2) {
                    showToast(chatBean.msg)
                } else {
                    if (chatBean.userRoom != null) {
                        getBinding().danmuView.addDanmu(chatBean)
                    }
                }
            }

            10003 -> {
                val welfareBean = event.obj as LiveMsgBean
                if (welfareBean.ret == 2) {
                    showToast(welfareBean.msg)
                } else {
                    getBinding().welfareView.show(welfareBean)
                }
            }

            10004 -> {
                val liveReceiveBean = event.obj as LiveReceiveBean
                // The score is shown only when ret is not 2 and it parses to non-zero. For
                // example, "0" or an unparseable score falls back to showing msg instead.
                if (liveReceiveBean.ret != 2 && NumberUtils.parseInt(liveReceiveBean.score, 0) != 0) {
                    getReceiveDialog()!!.showScore(liveReceiveBean.score)
                } else {
                    getReceiveDialog()!!.showMessage(liveReceiveBean.msg)
                }
            }

            10005 -> {
                val loginBean = event.obj as LiveMsgBean
                if (loginBean.ret == 2 && !TextUtils.isEmpty(loginBean.msg)) {
                    showToast(loginBean.msg)
                }
            }

            10006 -> {
                val recordBean = event.obj as LiveMsgGiftBean
                if (recordBean.ret == 2) {
                    if (!TextUtils.isEmpty(recordBean.msg)) {
                        showToast(recordBean.msg)
                    }
                } else {
                    if (getBinding().ivDanmu.isSelected) {
                        getBinding().giftAnimView.addGift(recordBean)
                    }
                }
            }

            10007 -> {
                val liveStatus = event.obj as Int
                // Status 2 closes the whole live area and shows a fixed toast; other statuses are
                // ignored.
                if (liveStatus == 2) {
                    showLive(0)
                    showToast("本场直播已结束")
                }
            }

            10008 -> {
                val jackpotBean = event.obj as LiveMsgGiftBean
                if (jackpotBean.ret == 1) {
                    if (getBinding().ivDanmu.isSelected) {
                        getBinding().giftAnimView.addGift(jackpotBean)
                    }
                }
            }

            10009 -> requestScore()
        }
    }

    fun setDanmuEnabled(danmuEnabled: Boolean) {
        this.danmuEnabled = danmuEnabled
    }

    open fun startGame() {}

    fun setExtraInfo(extraInfo: String?) {
        this.extraInfo = extraInfo
    }

    /**
     * Resets the free timer only while it is visible; showPayDialog calls this before opening
     * payment.
     */
    fun pauseFreeTimer() {
        if (getBinding().freeTimerView.visibility == View.VISIBLE) {
            getBinding().freeTimerView.resetTimer()
        }
    }

    /**
     * Called when the seat reply's ret is 1001.
     */
    open fun onSeatOccupied() {}

    /**
     * Receives the compressed frame, or the original file if compression failed.
     */
    open fun uploadImage(img: File?) {}

    fun setTimerMode(timerMode: Int) {
        this.timerMode = timerMode
    }

    /**
     * Starts the timer only from GONE, so a running countdown keeps going. A non-zero id still
     * shows the card tip each time.
     */
    fun startFreeTimer(id: Int) {
        if (getBinding().freeTimerView.visibility == View.GONE) {
            getBinding().freeTimerView.visibility = View.VISIBLE
            getBinding().freeTimerView.startTimer()
        }
        if (id != 0) {
            getBinding().freeTimerView.showCardTip()
        }
    }

    /**
     * Called with the renderer name once VoiceManager has started.
     */
    open fun onRendererReady(rendererName: String?) {}

    fun setMaxTime(maxTime: Int) {
        this.maxTime = maxTime
    }

    /**
     * Acts only while the free timer is visible; onFreeTimerEnd calls it before checking whether
     * to finish.
     */
    fun stopFreeTimer() {
        if (getBinding().freeTimerView.visibility == View.VISIBLE) {
            getBinding().freeTimerView.visibility = View.GONE
            getBinding().freeTimerView.stopTimer()
        }
    }

    /**
     * Built once. Team start sends team(1) and restarts the play timer at 90. Team timeout shows a
     * fixed toast, sends team(0) and goes through onPlayTimerEnd.
     */
    fun getTeamDialog(): TeamDialog? {
        if (teamDialog == null) {
            teamDialog = TeamDialog(
                this,
                object : TeamDialog.TeamTimerListener {
                    override fun onTeamStart() {
                        UserManager.getInstance().send(GameCommand.team(1))
                        getBinding().playTimerView.setMax(90)
                        getBinding().playTimerView.resetTimer(true)
                    }

                    override fun onTeamTimeout() {
                        showToast("组队时间已截止，正在为您下机...")
                        UserManager.getInstance().send(GameCommand.team(0))
                        onPlayTimerEnd()
                    }
                })
        }
        return teamDialog
    }

    /**
     * Plays only while allBtnOpen is set, as updateSetting stores it.
     */
    fun playClickEffect() {
        if (App.getConfig().allBtnOpen) {
            listener?.playClick()
        }
    }

    /**
     * Pushes the seat's play info to the head view and the room info and number to the card view.
     */
    fun updateSeatHead(baseBean: DeviceUserBaseBean) {
        getBinding().seatHeadView.setAvatar(baseBean.playInfo)
        getBinding().cardInfoView.setRoomInfo(baseBean.roomInfo, baseBean.roomNum)
    }

    /**
     * When the free time runs out and the user is not playing, the activity finishes, unless the
     * user is admin or the app is in audit mode.
     */
    fun onFreeTimerEnd() {
        stopFreeTimer()
        if (!isPlaying() && !App.getConfig().admin && !App.getConfig().isAuditMode()) {
            finish()
        }
    }

    open fun onRotateClick(isRoomClose: Boolean) {}

    /**
     * Plays only while allGameOpen is set; showDmTip calls it.
     */
    fun playRewardEffect() {
        if (App.getConfig().allGameOpen) {
            listener?.playWin()
        }
    }

    fun updateScore(coinBean: ScoreCoinBean) {
        setScore(coinBean.totalScore, coinBean.coin)
    }

    /**
     * With a media token it joins the conference with the device's SFU address, name, password and
     * token URL. Without one it starts VoiceManager on rtcRenderer after 100 ms and attaches this
     * activity. Both paths pass allBgOpen as the audio setting.
     */
    fun startRtcPlay(mLitBean: DeviceLitBean) {
        if (hasMediaToken()) {
            owt.conference.ConferenceManager.getInstance().join(
                getBinding().rtcRenderer,
                App.getConfig().allBgOpen,
                mLitBean.mSfuIp,
                mLitBean.mSfuName,
                mLitBean.mSfuPwd,
                mLitBean.mSfuTokenUrl,
                mediaToken
            )
        } else {
            getBinding().rtcRenderer.postDelayed({
                VoiceManager.getInstance().start(
                    App.getConfig().allBgOpen,
                    getBinding().rtcRenderer
                ) { rendererName -> onRendererReady(rendererName) }
                VoiceManager.getInstance().attach(this)
            }, 100L)
        }
    }

    /**
     * Does nothing outside a team round. With maxTime 0 it calls startGame unless the user is
     * admin and UserManager has no player id; with a non-zero maxTime it calls onTeamFinish. For
     * example, a non-admin always restarts with maxTime 0.
     */
    fun resetTeam() {
        if (teamState == 0) {
            return
        }
        teamState = 0
        if (maxTime == 0) {
            if (!TextUtils.isEmpty(UserManager.getInstance().playerId)) {
                startGame()
            } else {
                if (!App.getConfig().admin) {
                    startGame()
                }
            }
        } else {
            onTeamFinish()
        }
    }

    /**
     * Only the coin text is shown; totalScore is accepted but not displayed.
     */
    fun setScore(totalScore: String?, coin: String?) {
        getBinding().tvCoin.setTextValue(coin)
    }

    /**
     * Zeroes teamState without the restart that resetTeam does.
     */
    fun clearTeam() {
        if (teamState != 0) {
            teamState = 0
        }
    }

    /**
     * An empty field shows the close button and a non-empty field shows send. Each swap runs only
     * when the current state does not already match.
     */
    fun updateSendButton() {
        if (TextUtils.isEmpty(getBinding().etChat.getTextString())) {
            if (getBinding().ivCloseChat.visibility == View.GONE) {
                getBinding().ivCloseChat.visibility = View.VISIBLE
                getBinding().tvSend.visibility = View.GONE
            }
        } else {
            if (getBinding().tvSend.visibility == View.GONE) {
                getBinding().ivCloseChat.visibility = View.GONE
                getBinding().tvSend.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Acts only while the tip is hidden, so tips that arrive during the 3 s animation are dropped.
     * The icon resource is looked up by the name "mgc_dm" plus soulType.
     */
    fun showDmTip(msgBean: ShMsgBean) {
        if (getBinding().layoutDmTip.visibility == View.GONE) {
            getBinding().layoutDmTip.visibility = View.VISIBLE
            getBinding().tvDmNum.setTextValue("+" + msgBean.num)
            ImageLoader.loadResource(
                getBinding().ivDmType,
                CommonUtils.getResourceId(this, "mgc_dm" + msgBean.soulType)
            )
            // 特效
            playRewardEffect()

            if (tipAnimation == null) {
                tipAnimation = createTipAnimation()
            }
            getBinding().layoutDmTip.startAnimation(tipAnimation)
        }
    }

    open fun onPayDismiss() {}

    /**
     * Seat ownership is read from tvLeave's visibility, which only updatePlayUser sets to VISIBLE.
     */
    fun isPlaying(): Boolean {
        return getBinding().tvLeave.visibility == View.VISIBLE
    }

    /**
     * Empty text only shows a toast and closes the panel. Otherwise the text is sent and cleared
     * only if checkLive passes, and the panel closes either way. The keyboard is hidden only for
     * the keyboard's send action.
     */
    fun sendChat(isKey: Boolean) {
        val messageText = getBinding().etChat.getTextString()
        if (TextUtils.isEmpty(messageText)) {
            showToast(getString(R.string.chat_empty))
            if (isKey) {
                CommonUtils.hideKeyboard(this)
            }
            getBinding().layoutChat.visibility = View.GONE
        } else {
            // 聊天内容
            if (checkLive()) {
                ChannelManager.getInstance().send(GameCommand.chat(messageText))
                getBinding().etChat.setText("")
            }
            if (isKey) {
                CommonUtils.hideKeyboard(this)
            }
            getBinding().layoutChat.visibility = View.GONE
        }
    }
}
