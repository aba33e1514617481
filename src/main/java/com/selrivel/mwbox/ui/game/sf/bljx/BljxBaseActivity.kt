/*
 * Runs the shared screen for one seat game. It inflates the common layout and connects every
 * control to open hooks that subclasses override. Server results arrive through
 * onDeviceUserResult, onDeviceUserUpdate and showCoinDialog. From the seat's occupant,
 * bindPlayUser decides whether the screen shows player controls, a spectator view or a join
 * prompt. The selected state of coinView is the "playing" flag that exit, back and menu actions
 * check. startSession arms a one-shot capture from the video view and hands the saved file to
 * onCompressSuccess, while the seatView2 timer drives the quit dialog, retry rounds and restarts
 * through scheduleRestart.
 */
package com.selrivel.mwbox.ui.game.sf.bljx

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import mvp.BasePresenter
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.game.DeviceLitBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.DeviceUserBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.databinding.ActivityGameBljxBinding
import com.selrivel.mwbox.dialog.admin.AdminDialog
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog
import com.selrivel.mwbox.dialog.other.WebDialog
import com.selrivel.mwbox.ui.game.tbj.adapter.GameBtnAdapter
import com.selrivel.mwbox.utils.ad.AdManager
import com.selrivel.mwbox.widget.CircleImageView
import com.selrivel.mwbox.widget.MgcLongImageView
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter
import com.selrivel.mwbox.widget.rockerview.Direction
import com.selrivel.mwbox.widget.rockerview.Joystick8View
import manager.GameCommand
import manager.UserManager
import owt.conference.ConferenceManager
import app.deposit.GameDepositDialog
import picker.ScorePickerDialog
import picker.ValueSelectedListener
import app.dialog.tip.DuelStarDialog
import app.dialog.tip.MacChallengeDialog
import app.dialog.tip.StopTimerDialog
import app.dialog.tip.ResultDialog
import app.dialog.tip.TimerDialog
import app.dialog.tip.AdDialog
import app.dialog.tip.NoScoreDialog
import top.zibin.luban.Luban
import compress.CompressListener
import java.io.File
import org.webrtc.EglRenderer
import utils.AudioController
import utils.ImageLoader
import utils.NumberUtils
import utils.UserUtils

/**
 * Base class for the Bljx game activities.
 * Holds the shared layout, controls, video stream capture and the game dialogs.
 */
abstract class BljxBaseActivity<TPresenter : BasePresenter<*>> : BaseActivity<TPresenter>(), EglRenderer.FrameListener {

    /**
     * Set in inflateView and cleared in onDestroy. getBind() assumes it is non-null, so code that
     * can run after destroy reads this field with a null check instead.
     */
    var mBinding: ActivityGameBljxBinding? = null
    /**
     * Adapter for the side menu strip. Its item types choose settings, feedback or a web page in
     * onBtnItemClick.
     */
    var btnAdapter: GameBtnAdapter? = null
    /**
     * Seat this client acts for. Joystick moves, bets, seat taps, feedback and the bindPlayUser
     * lookup all read it at call time, so changing it takes effect at once.
     */
    var seatIndex = 0

    // WebRTC capture
    private var captureFlag = 0
    /**
     * File name for the next saved frame, built by startSession. captureFlag goes from 0 to 1 on
     * the first frame, which limits each session to a single capture.
     */
    var captureKey: String? = null

    // Game state
    var gameMode = 0
    /**
     * Max handed to seatView2 by stopRound in states 1 and 2. It is reset to 0 right after, so
     * each value applies to one start only.
     */
    var timeLeft = 0
    /**
     * Text passed to onShareTextChanged by the share button, and by flushPendingAction when the
     * seat is not in state 0.
     */
    var shareKey: String? = ""
    /**
     * Device score. bindDevice shows it divided by 10, and it is copied into the bet and loading
     * dialogs only when those are first built.
     */
    var playScore: String? = "0"
    var cameraId: String? = ""
    /**
     * Set by bindDevice and passed to the loading dialog (at creation) and the feedback dialog (on
     * each open).
     */
    var deviceName: String? = ""
    /**
     * Cycled 1, 2, 3, 1 by nextMode.
     */
    var mode = 1

    /**
     * Nonzero marks an action to run once the seat is found empty. flushPendingAction and
     * clearPendingAction both set it back to 0.
     */
    var pendingAction = 0

    // Sound
    var sound: AudioController? = null

    // Dialogs
    private var betDialog: ScorePickerDialog? = null
    /**
     * Each dialog below is created on first use and then reused. finish dismisses any that are
     * showing except the settings and bet dialogs, which onPause closes, and onDestroy calls
     * onDestroy on all ten.
     */
    private var quitDialog: StopTimerDialog? = null
    var leaveDialog: AdDialog? = null
    private var scoreDialog: ResultDialog? = null
    private var emptyDialog: NoScoreDialog? = null
    private var dareDialog: TimerDialog? = null
    /**
     * Latest result with dareFlag 1. The dare dialog's callback reads this field when it fires, so
     * it shows the newest result rather than the one current when the dialog was built.
     */
    private var dareResult: ScoreCoinBean? = null
    private var rewardDialog: MacChallengeDialog? = null
    private var resultDialog: DuelStarDialog? = null
    private var loadingDialog: GameDepositDialog? = null
    private var settingsDialog: GameSettingDialog? = null

    override fun inflateView(): View {
        mBinding = ActivityGameBljxBinding.inflate(layoutInflater)
        return mBinding!!.root
    }

    override fun initViews() {
        // Lets the hardware volume keys change the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC)
        // Holds the click and win sounds played by vibrateIfEnabled and vibrateOnSuccess, and is
        // released in onDestroy.
        sound = AudioController(this, R.raw.b, R.raw.d, R.raw.c)
        getBind().seatView2.setup()
        getBind().rankLayout.start()
        // The screen starts as a spectator view. With coinView unselected, isToggleOn stays false
        // until bindPlayUser finds this user in the seat.
        getBind().coinView.visibility = View.INVISIBLE
        getBind().coinView.setSelected(false)
        getBind().gameImageView.visibility = View.INVISIBLE
        getBind().coinRefreshView.visibility = View.INVISIBLE
        getBind().loadingView.visibility = View.INVISIBLE
        getBind().nofLayout.visibility = View.INVISIBLE
        getBind().seatButton.visibility = View.INVISIBLE
        getBind().seatView2.setExitSelected(false)
        getBind().cardLayout.visibility = View.INVISIBLE
        getBind().cardView.visibility = View.GONE
        getBind().showPanelButton.visibility = View.VISIBLE
        getBind().hidePanelButton.visibility = View.GONE
        ImageLoader.loadResource(getBind().backgroundImage, R.drawable.n5)
        getBind().autoView.visibility = View.GONE
        // Horizontal menu list, kept hidden until the show-panel button is pressed.
        getBind().cardView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        btnAdapter = GameBtnAdapter(1, this)
        getBind().cardView.setAdapter(btnAdapter)
        btnAdapter?.setOnItemClickListener { adapter, view, position ->
            onBtnItemClick(adapter, view, position)
        }
        getBind().adminButton.visibility = if (App.getConfig().admin) View.VISIBLE else View.GONE
        getBind().adminButton.setOnClickListener { onAdminClick(it) }
        getBind().showPanelButton.setOnClickListener { showSidePanel(it) }
        getBind().hidePanelButton.setOnClickListener { hideSidePanel(it) }
        // Starts locked, which shows the refresh and mode buttons.
        setToggleState(true)
        getBind().autoCoinTextView.setOnClickListener { onToggleClick(it) }
        getBind().playButton.setStyledText(getBind().playButton.textSize.toInt(), R.color.G3, R.string.e3, getString(R.string.f3))
        // Hides the notice after ten seconds. hideNoticeView checks the binding because the
        // activity may be destroyed by then.
        getBind().playButton.postDelayed({ hideNoticeView() }, 10000L)
        getBind().exitButton.setOnClickListener { onExitClick(it) }
        getBind().coinView.setOnClickListener { onCloseClick(it) }
        getBind().loadingView.setStopTimerListener { onCountdownStop() }
        getBind().seatView2.setStopTimerListener { onTimerFinished() }
        getBind().nofLayout.setOnClickListener { onShareClick(it) }
        getBind().panelView.setOnClickListener { onPickClick(it) }
        getBind().emptySeatView.setOnClickListener { onModeClick(it) }
        // Index -1 means the stick was released, and -1 is sent. Otherwise directions are numbered
        // counterclockwise from up: up 1, up-left 2, left 3, down-left 4, down 5, down-right 6,
        // right 7, up-right 8. The moving flag is true when direction2 is not NO, and any
        // direction matching no branch sends nothing.
        getBind().joystickView.setAngleUpdateListener(object : Joystick8View.AngleUpdateListener {
            override fun onAngleUpdate(direction1: Direction?, direction2: Direction?, angle: Double, index: Int) {
                if (index == -1) {
                    getBind().joystickView.setBackgroundResource(R.drawable.P3)
                    onJoystickMove(-1, true, seatIndex)
                } else {
                    if (direction1 == Direction.UP) {
                        getBind().joystickView.setBackgroundResource(R.drawable.U3)
                        onJoystickMove(1, direction2 != Direction.NO, seatIndex)
                    } else if (direction1 == Direction.DOWN) {
                        getBind().joystickView.setBackgroundResource(R.drawable.R3)
                        onJoystickMove(5, direction2 != Direction.NO, seatIndex)
                    } else if (direction1 == Direction.LEFT) {
                        getBind().joystickView.setBackgroundResource(R.drawable.S3)
                        onJoystickMove(3, direction2 != Direction.NO, seatIndex)
                    } else if (direction1 == Direction.UP_AND_LEFT) {
                        getBind().joystickView.setBackgroundResource(R.drawable.S3)
                        onJoystickMove(2, direction2 != Direction.NO, seatIndex)
                    } else if (direction1 == Direction.DOWN_AND_LEFT) {
                        getBind().joystickView.setBackgroundResource(R.drawable.S3)
                        onJoystickMove(4, direction2 != Direction.NO, seatIndex)
                    } else if (direction1 == Direction.RIGHT) {
                        getBind().joystickView.setBackgroundResource(R.drawable.T3)
                        onJoystickMove(7, direction2 != Direction.NO, seatIndex)
                    } else if (direction1 == Direction.DOWN_AND_RIGHT) {
                        getBind().joystickView.setBackgroundResource(R.drawable.T3)
                        onJoystickMove(6, direction2 != Direction.NO, seatIndex)
                    } else if (direction1 == Direction.UP_AND_RIGHT) {
                        getBind().joystickView.setBackgroundResource(R.drawable.T3)
                        onJoystickMove(8, direction2 != Direction.NO, seatIndex)
                    }
                }
            }
        })
        // The game image takes both taps and long presses. Both end in onSeatSelected, and the
        // press events also drive onRefreshNeeded.
        getBind().gameImageView.apply {
            setOnClickListener { onSeatPanelClick(it) }
            setOnGameLongEventListener(object : MgcLongImageView.GameLongEventListener {
                override fun onPressDown() {
                    // Pauses the timer only when the seat view is in state 0, the same condition
                    // setTimerRunning(false) checks.
                    if (getBind().seatView2.getState() == 0) setTimerRunning(false)
                }

                override fun onLongPressStart(longPressMode: Boolean) {
                    onRefreshNeeded()
                }

                override fun onLongPressEnd(longPressMode: Boolean) {
                    // Every long press refreshes at its start. A press that ended outside
                    // long-press mode refreshes once more here.
                    if (!longPressMode) onRefreshNeeded()
                }

                override fun onLongPressTimeout(withinRange: Boolean) {
                    // A long press that times out behaves like a tap: it plays the click sound and
                    // selects the current seat.
                    vibrateIfEnabled()
                    onSeatSelected(seatIndex)
                }
            })
        }
        getBind().seatView8.setOnClickListener { onRefreshClick(it) }
        getBind().rechargeButton.setOnClickListener { onRechargeClick(it) }
        getBind().startButton.setOnClickListener { onStartClick(it) }
    }

    /**
     * Mode 0 falls into the else branch of showLoadingDialog, which reloads the dialog's current
     * tab.
     */
    open fun showDefaultLoading() {
        showLoadingDialog(0)
    }

    /**
     * Empty hook, run by the refresh button and by long presses on the game image.
     */
    open fun onRefreshNeeded() {}

    /**
     * Empty hook, run with the current seatIndex on taps and long-press timeouts of the game
     * image.
     */
    open fun onSeatSelected(index: Int) {}

    /**
     * Called when the mode button is clicked.
     */
    open fun onModeChanged(newMode: Int) {}

    /**
     * Called when the joystick direction changes; -1 means the joystick was released.
     */
    open fun onJoystickMove(direction: Int, moving: Boolean, seatIndex: Int) {}

    /**
     * Runs one second after scheduleRestart. It gets 1 from a confirmed leave dialog and 3 from a
     * retry round.
     */
    @Synchronized
    open fun onRoundStart(mode: Int) {}

    /**
     * Receives the compressed capture. If compression fails, it receives the uncompressed saved
     * file instead, so it is called once per saved capture either way.
     */
    open fun onCompressSuccess(file: File?) {}

    /**
     * Runs each time the loading dialog is dismissed.
     */
    open fun onLoadingDismissed() {}

    /**
     * Receives shareKey from the share button or flushPendingAction, or an empty string after a
     * score dialog is confirmed or the seat is in state 0.
     */
    open fun onShareTextChanged(text: String?) {}

    private fun onBtnItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // A null item returns before the fast-click check.
        val item = btnAdapter?.getItem(i) ?: return
        if (UserUtils.isFastClick()) {
            return
        }
        // Types 3 (settings) and 18 (feedback) need the user to be playing. Type 19 opens the
        // item's url without that check, and other types are ignored.
        when (item.type) {
            3 -> if (checkToggleOn()) {
                showSettingsDialog()
            }

            18 -> if (checkToggleOn()) {
                showFeedbackDialog()
            }

            19 -> {
                val url = item.url
                showWebDialog(url)
            }
            else -> {}
        }
    }

    /**
     * Returns true while playing; otherwise shows a toast and returns false.
     */
    fun checkToggleOn(): Boolean {
        if (isToggleOn()) return true
        showToastRes(R.string.U3)
        return false
    }

    /**
     * coinView is set selected only in bindPlayUser's branch where the seat occupant is this user,
     * so this is the "playing" test behind exit, back and menu checks.
     */
    fun isToggleOn(): Boolean = getBind().coinView.isSelected

    private fun onAdminClick(view: View) {
        if (!UserUtils.isFastClick()) {
            AdminDialog(this).showDialog()
        }
    }

    private fun showSidePanel(view: View) {
        getBind().cardView.visibility = View.VISIBLE
        getBind().showPanelButton.visibility = View.GONE
        getBind().hidePanelButton.visibility = View.VISIBLE
    }

    private fun hideSidePanel(view: View) {
        getBind().cardView.visibility = View.GONE
        getBind().showPanelButton.visibility = View.VISIBLE
        getBind().hidePanelButton.visibility = View.GONE
    }

    private fun onToggleClick(view: View) {
        if (UserUtils.isFastClick()) {
            return
        }
        vibrateIfEnabled()
        // Flips the lock state, which swaps the icon and shows or hides the refresh and mode
        // buttons.
        setToggleState(!getBind().autoCoinTextView.isSelected)
    }

    /**
     * "locked" becomes the selected state of the toggle view. panelView stays visible in both
     * states; only seatView8, emptySeatView and the icon change.
     */
    fun setToggleState(locked: Boolean) {
        getBind().autoCoinTextView.setSelected(locked)
        if (!locked) {
            getBind().panelView.visibility = View.VISIBLE
            getBind().seatView8.visibility = View.GONE
            getBind().emptySeatView.visibility = View.GONE
            ImageLoader.loadResource(getBind().autoCoinTextView, R.drawable.U4)
        } else {
            getBind().panelView.visibility = View.VISIBLE
            getBind().seatView8.visibility = View.VISIBLE
            getBind().emptySeatView.visibility = View.VISIBLE
            ImageLoader.loadResource(getBind().autoCoinTextView, R.drawable.R4)
        }
    }

    private fun hideNoticeView() {
        // This runs ten seconds after initViews, possibly after onDestroy cleared the binding,
        // where getBind() would throw.
        if (mBinding != null) {
            getBind().playButton.visibility = View.GONE
        }
    }

    private fun onExitClick(view: View) {
        if (!UserUtils.isFastClick()) {
            handleExit()
        }
    }

    /**
     * While playing, leaving goes through the leave dialog (code 0 shows it). Otherwise the
     * activity closes at once.
     */
    fun handleExit() {
        if (isToggleOn()) {
            showLeaveDialog(0)
        } else {
            finish()
        }
    }

    private fun onCloseClick(view: View) {
        if (!UserUtils.isFastClick()) {
            handleExit()
        }
    }

    /**
     * When the countdown ends, only the seat holder or an admin stays; spectators and empty-seat
     * viewers are closed.
     */
    fun onCountdownStop() {
        hideCountdownView()
        if (!this.isToggleOn() && !App.getConfig().admin) {
            finish()
        }
    }

    private fun onShareClick(view: View) {
        if (!UserUtils.isFastClick()) {
            vibrateIfEnabled()
            onShareTextChanged(shareKey)
        }
    }

    private fun onLoadingDismiss(di: DialogInterface) {
        onLoadingDismissed()
    }

    private fun onPickClick(view: View) {
        if (!UserUtils.isFastClick()) {
            vibrateIfEnabled()
            // Bets are refused with a toast while the seat view is in state 1.
            if (getBind().seatView2.getState() == 1) {
                showToastRes(R.string.p2)
            } else {
                showBetDialog()
            }
        }
    }

    private fun onModeClick(view: View) {
        if (UserUtils.isFastClick()) {
            return
        }
        vibrateIfEnabled()
        onModeChanged(1)
    }

    private fun onSeatPanelClick(view: View) {
        if (!UserUtils.isFastClick()) {
            vibrateIfEnabled()
            onSeatSelected(seatIndex)
        }
    }

    private fun onRefreshClick(view: View) {
        if (!UserUtils.isFastClick()) {
            vibrateIfEnabled()
            onRefreshNeeded()
        }
    }

    private fun onRechargeClick(view: View) {
        if (!UserUtils.isFastClick()) {
            // The recharge button opens the loading dialog on its current tab.
            showDefaultLoading()
        }
    }

    private fun onStartClick(view: View) {
        if (!UserUtils.isFastClick()) {
            requestStart()
        }
    }

    /**
     * Fills the device views. The coin amount is the score divided by 10 with no decimals: a score
     * "250" shows 25 next to "10". A null or empty score counts as "0", and the seat view gets
     * roomUserNum as its column count.
     */
    fun bindDevice(seatType: Int, device: DeviceLitBean) {
        this.playScore = device.score
        getBind().seatView2.setMaxColumns(device.roomUserNum)
        getBind().seatView2.bindViews(null, getBind().coinTextView)
        val coinAmount = NumberUtils.divide(playScore?.takeIf { it.isNotEmpty() } ?: "0", "10", 0)
        getBind().coinScoreView.setFormatText(R.string.W2, coinAmount, "10")
        getBind().coinScoreView2.setFormatText(R.string.W2, coinAmount, "10")
        getBind().coinView.setFormatText(R.string.w3, this.seatIndex)
        // The result looks like "gameName_2P" for seatType 2.
        deviceName = device.gameName + "_" + seatType + "P"
        getBind().standUpButton.setTextValue(deviceName)
        // Refreshes the menu items for the current game type.
        btnAdapter?.refreshWithExtras(UserManager.getInstance().getGameType())
    }

    /**
     * Chooses one of three screens from the occupant of seatIndex: another user, this user, or
     * nobody. It also stores the occupant in UserManager, with nulls when the seat is empty or the
     * id is empty.
     */
    fun bindPlayUser(item: DeviceUserBaseBean) {
        val user = item.getPlayUserBean(this.seatIndex)
        val id = user?.userId
        if (user != null && !id.isNullOrEmpty()) {
            UserManager.getInstance().setPlayUser(user.userId, user.userNick, user.userImage)
        } else {
            UserManager.getInstance().setPlayUser(null, null, null)
        }

        getBind().levelText.setPlayUser(user)

        if (user != null && id?.isNotEmpty() == true) {
            // Another user holds the seat. Player controls are hidden, the countdown starts (with
            // a card tip if they hold a card), and a running round timer is stopped.
            if (!TextUtils.equals(user.userId, App.getConfig().userId)) {
                getBind().coinRefreshView.setVisibility(View.VISIBLE)
                getBind().nofLayout.setVisibility(View.INVISIBLE)
                getBind().joystickView.setVisibility(View.INVISIBLE)
                getBind().coinView.setSelected(false)
                getBind().cardLayout.setVisibility(if (user.cardIdOther == 0) View.INVISIBLE else View.VISIBLE)
                getBind().gameImageView.setVisibility(View.INVISIBLE)
                getBind().extraPanelView.setVisibility(View.INVISIBLE)

                showCountdownView(user.cardIdOther)
                resetRound()
            } else {
                getBind().coinRefreshView.setVisibility(View.INVISIBLE)
                getBind().nofLayout.setVisibility(View.INVISIBLE)
                getBind().joystickView.setVisibility(View.VISIBLE)
                getBind().coinView.setSelected(true)
                getBind().cardLayout.setVisibility(if (user.cardIdOther == 0) View.INVISIBLE else View.VISIBLE)
                getBind().gameImageView.setVisibility(View.VISIBLE)
                getBind().extraPanelView.setVisibility(View.VISIBLE)
                hideCountdownView()

                stopRound()
            }
            return
        }

        // The seat is empty. The join prompt is shown, the countdown starts without a card tip,
        // and the round is reset. Only this branch runs flushPendingAction.
        getBind().coinRefreshView.setVisibility(View.INVISIBLE)
        getBind().nofLayout.setVisibility(View.VISIBLE)
        getBind().joystickView.setVisibility(View.INVISIBLE)
        getBind().coinView.setSelected(false)
        getBind().cardLayout.setVisibility(View.INVISIBLE)
        getBind().gameImageView.setVisibility(View.INVISIBLE)
        getBind().extraPanelView.setVisibility(View.INVISIBLE)

        showCountdownView(0)
        resetRound()
        flushPendingAction()
    }

    /**
     * Resets the countdown timer only while the countdown view is visible.
     */
    fun dismissCountdown() {
        if (getBind().loadingView.getVisibility() == View.VISIBLE) {
            getBind().loadingView.resetTimer()
        }
    }

    /**
     * The coin goes to networkView and the total score to gameHeadView; a null value is passed on
     * as is.
     */
    fun setCoinAndScore(coin: String?, totalScore: String?) {
        getBind().networkView.setTextValue(coin)
        getBind().gameHeadView.setTextValue(totalScore)
    }

    /**
     * Arms a new capture. The flag 0 lets the next frame be saved, and the key joins user id and
     * current millis (for example "u7_12345"). Mode 0 comes from scheduleRestart and 1 from a
     * successful seat result.
     */
    fun startSession(mode: Int) {
        this.captureFlag = 0
        this.gameMode = mode
        val title = String.format("%1s_%2s", App.getConfig().userId, System.currentTimeMillis().toString())
        this.captureKey = title
        rebindFrameListener()
    }

    /**
     * Uses a null check because it is posted to the UI thread and can run after onDestroy.
     */
    private fun detachFrameListener() {
        mBinding?.adminView?.removeFrameListener(this)
    }

    /**
     * Removing before adding keeps repeated startSession calls from registering this listener
     * twice. An exception from removal is printed and ignored, and the listener is then added at
     * scale 1.0f.
     */
    private fun rebindFrameListener() {
        try {
            getBind().adminView.removeFrameListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        getBind().adminView.addFrameListener(this, 1.0f)
    }

    /**
     * Only the first frame after startSession is saved: the flag is set to 1 before saving, so
     * later frames skip the block. Saving and compression errors are printed, not thrown, and
     * listener removal is posted to the UI thread.
     */
    override fun onFrame(bitmap: Bitmap?) {
        if (this.captureFlag == 0) {
            this.captureFlag = 1
            try {
                val filePath = UserUtils.saveBitmap(this, this.captureKey, bitmap, getBind().giftButton)
                // An empty or null path means nothing was saved, so nothing is compressed.
                if (!TextUtils.isEmpty(filePath)) {
                    compressAndUpload(filePath!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                runOnUiThread { detachFrameListener() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Luban leaves files under 100 KB uncompressed. Both success and error paths reach
     * onCompressSuccess, so the hook is called exactly once per saved file.
     */
    private fun compressAndUpload(srcPath: String) {
        Luban.with(this)
            .ignoreBy(100)
            .load(srcPath)
            .setCompressListener(object : CompressListener {
                override fun onStart() {}

                override fun onSuccess(file: File) {
                    onCompressSuccess(file)
                }

                override fun onError(e: Throwable) {
                    onCompressSuccess(File(srcPath))
                }
            }).launch()
    }

    /**
     * Built once with the title and deviceName as they are at that moment, so later changes to
     * playScore or deviceName do not reach it. If it is already showing, nothing happens.
     * Otherwise the timer is paused and mode 1 opens the score tab, 6 the VIP tab, and any other
     * value reloads the current tab.
     */
    @Synchronized
    open fun showLoadingDialog(mode: Int) {
        if (loadingDialog == null) {
            loadingDialog = GameDepositDialog(
                this@BljxBaseActivity,
                false, buildGameTitle(), deviceName
            )
            // Forwards each dismissal to the onLoadingDismissed hook.
            loadingDialog?.setOnDismissListener { di -> onLoadingDismiss(di) }
        }
        val dialog = loadingDialog
        if (dialog != null && !dialog.isShowing) {
            setTimerRunning(false)
            when (mode) {
                1 -> dialog.onScoreTabClicked()
                6 -> dialog.onVipTabClicked()
                else -> dialog.reloadCurrentTab()
            }
        }
    }

    /**
     * A fixed prefix followed by playScore. A null score appears as "null" through the string
     * template.
     */
    private fun buildGameTitle(): String = "游戏_白龙剑侠_$playScore"

    /**
     * Mode 6 opens the loading dialog's VIP tab.
     */
    fun requestStart() {
        showLoadingDialog(6)
    }

    /**
     * Throws before inflateView or after onDestroy, when the binding is null.
     */
    fun getBind(): ActivityGameBljxBinding = mBinding!!

    /**
     * Plays the click sound only when allBtnOpen is set; nothing vibrates here.
     */
    fun vibrateIfEnabled() {
        if (App.getConfig().allBtnOpen) {
            sound?.playClick()
        }
    }

    /**
     * Plays the win sound only when allGameOpen is set.
     */
    fun vibrateOnSuccess() {
        if (App.getConfig().allGameOpen) {
            sound?.playWin()
        }
    }

    /**
     * Resets the seat timer; with [shouldRun] false only while the seat view is in state 0.
     */
    fun setTimerRunning(shouldRun: Boolean) {
        // Both branches refresh the timer. false only limits the refresh to seat state 0.
        if (shouldRun) {
            getBind().seatView2.refresh()
        } else {
            if (getBind().seatView2.getState() == 0) {
                getBind().seatView2.refresh()
            }
        }
    }

    /**
     * Acts only when the timer is not running, so a second call during a round does nothing. State
     * 0 uses max 360 and shows the seat button; state 1 uses timeLeft and shows it; state 2 uses
     * timeLeft and hides it; other states keep the old max. timeLeft is then cleared and the timer
     * is refreshed and started.
     */
    private fun stopRound() {
        if (!getBind().seatView2.isRunning()) {
            when (getBind().seatView2.getState()) {
                0 -> { getBind().seatButton.visibility = View.VISIBLE; getBind().seatView2.setMax(360) }
                1 -> { getBind().seatButton.visibility = View.VISIBLE; getBind().seatView2.setMax(timeLeft) }
                2 -> { getBind().seatButton.visibility = View.INVISIBLE; getBind().seatView2.setMax(timeLeft) }
            }
            timeLeft = 0
            setTimerRunning(true)
            getBind().seatView2.setExitSelected(true)
            getBind().seatView2.start()
        }
    }

    fun refreshTimer() {
        setTimerRunning(true)
    }

    /**
     * Acts only while the timer runs. State is set to 0 first because setTimerRunning(false)
     * refreshes only in state 0; then the seat button is hidden and the timer and press state are
     * stopped.
     */
    private fun resetRound() {
        if (getBind().seatView2.isRunning()) {
            getBind().seatView2.setState(0)
            setTimerRunning(false)
            getBind().seatButton.visibility = View.INVISIBLE
            getBind().seatView2.setExitSelected(false)
            getBind().seatView2.stop()
            getBind().gameImageView.resetPress()
        }
    }

    /**
     * Starts a new capture session and runs [onRoundStart] after a one second delay.
     */
    @Synchronized
    private fun scheduleRestart(mode: Int) {
        // Shows loading and resets the capture with gameMode 0, so the next successful seat result
        // starts session 1 again. After one second, restartDelayed hides loading and calls
        // onRoundStart.
        showLoading()
        startSession(0)
        getBind().standUpButton.postDelayed({
            restartDelayed(mode)
        }, 1000L)
    }

    private fun restartDelayed(mode: Int) {
        hideLoading()
        onRoundStart(mode)
    }

    /**
     * Does nothing when no action is pending. State 0 sends an empty string; other states send
     * shareKey.
     */
    private fun flushPendingAction() {
        if (pendingAction == 0) {
            return
        }
        // Cleared before the hook runs, so the action fires at most once even if the hook leads
        // back here.
        pendingAction = 0
        if (getBind().seatView2.getState() == 0) {
            onShareTextChanged("")
        } else {
            onShareTextChanged(shareKey)
        }
    }

    fun clearPendingAction() {
        if (pendingAction != 0) {
            pendingAction = 0
        }
    }

    /**
     * Cycles 1 to 2 to 3 and back to 1. For example, mode 3 gives 1. Any value outside 1..2,
     * including 0 or a negative number, restarts at 1.
     */
    fun nextMode(): Int {
        if (mode > 0 && mode < 3) {
            mode += 1
        } else {
            mode = 1
        }
        return mode
    }

    fun bindHeadImages() {
        // Head images are shown only for game type 22, for seat users 0 through 3.
        if (22 == UserManager.getInstance().getGameType()) {
            if (getBind().autoView.getVisibility() != View.VISIBLE) {
                getBind().autoView.setVisibility(View.VISIBLE)
            }
            bindHeadAvatar(
                getBind().seatView2.getSeatUser(0),
                getBind().ghHead1,
                getBind().ghHead1Wear
            )
            bindHeadAvatar(
                getBind().seatView2.getSeatUser(1),
                getBind().ghHead2,
                getBind().ghHead2Wear
            )
            bindHeadAvatar(
                getBind().seatView2.getSeatUser(2),
                getBind().ghHead3,
                getBind().ghHead3Wear
            )
            bindHeadAvatar(
                getBind().seatView2.getSeatUser(3),
                getBind().ghHead4,
                getBind().ghHead4Wear
            )
        }
    }

    /**
     * Shows the avatar only for a user with a non-empty id, using the same drawable as placeholder
     * and error image. Otherwise both views are hidden.
     */
    fun bindHeadAvatar(
        user: DeviceUserBean?,
        avatarView: CircleImageView,
        wearView: CircleImageView
    ) {
        if (user != null && user.userId?.isNotEmpty() == true) {
            avatarView.setVisibility(View.VISIBLE)
            ImageLoader.loadUrl(
                avatarView,
                user.userImage,
                R.drawable.Oh,
                R.drawable.Oh
            )
            // 0 means no head wear. Any other value is loaded as a drawable resource.
            if (user.mHeadWear == 0) {
                wearView.setVisibility(View.INVISIBLE)
            } else {
                wearView.setVisibility(View.VISIBLE)
                ImageLoader.loadResource(wearView, user.mHeadWear)
            }
            return
        }
        avatarView.setVisibility(View.INVISIBLE)
        wearView.setVisibility(View.INVISIBLE)
    }

    /**
     * Needs a DeviceLitBean under "device" in the launching intent; a missing or different extra
     * makes the cast throw.
     */
    fun getDeviceBean(): DeviceLitBean = intent.getSerializableExtra("device") as DeviceLitBean

    /**
     * Joins the conference rendering into adminView, the same view startSession captures frames
     * from. cameraId is read at call time.
     */
    fun joinSfuRoom(lit: DeviceLitBean) {
        // Audio is on in remote mode or when the live sound setting is on.
        val audioOn = App.getConfig().isSpecialGameType() || App.getConfig().allBgOpen
        ConferenceManager.getInstance().join(
            getBind().adminView,
            audioOn,
            lit.mSfuIp,
            lit.mSfuName,
            lit.mSfuPwd,
            lit.mSfuTokenUrl,
            cameraId
        )
    }

    /**
     * The timer starts only when the view first becomes visible, so repeated calls do not restart
     * it. A nonzero card id shows the card tip on every call.
     */
    fun showCountdownView(cardId: Int) {
        if (getBind().loadingView.getVisibility() != View.VISIBLE) {
            getBind().loadingView.setVisibility(View.VISIBLE)
            getBind().loadingView.startTimer()
        }
        if (cardId != 0) {
            getBind().loadingView.showCardTip()
        }
    }

    fun hideCountdownView() {
        if (getBind().loadingView.getVisibility() == View.VISIBLE) {
            getBind().loadingView.setVisibility(View.INVISIBLE)
            getBind().loadingView.stopTimer()
        }
    }

    /**
     * ret 1 is success: it plays the win sound, binds the seat and totals, reports status 2 in the
     * special game type, and starts a capture session unless gameMode is already 1. 1001 opens the
     * loading dialog, 1002 and 1003 show toasts, 1004 only rebinds the seat, and other codes are
     * ignored.
     */
    fun onDeviceUserResult(item: DeviceUserBaseBean) {
        when (item.ret) {
            1 -> {
                vibrateOnSuccess()
                bindPlayUser(item)
                setCoinAndScore(item.coin, item.totalScore)
                if (App.getConfig().isSpecialGameType()) {
                    UserManager.getInstance().send(GameCommand.gameStatus(2))
                }
                if (this.gameMode != 1) {
                    startSession(1)
                }
            }

            1001 -> showDefaultLoading()
            1002 -> showToast(getString(R.string.c4))
            1003 -> showToast(getString(R.string.d4))
            1004 -> bindPlayUser(item)
        }
    }

    fun onDeviceUserUpdate(item: DeviceUserBaseBean) {
        if (item.ret == 1) {
            // A result for a different machine address only shows a toast. An empty address is
            // treated as this machine and rebinds.
            if (!TextUtils.isEmpty(item.mac) && !TextUtils.equals(item.mac, UserManager.getInstance().getMac())) {
                showToast(getString(R.string.e4))
            } else {
                bindPlayUser(item)
                getBind().seatView2.refresh()
            }
        } else {
            // Any failing code other than 1004 is ignored.
            if (item.ret == 1004) {
                bindPlayUser(item)
            }
        }
    }

    /**
     * Does nothing while finishing. The leave dialog is closed first, then dareFlag picks the
     * dialog: 1 the dare timer, 2 the reward dialog, otherwise the score.
     */
    fun showCoinDialog(result: ScoreCoinBean) {
        if (isFinishing()) {
            return
        }
        if (leaveDialog?.isShowing() == true) {
            leaveDialog?.dismiss()
        }
        if (result.dareFlag == 1) {
            dareResult = result
            if (dareDialog == null) {
                // The dialog is created once, and its callback reads the latest result.
                dareDialog = TimerDialog(this, { dareResult?.let { showScoreCoin(it) } })
            }
            dareDialog?.let { dialog ->
                if (!dialog.isShowing()) {
                    dialog.showWithTimer()
                }
            }
        } else if (result.dareFlag == 2) {
            if (rewardDialog == null) {
                rewardDialog = MacChallengeDialog(this)
            }
            rewardDialog?.let { dialog ->
                if (!dialog.isShowing()) {
                    dialog.showWithTimer()
                }
            }
        } else if (!TextUtils.isEmpty(result.score)) {
            // A score such as "12.5" opens the result dialog, "0" opens the no-score dialog, and
            // an empty score shows nothing.
            if (NumberUtils.toDouble(result.score, 0) > 0.0) {
                if (scoreDialog == null) {
                    scoreDialog = ResultDialog(
                        this,
                        null,
                        { dialog -> onScoreDialogConfirm(dialog) }
                    )
                }
                scoreDialog?.let { dialog ->
                    if (!dialog.isShowing()) {
                        dialog.showMessage(result.score)
                    }
                }
            } else {
                if (emptyDialog == null) {
                    emptyDialog = NoScoreDialog(
                        this,
                        null,
                        { dialog -> onEmptyDialogConfirm(dialog) }
                    )
                }
                emptyDialog?.let { dialog ->
                    if (!dialog.isShowing()) {
                        dialog.showDialog()
                    }
                }
            }
        }
    }

    private fun showScoreCoin(result: ScoreCoinBean) {
        showResultDialog(result)
    }

    /**
     * When this dialog's timer stops, it dismisses itself and finishes the activity unless it is
     * already finishing.
     */
    private fun showResultDialog(result: ScoreCoinBean) {
        if (resultDialog == null) {
            resultDialog = DuelStarDialog(
                this,
                1,
                object : DuelStarDialog.Listener {
                    override fun onTimerStop(dialog: DuelStarDialog) {
                        dialog.dismiss()
                        if (!this@BljxBaseActivity.isFinishing) {
                            this@BljxBaseActivity.finish()
                        }
                    }
                }
            )
        }
        resultDialog?.let { dialog ->
            if (!dialog.isShowing()) {
                dialog.showScore(result)
            }
        }
    }

    /**
     * Both confirm handlers send an empty share text before dismissing.
     */
    private fun onScoreDialogConfirm(dialog: Dialog?) {
        onShareTextChanged("")
        dialog?.dismiss()
    }

    private fun onEmptyDialogConfirm(dialog: Dialog) {
        onShareTextChanged("")
        dialog.dismiss()
    }

    /**
     * The left button pauses the timer (in state 0) and closes. The right button closes and starts
     * a retry round. An already showing dialog is left alone.
     */
    @Synchronized
    fun showQuitDialog() {
        if (quitDialog == null) {
            quitDialog = StopTimerDialog(this, object : StopTimerDialog.StopTimerListener {
                override fun onLeftClick(stopTimerDialog: StopTimerDialog) {
                    setTimerRunning(false)
                    stopTimerDialog.dismiss()
                }

                override fun onRightClick(stopTimerDialog: StopTimerDialog) {
                    stopTimerDialog.dismiss()
                    startRetryRound()
                }
            })
        }
        if (quitDialog?.isShowing() == false) {
            quitDialog?.startCountdown()
        }
    }

    /**
     * Max 20 means the next expiry fails the max > 20 test in onTimerFinished, so the quit dialog
     * is skipped. The restart uses mode 3.
     */
    fun startRetryRound() {
        getBind().seatView2.setMax(20)
        setTimerRunning(true)
        scheduleRestart(3)
    }

    fun restartRoundNow() {
        startRetryRound()
    }

    /**
     * Called when the seat timer runs out: shows the quit dialog, starts a retry round
     * or restarts the timer.
     */
    fun onTimerFinished() {
        // State 0 with max above 20 (360 from stopRound) jumps the timer to 25 and asks to quit. A
        // running timer with network and connection starts a retry round. Anything else rearms the
        // timer with max 39.
        getBind().gameImageView.resetPress()
        if (getBind().seatView2.isRunning()
            && getBind().seatView2.getState() == 0
            && getBind().seatView2.getMax() > 20
        ) {
            getBind().seatView2.setCurrent(25)
            showQuitDialog()
        } else if (getBind().seatView2.isRunning()
            && UserUtils.isNetworkAvailable()
            && UserManager.getInstance().isConnected()
        ) {
            startRetryRound()
        } else {
            getBind().seatView2.setMax(39)
            setTimerRunning(true)
        }
    }

    /**
     * Built once with the score at that moment. Each picked value is sent as a bet for seatIndex,
     * read at send time.
     */
    private fun showBetDialog() {
        if (betDialog == null) {
            val currentScore = playScore?.takeIf { it.isNotEmpty() } ?: "0"
            betDialog = ScorePickerDialog(
                this,
                currentScore,
                object : ValueSelectedListener {
                    // The value is sent as its decimal string together with the seat.
                    override fun onValueSelected(value: Int) {
                        val command = GameCommand.betScore(seatIndex, value.toString())
                        UserManager.getInstance().send(command)
                    }
                })
        }
        betDialog?.showPicker()
    }

    /**
     * Code 0 shows the settling view if the dialog is not already showing. Any other code only
     * makes sure the dialog exists.
     */
    @Synchronized
    fun showLeaveDialog(deviceCode: Int) {
        if (leaveDialog == null) {
            leaveDialog = AdDialog(
                this,
                { dialog -> onLeaveConfirm(dialog) },
                { dialog -> onLeaveCancel(dialog) })
        }
        if (deviceCode == 0) {
            if (leaveDialog != null && !leaveDialog!!.isShowing()) {
                leaveDialog!!.showSettling()
            }
        }
    }

    /**
     * A new feedback dialog is built on each call, carrying game type, machine address,
     * deviceName, device id and seat as text.
     */
    @Synchronized
    fun showFeedbackDialog() {
        GameFeedbackDialog(this).showFeedback(
            UserManager.getInstance().getGameType(),
            UserManager.getInstance().getMac(),
            deviceName,
            UserManager.getInstance().getDeviceId(),
            seatIndex.toString()
        )
    }

    /**
     * The callback writes the new sound flags through applySettings before dismissing.
     */
    @Synchronized
    fun showSettingsDialog() {
        if (settingsDialog == null) {
            settingsDialog = GameSettingDialog(
                this,
                false,
                { dialog, muteGame, successSound, clickSound ->
                    onSettingsConfirm(dialog, muteGame, successSound, clickSound)
                }
            )
        }
        if (settingsDialog != null && !settingsDialog!!.isShowing()) {
            settingsDialog!!.showWithSetup()
        }
    }

    @Synchronized
    fun showWebDialog(url: String) {
        // A new web dialog is built for each url.
        WebDialog(this).loadUrl(url)
    }

    /**
     * Confirming restarts with mode 1 only when online and connected. Otherwise isOpen shows a
     * toast and the dialog stays open.
     */
    private fun onLeaveConfirm(dialog: Dialog?) {
        if (isOpen()) {
            scheduleRestart(1)
            dialog?.dismiss()
        }
    }

    /**
     * stopRound acts only if the timer is stopped, so cancelling during a running round just
     * closes the dialog.
     */
    private fun onLeaveCancel(dialog: Dialog?) {
        stopRound()
        dialog?.dismiss()
    }

    private fun onSettingsConfirm(dialog: Dialog?, muteGame: Boolean, successSound: Boolean, clickSound: Boolean) {
        applySettings(muteGame, successSound, clickSound)
        dialog?.dismiss()
    }

    /**
     * successSound goes to allGameOpen, clickSound to allBtnOpen, and muteGame to allBgOpen, which
     * joinSfuRoom later reads for audio.
     */
    fun applySettings(muteGame: Boolean, successSound: Boolean, clickSound: Boolean) {
        App.getConfig().allGameOpen = successSound
        App.getConfig().allBtnOpen = clickSound
        App.getConfig().allBgOpen = muteGame
        // Publishing is changed only outside the special game type.
        if (!App.getConfig().isSpecialGameType()) {
            ConferenceManager.getInstance().setPublish(muteGame)
        }
    }

    /**
     * Checks network first, then the server connection, and toasts only the first failure.
     */
    fun isOpen(): Boolean {
        if (!UserUtils.isNetworkAvailable()) {
            showToast(getString(R.string.k9))
            return false
        }
        if (!UserManager.getInstance().isConnected()) {
            showToast(getString(R.string.x3))
            return false
        }
        return true
    }

    /**
     * Timers and views are stopped while the binding exists, and the binding is cleared before
     * super.onDestroy. Each dialog's onDestroy runs last.
     */
    override fun onDestroy() {
        sound?.release()
        mBinding?.let {
            it.loadingView.stopTimer()
            it.seatView2.stop()
            it.bannerView.release()
            it.effectView.release()
        }
        mBinding = null
        AdManager.getInstance().releaseMsgAd()
        super.onDestroy()
        leaveDialog?.onDestroy()
        scoreDialog?.onDestroy()
        emptyDialog?.onDestroy()
        dareDialog?.onDestroy()
        rewardDialog?.onDestroy()
        resultDialog?.onDestroy()
        loadingDialog?.onDestroy()
        settingsDialog?.onDestroy()
        betDialog?.onDestroy()
        quitDialog?.onDestroy()
    }

    /**
     * super.finish runs first; then eight dialogs are dismissed if showing. The settings and bet
     * dialogs are left to onPause.
     */
    override fun finish() {
        super.finish()
        if (leaveDialog != null && leaveDialog!!.isShowing()) {
            leaveDialog!!.dismiss()
        }
        if (scoreDialog != null && scoreDialog!!.isShowing()) {
            scoreDialog!!.dismiss()
        }
        if (emptyDialog != null && emptyDialog!!.isShowing()) {
            emptyDialog!!.dismiss()
        }
        if (dareDialog != null && dareDialog!!.isShowing()) {
            dareDialog!!.dismiss()
        }
        if (rewardDialog != null && rewardDialog!!.isShowing()) {
            rewardDialog!!.dismiss()
        }
        if (resultDialog != null && resultDialog!!.isShowing()) {
            resultDialog!!.dismiss()
        }
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog!!.dismiss()
        }
        if (quitDialog != null && quitDialog!!.isShowing()) {
            quitDialog!!.dismiss()
        }
    }

    /**
     * Banner paused and press state reset with a null-checked binding. The settings and bet
     * dialogs close so they are not left open in the background.
     */
    override fun onPause() {
        super.onPause()
        mBinding?.let {
            it.bannerView.pause()
            it.gameImageView.resetPress()
        }
        if (settingsDialog != null && settingsDialog!!.isShowing()) {
            settingsDialog!!.dismiss()
        }
        if (betDialog != null && betDialog!!.isShowing()) {
            betDialog!!.dismiss()
        }
    }

    /**
     * Uses getBind(), so it relies on the binding made in inflateView.
     */
    override fun onResume() {
        super.onResume()
        getBind().bannerView.resume()
    }

    /**
     * While playing, back goes through the leave dialog instead of closing at once.
     */
    override fun onBackPressed() {
        if (isToggleOn()) {
            handleExit()
        } else {
            super.onBackPressed()
        }
    }

}
