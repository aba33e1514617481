/*
 * Runs one seat of a remote game screen: it inflates the game layout, wires each control to
 * handlers that drop taps coming too fast, and leaves game actions (sendMessage, onInfoAction,
 * onTypeAction, onCycleAction, onOtherAction, onCountdownTick, onImageUploaded) as empty open
 * hooks for subclasses. Server replies enter through onResultReceived and handleUserResult, which
 * feed updatePlayUser. updatePlayUser decides whether this user holds the seat and stores that in
 * J's selected state, which isPlaying and every play-gated action read. startGame stamps a
 * sessionId and listens to G's frames; onFrame saves only the first frame, compresses it with
 * Luban and passes the file to onImageUploaded. Most dialogs are built lazily and reused,
 * dismissed on finish or pause, and released in onDestroy, where binding is cleared.
 */
package com.selrivel.mwbox.ui.game.sf.twxxl

import android.app.Dialog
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
import com.selrivel.mwbox.bean.game.GameBtnBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.databinding.ActivityGameTwxxlBinding
import com.selrivel.mwbox.dialog.admin.AdminDialog
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog
import com.selrivel.mwbox.dialog.other.WebDialog
import com.selrivel.mwbox.ui.game.tbj.adapter.GameBtnAdapter
import com.selrivel.mwbox.utils.ad.AdManager
import com.selrivel.mwbox.widget.CircleImageView

import manager.GameCommand
import manager.UserManager

import java.io.File

import org.webrtc.EglRenderer

import owt.conference.ConferenceManager

import app.deposit.GameDepositDialog

import picker.ScorePickerDialog
import picker.ValueSelectedListener

import app.dialog.tip.AdDialog
import app.dialog.tip.DuelStarDialog
import app.dialog.tip.MacChallengeDialog
import app.dialog.tip.NoScoreDialog
import app.dialog.tip.ResultDialog
import app.dialog.tip.StopTimerDialog
import app.dialog.tip.TimerDialog

import utils.AudioController
import utils.ImageLoader
import utils.NumberUtils
import utils.UserUtils

import top.zibin.luban.Luban

import compress.CompressListener

/**
 * Generic over the presenter handed to BaseActivity. It implements EglRenderer.FrameListener so
 * that G can deliver rendered bitmaps to onFrame.
 */
abstract class TwxxlBaseActivity<P : BasePresenter<*>> :
    BaseActivity<P>(), EglRenderer.FrameListener {

    /**
     * Nullable because onDestroy sets it to null. Delayed callbacks check it before use, while the
     * rest of the class uses !! and assumes the activity is alive.
     */
    var binding: ActivityGameTwxxlBinding? = null

    /**
     * Built in initViews. setSwitchState refreshes it with the current game type and switch state,
     * and skips the refresh while it is still null.
     */
    var btnAdapter: GameBtnAdapter? = null

    /**
     * Must run before initViews, because every view access there dereferences binding with !!.
     */
    override fun inflateView(): View {
        binding = ActivityGameTwxxlBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * Throws a NullPointerException before inflateView has run or after onDestroy has cleared
     * binding.
     */
    fun requireBinding(): ActivityGameTwxxlBinding {
        return binding!!
    }

    /**
     * Created in initViews from three raw sounds. Each play method checks it for null together
     * with a config flag, and onDestroy releases it.
     */
    var soundPlayer: AudioController? = null

    override fun initViews() {
        // The hardware volume keys on this screen adjust STREAM_MUSIC rather than the default
        // stream.
        volumeControlStream = AudioManager.STREAM_MUSIC
        soundPlayer = AudioController(this, R.raw.b, R.raw.d, R.raw.c)

        binding!!.l.setup()
        binding!!.C.start()
        // J starts unselected, so isPlaying reports false until updatePlayUser selects it for this
        // user.
        binding!!.J.visibility = View.INVISIBLE
        binding!!.J.isSelected = false
        binding!!.e.visibility = View.INVISIBLE
        binding!!.B.visibility = View.INVISIBLE
        binding!!.O.visibility = View.INVISIBLE
        binding!!.K.visibility = View.INVISIBLE
        binding!!.P.visibility = View.INVISIBLE
        binding!!.n.visibility = View.INVISIBLE
        binding!!.l.setExitSelected(false)
        binding!!.I.visibility = View.INVISIBLE
        ImageLoader.loadResource(binding!!.d, R.drawable.p5)
        ImageLoader.loadResource(binding!!.c, R.drawable.o5)

        binding!!.F.layoutManager = LinearLayoutManager(this)
        btnAdapter = GameBtnAdapter(2, this)

        binding!!.q.setOnClickListener {
            // Inverts the current selection. setSwitchState then swaps q's icon and refreshes the
            // button list to match.
            setSwitchState(!binding!!.q.isSelected)
        }

        binding!!.F.adapter = btnAdapter
        if (btnAdapter != null) {
            // The item's type picks the action: 3 opens settings and 18 opens feedback, both only
            // while playing, and 19 opens a web page. Any other type does nothing. A type-19 item
            // must carry a non-null url, or url!! throws.
            btnAdapter!!.setOnItemClickListener { _, _, position ->
                val gameBtnBean = btnAdapter?.getItem(position)
                if (gameBtnBean != null) {
                    if (!UserUtils.isFastClick()) {
                        when (gameBtnBean.type) {
                            3 -> {
                                // 设置
                                if (requirePlaying()) {
                                    showSettingsDialog()
                                }
                            }
                            18 -> {
                                // 反馈
                                if (requirePlaying()) {
                                    showFeedbackDialog()
                                }
                            }
                            19 -> {
                                // 网页
                                val url = gameBtnBean.url
                                showWebDialog(url!!)
                            }
                        }
                    }
                }
            }
        }

        // The admin button is shown only when App.config.admin is set; otherwise it is GONE and
        // takes no space.
        binding!!.b.visibility = if (App.config.admin) View.VISIBLE else View.GONE
        binding!!.b.setOnClickListener {
            if (!UserUtils.isFastClick()) {
                AdminDialog(this).showDialog()
            }
        }

        // 展开面板
        binding!!.p.setOnClickListener {
            if (!UserUtils.isFastClick()) {
                playClickSound()
                setPanelState(!binding!!.p.isSelected)
            }
        }

        // 操作提示
        binding!!.m.setStyledText(
            binding!!.m.textSize.toInt(), R.color.G3,
            R.string.e3,
            getString(R.string.f3)
        )
        // The tip hides itself after 10000 ms. The binding check matters because the activity may
        // have been destroyed before the callback runs.
        binding!!.m.postDelayed({
            if (binding != null) {
                binding!!.m.visibility = View.GONE
            }
        }, 10000)

        // 退出
        binding!!.y.setOnClickListener {
            if (!UserUtils.isFastClick()) {
                onExit()
            }
        }

        binding!!.J.setOnClickListener {
            if (!UserUtils.isFastClick()) {
                onExit()
            }
        }
        binding!!.K.setStopTimerListener {
            onStopTimerClick()
        }
        // The three branches work as follows. While running in state 0 with a max above 20
        // (resumeTimer sets 360 for state 0), the current value is set to 25 and the confirm
        // dialog opens. After startCountdown has set the max to 20, the check 20 > 20 fails, so a
        // running timer with network and a connection restarts the countdown. Otherwise the max
        // becomes 39 and l is refreshed.
        binding!!.l.setStopTimerListener {
            if (binding!!.l.isRunning()
                && binding!!.l.getState() == 0
                && binding!!.l.getMax() > 20
            ) {
                binding!!.l.setCurrent(25)
                showConfirmDialog()
            } else {
                if (binding!!.l.isRunning()
                    && UserUtils.isNetworkAvailable()
                    && UserManager.getInstance().isConnected()
                ) {
                    startCountdown()
                } else {
                    binding!!.l.setMax(39)
                    setTimerRunning(true)
                }
            }
        }

        binding!!.P.setOnClickListener {
            // Like the other buttons, a tap that comes too fast is dropped.
            if (!UserUtils.isFastClick()) {
                playClickSound()
                // sendMessage is an empty hook here, so what this tap sends depends on the
                // subclass override and on the current pendingMessage.
                sendMessage(pendingMessage)
            }
        }

        // 积分
        binding!!.w.setOnClickListener {
            if (!UserUtils.isFastClick()) {
                playClickSound()
                // While l reports state 1, the score picker is refused and a toast is shown
                // instead.
                if (binding!!.l.getState() == 1) {
                    showToastRes(R.string.p2)
                } else {
                    showScorePicker()
                }
            }
        }

        binding!!.B.setOnClickListener {
            if (!UserUtils.isFastClick()) {
                playClickSound()
                onInfoAction()
            }
        }

        binding!!.v.setOnClickListener {
            if (!UserUtils.isFastClick()) {
                playClickSound()
                // v passes type 1 to onTypeAction; z below passes type 0.
                onTypeAction(1)
            }
        }

        binding!!.z.setOnClickListener {
            if (!UserUtils.isFastClick()) {
                playClickSound()
                onTypeAction(0)
            }
        }

        // 其他动作
        binding!!.x.setOnClickListener {
            if (!UserUtils.isFastClick()) {
                playClickSound()
                onOtherAction()
            }
        }

        binding!!.A.setOnClickListener {
            if (!UserUtils.isFastClick()) {
                playClickSound()
                // The index advances before the call, so starting from 1 the taps pass 2, 3, 1, 2
                // and so on.
                onCycleAction(nextCycleIndex())
            }
        }

        binding!!.g.setOnClickListener {
            if (!UserUtils.isFastClick()) {
                showStartMenu()
            }
        }

        // 菜单
        binding!!.i.setOnClickListener {
            if (!UserUtils.isFastClick()) {
                // Position 6 makes showMenu open the menu on its VIP tab.
                showMenuOnExitClick()
            }
        }
    }

    /**
     * Set by startGame. onResultReceived starts a new game only while this is not 1, so repeated
     * success results in mode 1 do not restart the session.
     */
    var mode = 0
    open fun onInfoAction() {}

    open fun onOtherAction() {}

    var cycleIndex = 1

    /**
     * Cycles through 1 → 2 → 3 → 1. Any value outside 1..2, such as 3, 0 or a negative number,
     * resets it to 1.
     */
    fun nextCycleIndex(): Int {
        if (cycleIndex > 0 && cycleIndex < 3) {
            cycleIndex++
        } else {
            cycleIndex = 1
        }
        return cycleIndex
    }

    /**
     * Built by startGame as userId_millis and passed to UserUtils.saveBitmap when the first frame
     * is captured.
     */
    var sessionId: String? = null
    /**
     * Passed unchanged to ConferenceManager.join by joinStream.
     */
    var streamId: String? = ""

    open fun onCycleAction(index: Int) {}

    open fun onTypeAction(type: Int) {}

    /**
     * J's selected state is only changed by updatePlayUser and initViews, so this reflects the last
     * player update.
     */
    fun isPlaying(): Boolean {
        return binding!!.J.isSelected
    }

    /**
     * Gates the settings and feedback buttons. When the user is not playing, it shows a toast and
     * returns false.
     */
    private fun requirePlaying(): Boolean {
        if (isPlaying()) {
            return true
        }
        showToastRes(R.string.U3)
        return false
    }

    // 操作提示
    fun showTip(subType: Int) {
        // K is made visible and its timer started only on the transition from hidden, so repeated
        // calls do not restart the timer. updatePlayUser passes 0 when the seat is free and the
        // other player's cardIdOther when someone else plays.
        if (binding!!.K.visibility != View.VISIBLE) {
            binding!!.K.visibility = View.VISIBLE
            binding!!.K.startTimer()
        }
        if (subType != 0) {
            binding!!.K.showCardTip()
        }
    }

    // 隐藏操作提示
    private fun hideTip() {
        // The counterpart of showTip. It stops K's timer only if the tip was actually showing.
        if (binding!!.K.visibility == View.VISIBLE) {
            binding!!.K.visibility = View.INVISIBLE
            binding!!.K.stopTimer()
        }
    }

    // 暂停操作提示
    fun pauseTip() {
        // Has no effect while K is hidden, so it never revives a stopped tip.
        if (binding!!.K.visibility == View.VISIBLE) {
            binding!!.K.resetTimer()
        }
    }

    /**
     * Defaults to 0. It selects this user's player in DeviceUserBaseBean, fills J's text, and is
     * sent with score commands and feedback.
     */
    var seatIndex = 0

    fun getDevice(): DeviceLitBean {
        // The launching intent must carry a DeviceLitBean under "device". A missing extra fails
        // the non-null cast with an exception.
        return intent.getSerializableExtra("device") as DeviceLitBean
    }

    /**
     * Stores the device score, configures l with the room's user count, and shows score/10 in M
     * and N. For example, score "50" gives 5 against "10". H shows gameName_userLimitP, such as
     * "…_4P" for 4 seats. It ends with the switch on and the panel expanded.
     */
    fun setupDevice(userLimit: Int, mLitBean: DeviceLitBean) {
        score = mLitBean.score
        binding!!.l.setMaxColumns(mLitBean.roomUserNum)
        binding!!.l.bindViews(null, binding!!.o)
        // A null or empty score is treated as "0" before dividing, so the division never sees an
        // empty string. It divides with scale 0.
        val max = NumberUtils.divide(if (score.isNullOrEmpty()) "0" else score, "10", 0)
        binding!!.M.setFormatText(R.string.W2, max, "10")
        binding!!.N.setFormatText(R.string.W2, max, "10")
        // 我的座位
        binding!!.J.setFormatText(R.string.w3, seatIndex)
        binding!!.H.setTextValue(mLitBean.gameName + "_" + userLimit + "P")
        setSwitchState(true)
        // 展开面板
        setPanelState(true)
    }

    /**
     * Passed to the menu dialog when it is first built and to the feedback dialog on each call.
     */
    var roomId: String? = ""

    /**
     * Resetting frameCaptured lets onFrame capture the next rendered frame for this session. The
     * session id joins the user id and current millis, so user "u7" at 123456 ms gives
     * "u7_123456".
     */
    fun startGame(mode: Int) {
        frameCaptured = 0
        this.mode = mode
        sessionId = String.format("%1s_%2s", App.config.userId, System.currentTimeMillis().toString())
        registerFrameListener()
    }

    fun joinStream(mLitBean: DeviceLitBean) {
        // HD is forced on for the special game type; otherwise the user's allBgOpen choice is
        // used. G is the render target that registerFrameListener later attaches to.
        ConferenceManager.getInstance().join(binding!!.G,
            if (App.config.isSpecialGameType()) true else App.config.allBgOpen,
            mLitBean.mSfuIp,
            mLitBean.mSfuName,
            mLitBean.mSfuPwd,
            mLitBean.mSfuTokenUrl,
            streamId
        )
    }

    open fun sendMessage(message: String?) {}

    /**
     * flushPending acts only while this is nonzero, and it clears the flag before sending.
     */
    var pendingFlag = 0
    var pendingMessage: String? = ""
    var score: String? = "0"

    private var zeroScoreDialog: NoScoreDialog? = null
    private var scoreResultDialog: ResultDialog? = null
    private var dareDialog: TimerDialog? = null
    /**
     * Holds the latest dareFlag-1 result for dareDialog's callback to read.
     */
    private var dareResult: ScoreCoinBean? = null
    private var dareResultDialog: MacChallengeDialog? = null
    private var coinDialog: DuelStarDialog? = null

    open fun showStartMenu() {
        // Position 0 falls into showMenu's else branch, which reloads the current tab.
        showMenu(0)
    }

    private var menuDialog: GameDepositDialog? = null
    /**
     * Hook that runs whenever the menu dialog is dismissed, through the listener set when the menu
     * is built.
     */
    open fun afterMenuDismiss() {

    }

    private var settingDialog: GameSettingDialog? = null
    private var scorePickerDialog: ScorePickerDialog? = null

    private var startDialog: AdDialog? = null
    @Synchronized
    open fun showMenu(position: Int) {
        if (menuDialog == null) {
            menuDialog =
                GameDepositDialog(
                    this, true,
                    buildGameTitle(), roomId
                )
            menuDialog!!.setOnDismissListener { afterMenuDismiss() }
        }
        if (menuDialog == null || menuDialog!!.isShowing) {
            return
        }
        setTimerRunning(false)
        when (position) {
            1 -> menuDialog!!.onScoreTabClicked()
            6 -> menuDialog!!.onVipTabClicked()
            else -> menuDialog!!.reloadCurrentTab()
        }
    }

    private fun buildGameTitle(): String {
        // The label is chosen by game type 21, 24 or any other, and the score is appended. For
        // example, type 24 with score "30" yields the second label ending in "_30".
        val name: String =
            when (UserManager.getInstance().getGameType()) {
                21 -> "游戏_天王消消乐_$score"
                24 -> "游戏_天王消消乐2_$score"
                else -> "游戏_超级苏打_$score"
            }
        return name
    }

    fun playClickSound() {
        // Gated on allBtnOpen, which saveSettings fills from the isFull choice.
        if (App.config.allBtnOpen && soundPlayer != null) {
            soundPlayer!!.playClick()
        }
    }

    fun playSuccessSound() {
        // Gated on allGameOpen, which saveSettings fills from the isSound choice.
        if (App.config.allGameOpen && soundPlayer != null) {
            soundPlayer!!.playWin()
        }
    }

    /**
     * Collapsed shows only w. Expanded also shows x, z and v, and shows A unless the game type is
     * 20. p's icon follows the state: R4 when expanded, U4 when collapsed.
     */
    private fun setPanelState(selected: Boolean) {
        binding!!.p.isSelected = selected
        if (!selected) {
            binding!!.w.visibility = View.VISIBLE
            binding!!.x.visibility = View.GONE
            binding!!.z.visibility = View.GONE
            binding!!.v.visibility = View.GONE
            binding!!.A.visibility = View.GONE
            ImageLoader.loadResource(binding!!.p, R.drawable.U4)
        } else {
            binding!!.w.visibility = View.VISIBLE
            binding!!.x.visibility = View.VISIBLE
            binding!!.z.visibility = View.VISIBLE
            binding!!.v.visibility = View.VISIBLE
            binding!!.A.visibility =
                if (UserManager.getInstance().getGameType() != 20) View.VISIBLE else View.GONE
            ImageLoader.loadResource(binding!!.p, R.drawable.R4)
        }
    }

    /**
     * Note the icon mapping is the reverse of setPanelState's: on loads U4 and off loads R4.
     */
    fun setSwitchState(on: Boolean) {
        binding!!.q.isSelected = on
        ImageLoader.loadResource(
            binding!!.q,
            if (on) R.drawable.U4 else R.drawable.R4
        )
        if (btnAdapter != null) {
            btnAdapter!!.refresh(UserManager.getInstance().getGameType(), on)
        }
    }

    @Synchronized
    open fun onCountdownTick(index: Int) {}

    private fun registerFrameListener() {
        // Removing first keeps repeated startGame calls from registering this listener twice. A
        // failure in removal is printed and ignored. The scale of 1f asks for full-size frames.
        try {
            binding!!.G.removeFrameListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding!!.G.addFrameListener(this, 1f)
    }

    /**
     * 0 means the next frame should be saved; 1 means this session's frame is already taken.
     */
    private var frameCaptured = 0
    override fun onFrame(bitmap: Bitmap?) {
        // The flag is set before saving, so later frames are skipped even if saving throws.
        // Removal is posted to the UI thread, and binding?. covers destruction in between.
        if (frameCaptured == 0) {
            frameCaptured = 1
            try {
                val outputPath = UserUtils.saveBitmap(this, sessionId, bitmap, binding!!.t)
                // An empty path from saveBitmap means nothing was saved, so compression is
                // skipped.
                if (!TextUtils.isEmpty(outputPath)) {
                    compressAndUpload(outputPath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                runOnUiThread(Runnable { binding?.G?.removeFrameListener(this) })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun compressAndUpload(outputPath: String) {
        // ignoreBy(100) makes Luban leave files under 100 KB uncompressed. On a compression error,
        // the uncompressed file is passed on, so onImageUploaded receives a file in both outcomes.
        Luban.with(this)
            .ignoreBy(100)
            .load(outputPath)
            .setCompressListener(object : CompressListener {
                override fun onStart() {}
                override fun onSuccess(file: File) {
                    onImageUploaded(file)
                }

                override fun onError(e: Throwable) {
                    onImageUploaded(File(outputPath))
                }
            })
            .launch()
    }

    open fun onImageUploaded(file: File?) {}

    /**
     * Dismisses whichever cached dialogs are showing once finishing starts. Settings and score
     * picker are handled in onPause instead.
     */
    override fun finish() {
        super.finish()
        if (startDialog != null && startDialog!!.isShowing) {
            startDialog!!.dismiss()
        }
        if (scoreResultDialog != null && scoreResultDialog!!.isShowing) {
            scoreResultDialog!!.dismiss()
        }
        if (zeroScoreDialog != null && zeroScoreDialog!!.isShowing) {
            zeroScoreDialog!!.dismiss()
        }
        if (dareDialog != null && dareDialog!!.isShowing) {
            dareDialog!!.dismiss()
        }
        if (dareResultDialog != null && dareResultDialog!!.isShowing) {
            dareResultDialog!!.dismiss()
        }
        if (coinDialog != null && coinDialog!!.isShowing) {
            coinDialog!!.dismiss()
        }
        if (menuDialog != null && menuDialog!!.isShowing) {
            menuDialog!!.dismiss()
        }
        if (confirmDialog != null && confirmDialog!!.isShowing) {
            confirmDialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // D is resumed here and paused in onPause, following the activity's visibility.
        binding!!.D.resume()
    }

    override fun onPause() {
        super.onPause()
        binding!!.D.pause()
        if (settingDialog != null && settingDialog!!.isShowing) {
            settingDialog!!.dismiss()
        }
        if (scorePickerDialog != null && scorePickerDialog!!.isShowing) {
            scorePickerDialog!!.dismiss()
        }
    }

    override fun onBackPressed() {
        // While playing, back goes through onExit's confirmation dialog instead of closing the
        // screen.
        if (isPlaying()) {
            onExit()
        } else {
            super.onBackPressed()
        }
    }

    @Synchronized
    private fun startTimerDelayed(position: Int) {
        showLoading()
        startGame(0)
        binding!!.H.postDelayed({
            hideLoading()
            onCountdownTick(position)
        }, 1000)
    }

    /**
     * Used as l's max for states 1 and 2, then zeroed after each resume. It must be set again
     * before the next resume, or those states get a max of 0.
     */
    var timerLimit = 0

    /**
     * Acts only while l is stopped. State 0 gets a max of 360 and shows n, state 1 uses timerLimit
     * with n shown, and state 2 uses timerLimit with n hidden. Any other state keeps its max.
     */
    private fun resumeTimer() {
        if (!binding!!.l.isRunning()) {
            when (binding!!.l.getState()) {
                0 -> {
                    binding!!.n.visibility = View.VISIBLE
                    binding!!.l.setMax(360)
                }
                1 -> {
                    binding!!.n.visibility = View.VISIBLE
                    binding!!.l.setMax(timerLimit)
                }
                2 -> {
                    binding!!.n.visibility = View.INVISIBLE
                    binding!!.l.setMax(timerLimit)
                }
            }
            timerLimit = 0
            setTimerRunning(true)
            binding!!.l.setExitSelected(true)
            binding!!.l.start()
        }
    }

    fun isOpen(): Boolean {
        // The network check comes first, so only the first failing condition produces a toast.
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

    @Synchronized
    private fun showStartDialog(type: Int) {
        if (startDialog == null) {
            startDialog = AdDialog(this,
                { dialog: Dialog? ->
                    if (isOpen()) {
                        startTimerDelayed(1)
                        dialog?.dismiss()
                    }
                },
                { dialog: Dialog? ->
                    resumeTimer()
                    dialog?.dismiss()
                })
        }
        if (type == 0) {
            if (startDialog != null && !startDialog!!.isShowing()) {
                startDialog!!.showSettling()
            }
        }
    }

    private fun enableTimer() {
        setTimerRunning(true)
    }

    /**
     * A max of 20 makes the next stop-timer callback skip the confirm branch, since that branch
     * needs a max above 20.
     */
    private fun startCountdown() {
        binding!!.l.setMax(20)
        enableTimer()
        startTimerDelayed(3)
    }

    private var confirmDialog: StopTimerDialog? = null

    @Synchronized
    private fun showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = StopTimerDialog(this, object : StopTimerDialog.StopTimerListener {
                override fun onLeftClick(dialog: StopTimerDialog) {
                    setTimerRunning(false)
                    dialog.dismiss()
                }

                override fun onRightClick(dialog: StopTimerDialog) {
                    dialog.dismiss()
                    resumeCountdown()
                }
            }
            )
        }
        if (confirmDialog != null && !confirmDialog!!.isShowing) {
            confirmDialog!!.startCountdown()
        }
    }

    private fun resumeCountdown() {
        startCountdown()
    }

    /**
     * True always refreshes l. False refreshes only in state 0, and in any other state the call
     * has no effect.
     */
    fun setTimerRunning(isRunning: Boolean) {
        if (isRunning) {
            binding!!.l.refresh()
        } else if (binding!!.l.getState() == 0) {
            binding!!.l.refresh()
        }
    }

    /**
     * Acts only while l is running. It returns l to state 0, hides n and clears the exit selection
     * before stopping.
     */
    private fun resetTimer() {
        if (binding!!.l.isRunning()) {
            binding!!.l.setState(0)
            setTimerRunning(false)
            binding!!.n.visibility = View.INVISIBLE
            binding!!.l.setExitSelected(false)
            binding!!.l.stop()
        }
    }

    /**
     * Four cases. A null player or one with an empty userId is a free seat: P and the tip show,
     * the timer resets and pending messages flush. Another user's id shows O and that player's
     * card tip and resets the timer. This user's id selects J, which makes isPlaying true, shows B
     * and e, hides the tip and resumes the timer.
     */
    fun updatePlayUser(userBaseBean: DeviceUserBaseBean) {
        // 当前玩家
        val playerUser = userBaseBean.getPlayUserBean(seatIndex)
        if (playerUser == null ||
            TextUtils.isEmpty(playerUser.userId)
        ) {
            // 设置为空闲中
            UserManager.getInstance().setPlayUser(null, null, null)
        } else {
            // 记录玩家信息
            UserManager.getInstance()
                .setPlayUser(playerUser.userId, playerUser.userNick, playerUser.userImage)
        }
        // 绑定玩家信息
        binding!!.s.setPlayUser(playerUser)
        // The null and empty-userId branches apply identical view state.
        if (playerUser == null) {
            binding!!.O.visibility = View.INVISIBLE
            binding!!.P.visibility = View.VISIBLE
            binding!!.J.isSelected = false
            binding!!.I.visibility = View.INVISIBLE
            binding!!.B.visibility = View.INVISIBLE
            binding!!.e.visibility = View.INVISIBLE
            showTip(0)
            resetTimer()
            flushPending()
        } else if (TextUtils.isEmpty(playerUser.userId)) {
            binding!!.O.visibility = View.INVISIBLE
            binding!!.P.visibility = View.VISIBLE
            binding!!.J.isSelected = false
            binding!!.I.visibility = View.INVISIBLE
            binding!!.B.visibility = View.INVISIBLE
            binding!!.e.visibility = View.INVISIBLE
            showTip(0)
            resetTimer()
            flushPending()
        } else if (!TextUtils.equals(playerUser.userId, App.config.userId)) {
            binding!!.O.visibility = View.VISIBLE
            binding!!.P.visibility = View.INVISIBLE
            binding!!.J.isSelected = false
            binding!!.I.visibility =
                if (playerUser.cardIdOther == 0) View.INVISIBLE else View.VISIBLE
            binding!!.B.visibility = View.INVISIBLE
            binding!!.e.visibility = View.INVISIBLE
            showTip(playerUser.cardIdOther)
            resetTimer()
        } else {
            binding!!.O.visibility = View.INVISIBLE
            binding!!.P.visibility = View.INVISIBLE
            binding!!.J.isSelected = true
            binding!!.I.visibility =
                if (playerUser.cardIdOther != 0) View.VISIBLE else View.INVISIBLE
            binding!!.B.visibility = View.VISIBLE
            binding!!.e.visibility = View.VISIBLE
            hideTip()
            resumeTimer()
        }
    }

    /**
     * With no player or an empty userId, both images are hidden. Otherwise the avatar loads from
     * userImage with Oh as both placeholder and fallback, and an mHeadWear of 0 hides the overlay.
     * Any other value is loaded as a drawable resource.
     */
    private fun bindPlayerAvatar(
        playerUser: DeviceUserBean?,
        avatarView: CircleImageView,
        headYIVw: CircleImageView
    ) {
        if (playerUser == null || TextUtils.isEmpty(playerUser.userId)) {
            avatarView.visibility = View.INVISIBLE
            headYIVw.visibility = View.INVISIBLE
        } else {
            avatarView.visibility = View.VISIBLE
            ImageLoader.loadUrl(
                avatarView,
                playerUser.userImage,
                R.drawable.Oh,
                R.drawable.Oh
            )
            // 处理头像挂件
            if (playerUser.mHeadWear == 0) {
                headYIVw.visibility = View.INVISIBLE
            } else {
                headYIVw.visibility = View.VISIBLE
                ImageLoader.loadResource(
                    headYIVw,
                    playerUser.mHeadWear
                )
            }
        }
    }

    fun handleUserResult(userBaseBean: DeviceUserBaseBean) {
        // For ret 1, a non-empty mac that differs from UserManager's mac only shows a toast. An
        // empty mac is accepted. ret 1004 updates the player without refreshing l, and other codes
        // are ignored.
        if (userBaseBean.ret == 1) {
            if (!TextUtils.isEmpty(userBaseBean.mac)
                && !TextUtils.equals(userBaseBean.mac, UserManager.getInstance().getMac())
            ) {
                showToast(getString(R.string.e4))
            } else {
                updatePlayUser(userBaseBean)
                binding!!.l.refresh()
            }
        } else if (userBaseBean.ret == 1004) {
            updatePlayUser(userBaseBean)
        }
    }

    fun setStatusTexts(coin: String?, totalScore: String?) {
        binding!!.k.setTextValue(coin)
        binding!!.j.setTextValue(totalScore)
    }

    /**
     * Ignored once finishing, and the exit dialog is closed first. dareFlag 1 opens a timed dialog
     * whose callback shows the duel dialog, dareFlag 2 shows the challenge result, and any other
     * flag shows a score dialog. An empty score shows nothing. A score of "12" uses ResultDialog
     * and "0" uses NoScoreDialog; both send an empty message when confirmed.
     */
    fun showCoinResult(resultBean: ScoreCoinBean) {
        if (isFinishing) {
            return
        }
        if (startDialog != null && startDialog!!.isShowing()) {
            startDialog!!.dismiss()
        }
        if (resultBean.dareFlag == 1) {
            // 挑战
            dareResult = resultBean
            if (dareDialog == null) {
                // The dialog is created once, so this callback reads the latest dareFlag-1 result.
                dareDialog = TimerDialog(this) {
                    dareResult?.let { showCoinDialog(it) }
                }
            }
            if (dareDialog != null && !dareDialog!!.isShowing) {
                dareDialog!!.showWithTimer()
            }
        } else if (resultBean.dareFlag == 2) {
            // 挑战结果
            if (dareResultDialog == null) {
                dareResultDialog = MacChallengeDialog(this)
            }
            if (dareResultDialog != null && !dareResultDialog!!.isShowing) {
                dareResultDialog!!.showWithTimer()
            }
        } else {
            if (TextUtils.isEmpty(resultBean.score)) {
                return
            }
            if (NumberUtils.toDouble(resultBean.score, 0) > 0) {
                if (scoreResultDialog == null) {
                    scoreResultDialog = ResultDialog(
                        this,
                        null
                    ) { dialog: Dialog? ->
                        sendMessage("")
                        dialog?.dismiss()
                    }
                }
                if (scoreResultDialog != null && !scoreResultDialog!!.isShowing) {
                    scoreResultDialog!!.showMessage(resultBean.score)
                }
            } else {
                if (zeroScoreDialog == null) {
                    zeroScoreDialog = NoScoreDialog(this,
                        null,
                        { dialog: Dialog ->
                            sendMessage("")
                            dialog.dismiss()
                        }
                    )
                }
                if (zeroScoreDialog != null && !zeroScoreDialog!!.isShowing()) {
                    zeroScoreDialog!!.showDialog()
                }
            }
        }
    }

    /**
     * Built once with the first result's listener. When its timer stops, the dialog closes and the
     * activity finishes unless it is already finishing.
     */
    private fun showCoinDialog(resultBean: ScoreCoinBean) {
        if (coinDialog == null) {
            coinDialog = DuelStarDialog(this, 0,
                object : DuelStarDialog.Listener {
                    override fun onTimerStop(dialog: DuelStarDialog) {
                        dialog.dismiss()
                        if (!isFinishing) {
                            finish()
                        }
                    }
                }
            )
        }
        if (coinDialog != null && !coinDialog!!.isShowing) {
            coinDialog!!.showScore(resultBean)
        }
    }

    /**
     * After the tip is hidden, a non-admin user who is not playing leaves the screen; admins stay.
     */
    fun onStopTimerClick() {
        hideTip()
        if (!isPlaying()) {
            if (!App.config.admin) {
                finish()
            }
        }
    }

    fun onTimerStopped() {
        // These are the same three branches as the l stop-timer listener in initViews.
        if (binding!!.l.isRunning() && binding!!.l.getState() == 0 && binding!!.l.getMax() > 20) {
            binding!!.l.setCurrent(25)
            showConfirmDialog()
        } else if (binding!!.l.isRunning() && UserUtils.isNetworkAvailable() && UserManager.getInstance()
                .isConnected()
        ) {
            startCountdown()
        } else {
            binding!!.l.setMax(39)
            setTimerRunning(true)
        }
    }

    private fun onExit() {
        // Playing users get the start dialog with type 0 as a confirmation; anyone else leaves at
        // once.
        if (isPlaying()) {
            showStartDialog(0)
        } else {
            finish()
        }
    }

    /**
     * ret 1 plays the win sound, updates the player and balances, sends status 2 for the special
     * game type, and calls startGame(1) unless mode is already 1. startTimerDelayed resets mode to
     * 0, so the next success starts a new session. 1001 opens the menu, 1002 and 1003 show toasts,
     * 1004 only updates the player, and other codes are ignored.
     */
    fun onResultReceived(userBaseBean: DeviceUserBaseBean) {
        when (userBaseBean.ret) {
            1 -> {
                playSuccessSound()
                // 玩家信息
                updatePlayUser(userBaseBean)
                // 更新余额和分值
                setStatusTexts(userBaseBean.coin, userBaseBean.totalScore)
                if (App.config.isSpecialGameType()) {
                    UserManager.getInstance().send(GameCommand.buildStatus(2))
                }
                if (mode != 1) {
                    startGame(1)
                }
            }
            1001 -> {
                showStartMenu()
            }
            1003 -> {
                showToast(getString(R.string.d4))
            }
            1004 -> {
                updatePlayUser(userBaseBean)
            }
            1002 -> {
                showToast(getString(R.string.c4))
            }
        }
    }

    override fun onDestroy() {
        // The view-owned resources are released while binding still exists. Clearing it afterwards
        // makes pending posted callbacks that check binding do nothing.
        if (soundPlayer != null) {
            soundPlayer!!.release()
        }
        if (binding != null) {
            binding!!.K.stopTimer()
            binding!!.l.stop()
            binding!!.D.release()
            binding!!.u.release()
        }
        binding = null
        AdManager.getInstance().releaseMsgAd()
        super.onDestroy()
        // The cached dialogs are destroyed after super.onDestroy, including the settings and score
        // picker dialogs that finish does not dismiss.
        if (startDialog != null) {
            startDialog!!.onDestroy()
        }
        if (scoreResultDialog != null) {
            scoreResultDialog!!.onDestroy()
        }
        if (zeroScoreDialog != null) {
            zeroScoreDialog!!.onDestroy()
        }
        if (dareDialog != null) {
            dareDialog!!.onDestroy()
        }
        if (dareResultDialog != null) {
            dareResultDialog!!.onDestroy()
        }
        if (coinDialog != null) {
            coinDialog!!.onDestroy()
        }
        if (menuDialog != null) {
            menuDialog!!.onDestroy()
        }
        if (settingDialog != null) {
            settingDialog!!.onDestroy()
        }
        if (scorePickerDialog != null) {
            scorePickerDialog!!.onDestroy()
        }
        if (confirmDialog != null) {
            confirmDialog!!.onDestroy()
        }
    }

    @Synchronized
    fun showSettingsDialog() {
        if (settingDialog == null) {
            settingDialog = GameSettingDialog(this, true
            ) { dialog: Dialog?, isHd: Boolean, isSound: Boolean, isFull: Boolean ->
                saveSettings(isHd, isSound, isFull)
                dialog?.dismiss()
            }
        }
        if (settingDialog != null && !settingDialog!!.isShowing) {
            settingDialog!!.showWithSetup()
        }
    }

    /**
     * The mapping is isSound to allGameOpen, which gates the win sound, isFull to allBtnOpen,
     * which gates the click sound, and isHd to allBgOpen, which joinStream reads.
     */
    fun saveSettings(
        isHd: Boolean,
        isSound: Boolean,
        isFull: Boolean
    ) {
        App.config.allGameOpen = isSound
        App.config.allBtnOpen = isFull
        App.config.allBgOpen = isHd
        // When HD is forced, the stream quality is not switched live, but the allBgOpen choice is still
        // stored.
        if (!App.config.isSpecialGameType()) {
            ConferenceManager.getInstance().setPublish(isHd)
        }
    }

    @Synchronized
    private fun showFeedbackDialog() {
        GameFeedbackDialog(this).showFeedback(
            UserManager.getInstance().getGameType(),
            UserManager.getInstance().getMac(),
            UserManager.getInstance().getDeviceName(),
            roomId,
            seatIndex.toString()
        )
    }

    @Synchronized
    private fun showWebDialog(url: String) {
        WebDialog(this).loadUrl(url)
    }

    /**
     * The flag is cleared before sending, so a sendMessage override that reaches this method again
     * does not send twice. In state 0 an empty message goes out; otherwise pendingMessage is sent.
     */
    private fun flushPending() {
        if (pendingFlag == 0) {
            return
        }
        resetPendingFlag()
        if (binding!!.l.getState() == 0) {
            sendMessage("")
        } else {
            sendMessage(pendingMessage)
        }
    }

    fun resetPendingFlag() {
        if (pendingFlag != 0) {
            pendingFlag = 0
        }
    }

    private fun showScorePicker() {
        // Built once, so the starting score is the one at first use. Picking 30 in seat 2 sends
        // GameCommand.buildScore(2, "30") through UserManager.
        if (scorePickerDialog == null) {
            val startScore = if (score.isNullOrEmpty()) "0" else score!!
            scorePickerDialog = ScorePickerDialog(this, startScore,
                object : ValueSelectedListener {
                    override fun onValueSelected(number: Int) {
                        // 设置积分
                        UserManager.getInstance().send(
                            GameCommand.buildScore(
                                seatIndex,
                                number.toString()
                            )
                        )
                    }
                }
            )
        }
        if (scorePickerDialog != null) {
            scorePickerDialog!!.showPicker()
        }
    }

    private fun showMenuOnExitClick() {
        // Position 6 opens the menu on its VIP tab.
        showMenu(6)
    }
}
