/*
 * The class drives a game room screen: it inflates the binding, wires click handlers in initViews,
 * and reacts to server results in handleJoinResult, handleSeatUpdate and showSettlement by showing
 * or hiding controls depending on who holds the play seat. The seated state lives only in the
 * selected flag of binding view A, which isSeated reads to gate exit, back press, feedback and
 * settings. Calling startSession resets frame capture, builds a sessionId and registers this as
 * frame listener, so onFrame saves one bitmap, compresses it and hands the file to onImageSaved.
 * Most dialogs are cached in fields on first use, dismissed in onPause or finish, and released in
 * onDestroy. Subclasses fill the open hooks such as takeScreenshot, startRecord, showTip,
 * onStateChanged and onImageSaved.
 */
package com.selrivel.mwbox.ui.game.ttq

import android.app.Dialog
import android.graphics.Bitmap
import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mvp.BasePresenter
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.game.DeviceLitBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.DeviceUserBean
import com.selrivel.mwbox.bean.game.GameBtnBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.databinding.ActivityGameTtqBinding
import com.selrivel.mwbox.dialog.admin.AdminDialog
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog
import com.selrivel.mwbox.dialog.other.WebDialog
import com.selrivel.mwbox.ui.game.tbj.adapter.GameBtnAdapter
import com.selrivel.mwbox.utils.ad.AdManager
import manager.GameCommand
import manager.UserManager
import app.deposit.GameDepositDialog
import app.dialog.tip.AdDialog
import app.dialog.tip.NoScoreDialog
import app.dialog.tip.ResultDialog
import app.dialog.tip.StopTimerDialog
import java.io.File
import owt.conference.ConferenceManager
import picker.ScorePickerDialog
import picker.ValueSelectedListener
import top.zibin.luban.Luban
import utils.AudioController
import utils.ImageLoader
import utils.NumberUtils
import utils.UserUtils
import compress.CompressListener
import org.webrtc.EglRenderer

/**
 * TTQ 游戏房间基类
 */
abstract class TtqBaseActivity<Presenter : BasePresenter<*>?> : BaseActivity<Presenter>(), EglRenderer.FrameListener {

    /**
     * Null before inflateView and again after onDestroy; code that can run late, such as
     * removeFrameCallback, reads it with ?. instead of requireBinding.
     */
    var binding: ActivityGameTtqBinding? = null
    var gameBtnAdapter: GameBtnAdapter? = null
    var soundPlayer: AudioController? = null
    /**
     * Seat index used to pick the play user from DeviceUserBaseBean, in the insertCoin command, in
     * the feedback dialog and in the label on A.
     */
    var playIndex = 0
    /**
     * Copied into j.max by resetProgress for states 1 and 2, then set back to 0 each time
     * resetProgress gets past its running check.
     */
    var maxProgress = 0
    /**
     * This class only ever clears it, through resetStateFlag or clearStateFlag.
     */
    var stateFlag = 0

    private var confirmDialog: AdDialog? = null
    private var menuDialog: GameDepositDialog? = null
    private var settingDialog: GameSettingDialog? = null

    private var coinDialog: ScorePickerDialog? = null
    private var scoreDialog: ResultDialog? = null
    private var noScoreDialog: NoScoreDialog? = null
    private var promptDialog: StopTimerDialog? = null

    /**
     * Built by startSession as userId and current millis joined by an underscore, and passed to
     * saveBitmap in onFrame.
     */
    var sessionId: String? = null
    /**
     * Holds the last mode given to startSession; handleJoinResult skips starting a new session
     * while it is 1.
     */
    var startMode = 0
    /**
     * 0 lets the next frame be saved, 1 blocks frames until startSession sets it back to 0.
     */
    private var frameSaved = 0

    var shareText: String? = ""
    /**
     * Set from the device bean in bindDevice; it seeds the coin picker and the menu dialog text,
     * but both are built only once, so later changes do not reach them.
     */
    var score: String? = "0"
    var roomId: String? = ""
    var roomNum: String? = ""
    var sfuToken: String? = ""

    /**
     * This throws NullPointerException before inflateView() or after onDestroy() clears
     * binding.
     */
    val requireBinding: ActivityGameTtqBinding
        get() = binding!!

    /**
     * Must run before any use of requireBinding, because it is what assigns binding.
     */
    override fun inflateView(): View {
        binding = ActivityGameTtqBinding.inflate(layoutInflater)
        return requireBinding.root
    }

    override fun initViews() {
        // Routes the hardware volume keys to the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC)
        soundPlayer = AudioController(this, R.raw.b, R.raw.d, R.raw.c)
        requireBinding.j.setup()
        requireBinding.s.start()

        requireBinding.v.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        gameBtnAdapter = GameBtnAdapter(1, this).apply {
            requireBinding.v.adapter = this
        }
        requireBinding.u.layoutManager = LinearLayoutManager(this)

        // Seat-dependent controls start hidden and A unselected, so isSeated() is false until
        // bindPlayUser marks this user as the play user.
        requireBinding.A.visibility = View.INVISIBLE
        requireBinding.A.isSelected = false
        requireBinding.x.visibility = View.INVISIBLE
        requireBinding.p.visibility = View.INVISIBLE
        requireBinding.r.visibility = View.INVISIBLE
        requireBinding.F.visibility = View.INVISIBLE
        requireBinding.B.visibility = View.INVISIBLE
        requireBinding.G.visibility = View.INVISIBLE
        requireBinding.k.visibility = View.INVISIBLE
        requireBinding.j.setExitSelected(false)
        requireBinding.z.visibility = View.INVISIBLE
        // v starts GONE with c shown; showBtnListView and showStartView swap these three views.
        requireBinding.v.visibility = View.GONE
        requireBinding.c.visibility = View.VISIBLE
        requireBinding.d.visibility = View.GONE

        ImageLoader.loadResource(requireBinding.e, R.drawable.m5)
        // b is visible only when the config has admin set.
        requireBinding.b.visibility = if (!App.getConfig().admin) View.GONE else View.VISIBLE

        requireBinding.b.setOnClickListener { onAdminClick() }
        requireBinding.c.setOnClickListener { showBtnListView() }
        requireBinding.d.setOnClickListener { showStartView() }
        gameBtnAdapter?.setOnItemClickListener { _, _, position ->
            onBtnItemClick(position)
        }

        requireBinding.q.setOnClickListener { onBackClick() }
        requireBinding.A.setOnClickListener { onLeaveClick() }
        requireBinding.B.setStopTimerListener { this.onStopTimer() }
        requireBinding.j.setStopTimerListener { this.onTimerStop() }
        requireBinding.G.setOnClickListener { onShareClick() }
        requireBinding.x.setOnClickListener { onCoinClick() }
        requireBinding.r.setOnClickListener { onRecordClick() }
        requireBinding.p.setOnClickListener { onScreenshotClick() }
        requireBinding.f.setOnClickListener { onMenuButtonClick() }
        requireBinding.g.setOnClickListener { onGameMenuClick() }
    }

    /**
     * The cast throws if the "device" extra is missing or of another type.
     */
    fun getDeviceLit(): DeviceLitBean {
        return intent.getSerializableExtra("device") as DeviceLitBean
    }

    /**
     * Empty hook run by onScreenshotClick after the click sound; startRecord below is the same for
     * the record button.
     */
    open fun takeScreenshot() {
    }

    open fun startRecord() {
    }

    /**
     * On ret 1 it plays the start sound, binds the seat, shows coin and score, and starts a
     * session in mode 1 unless startMode is already 1, so a repeated success does not reset frame
     * capture. 1001 opens the main menu, 1002 and 1003 show their messages, 1004 only rebinds the
     * seat, and any other code is ignored.
     */
    fun handleJoinResult(bean: DeviceUserBaseBean) {
        when (bean.ret) {
            1 -> {
                playSecondarySound()
                bindPlayUser(bean)
                showCoinAndScore(bean.coin, bean.totalScore)
                if (App.getConfig().isSpecialGameType()) {
                    UserManager.getInstance().sendCommand(GameCommand.mode(2))
                }
                if (startMode != 1) {
                    startSession(1)
                }
            }
            1001 -> showMainMenu()
            1002 -> showMessage(getString(R.string.c4))
            1003 -> showMessage(getString(R.string.d4))
            1004 -> bindPlayUser(bean)
        }
    }

    fun handleSeatUpdate(bean: DeviceUserBaseBean) {
        if (bean.ret == 1) {
            // A non-empty mac that differs from this device's mac only shows a message and skips
            // the rebind; an empty mac is handled as this device's.
            if (!TextUtils.isEmpty(bean.mac) && !TextUtils.equals(bean.mac, UserManager.getInstance().getMac())) {
                showMessage(getString(R.string.e4))
            } else {
                bindPlayUser(bean)
                requireBinding.j.refresh()
            }
        } else if (bean.ret == 1004) {
            bindPlayUser(bean)
        }
    }

    /**
     * Branches are tried in order. Running, state 0, max 30: current becomes 25 and the prompt
     * opens. Running, state 0, max 20: the first test fails, so with network and connection
     * startCountdown runs. Anything else sets max 39 and refreshes.
     */
    fun onTimerStop() {
        if (requireBinding.j.isRunning() && requireBinding.j.state == 0 && requireBinding.j.max > 20) {
            requireBinding.j.setCurrent(25)
            showPromptDialog()
        } else if (requireBinding.j.isRunning() && UserUtils.isNetworkAvailable() && UserManager.getInstance().isConnected()) {
            startCountdown()
        } else {
            requireBinding.j.max = 39
            updateTimer(true)
        }
    }

    /**
     * Maps arguments to config fields: liveMuted to allBgOpen, joinSound to allGameOpen,
     * clickSound to allBtnOpen; allGameOpen and allBtnOpen gate the two play*Sound methods, and
     * allBgOpen feeds joinSfuRoom.
     */
    fun saveSettings(liveMuted: Boolean, joinSound: Boolean, clickSound: Boolean) {
        App.getConfig().allGameOpen = joinSound
        App.getConfig().allBtnOpen = clickSound
        App.getConfig().allBgOpen = liveMuted
        // Special game types keep their publish setting unchanged here.
        if (!App.getConfig().isSpecialGameType()) {
            ConferenceManager.getInstance().setPublish(liveMuted)
        }
    }

    /**
     * Network is checked before connection, and each failure shows its own message, so at most one
     * message appears.
     */
    fun isOpen(): Boolean {
        if (!UserUtils.isNetworkAvailable()) {
            showMessage(getString(R.string.k9))
            return false
        } else if (!UserManager.getInstance().isConnected()) {
            showMessage(getString(R.string.x3))
            return false
        }
        return true
    }

    private fun onBackClick() {
        // isFastClick debounces; the back button and A both end in requestExit.
        if (!UserUtils.isFastClick()) {
            requestExit()
        }
    }

    private fun onLeaveClick() {
        if (!UserUtils.isFastClick()) {
            requestExit()
        }
    }

    private fun onCoinClick() {
        if (!UserUtils.isFastClick()) {
            // The click sound plays before the check, so it sounds even when the picker is
            // refused.
            playPrimarySound()
            // While j.state is 1 the coin picker is not opened and a toast shows instead.
            if (requireBinding.j.state == 1) {
                showToastRes(R.string.p2)
            } else {
                showCoinDialog()
            }
        }
    }

    private fun onShareClick() {
        if (!UserUtils.isFastClick()) {
            playPrimarySound()
            showTip(shareText)
        }
    }

    private fun onRecordClick() {
        if (!UserUtils.isFastClick()) {
            playPrimarySound()
            startRecord()
        }
    }

    private fun onScreenshotClick() {
        if (!UserUtils.isFastClick()) {
            playPrimarySound()
            takeScreenshot()
        }
    }

    private fun onMenuButtonClick() {
        if (!UserUtils.isFastClick()) {
            showMainMenu()
        }
    }

    private fun onGameMenuClick() {
        if (!UserUtils.isFastClick()) {
            openGameMenu()
        }
    }

    /**
     * A missing adapter or item returns before the debounce; type 19 opens bean.url, types 18 and
     * 3 need the seat, and other types do nothing.
     */
    private fun onBtnItemClick(position: Int) {
        val adapter = gameBtnAdapter ?: return
        val bean = adapter.getItem(position) ?: return
        if (UserUtils.isFastClick()) return
        when (bean.type) {
            19 -> {
                showWebDialog(bean.url)
            }
            18 -> {
                if (ensureSeated()) showFeedbackDialog()
            }
            3 -> {
                if (ensureSeated()) showSettingDialog()
            }
        }
    }

    private fun onAdminClick() {
        if (!UserUtils.isFastClick()) {
            AdminDialog(this).showDialog()
        }
    }

    /**
     * c and d are swapped so exactly one of them is visible, matching whether list v is shown.
     */
    private fun showBtnListView() {
        requireBinding.v.visibility = View.VISIBLE
        requireBinding.c.visibility = View.GONE
        requireBinding.d.visibility = View.VISIBLE
    }

    private fun showStartView() {
        requireBinding.v.visibility = View.GONE
        requireBinding.c.visibility = View.VISIBLE
        requireBinding.d.visibility = View.GONE
    }

    /**
     * Hook run by finishRound one second after beginRound, with 1 from the confirm dialog or 3
     * from startCountdown.
     */
    @Synchronized
    open fun onStateChanged(state: Int) {
    }

    /**
     * Seated users must confirm; others leave at once.
     */
    private fun requestExit() {
        if (isSeated()) {
            showConfirmDialog(0)
        } else {
            finish()
        }
    }

    /**
     * Hook run from the menu dialog's dismiss listener.
     */
    open fun onMenuClosed() {
    }

    private fun openGameMenu() {
        // Tab 6 makes showGameMenu call onVipTabClicked.
        showGameMenu(6)
    }

    open fun showTip(msg: String?) {
    }

    /**
     * True always refreshes j; false refreshes only when j.state is 0.
     */
    fun updateTimer(isOpen: Boolean) {
        if (isOpen) {
            requireBinding.j.refresh()
        } else if (requireBinding.j.state == 0) {
            requireBinding.j.refresh()
        }
    }

    /**
     * Does nothing unless j is running; state is set to 0 first so the updateTimer(false) call
     * does refresh.
     */
    private fun stopSeatTimer() {
        if (requireBinding.j.isRunning()) {
            requireBinding.j.setState(0)
            updateTimer(false)
            requireBinding.k.visibility = View.INVISIBLE
            requireBinding.j.setExitSelected(false)
            requireBinding.j.stop()
        }
    }

    fun playPrimarySound() {
        if (App.getConfig().allBtnOpen) {
            soundPlayer?.playClick()
        }
    }

    fun playSecondarySound() {
        if (App.getConfig().allGameOpen) {
            soundPlayer?.playStart()
        }
    }

    /**
     * Built once; its callback saves the choices through applySettings and dismisses it, and the
     * not-showing check keeps repeated taps from reopening it.
     */
    @Synchronized
    fun showSettingDialog() {
        if (settingDialog == null) {
            settingDialog = GameSettingDialog(this, false) { dialog, liveMuted, joinSound, clickSound ->
                applySettings(dialog, liveMuted, joinSound, clickSound)
            }
        }
        val dialog = settingDialog ?: return
        if (!dialog.isShowing) {
            dialog.showWithSetup()
        }
    }

    @Synchronized
    private fun showFeedbackDialog() {
        // A new dialog each call, given game type, mac, device name, roomId and playIndex as text.
        GameFeedbackDialog(this).showFeedback(
                UserManager.getInstance().getGameType(),
                UserManager.getInstance().getMac(),
                UserManager.getInstance().getDeviceName(),
                roomId,
                playIndex.toString()
        )
    }

    @Synchronized
    private fun showWebDialog(msg: String) {
        WebDialog(this).loadUrl(msg)
    }

    fun pauseCountdownTimer() {
        // B's timer is reset only while B is visible.
        if (requireBinding.B.visibility == View.VISIBLE) {
            requireBinding.B.resetTimer()
        }
    }

    private fun resumeTimer() {
        updateTimer(true)
    }

    private fun resetProgress() {
        // A running j is left alone, and maxProgress keeps its value.
        if (requireBinding.j.isRunning()) return
        // Example: state 1 with maxProgress 15 shows k and sets max 15; state 0 always uses 360;
        // any other state keeps the old max but still starts j.
        when (requireBinding.j.state) {
            1 -> {
                requireBinding.k.visibility = View.VISIBLE
                requireBinding.j.max = maxProgress
            }
            2 -> {
                requireBinding.k.visibility = View.INVISIBLE
                requireBinding.j.max = maxProgress
            }
            0 -> {
                requireBinding.k.visibility = View.VISIBLE
                requireBinding.j.max = 360
            }
        }
        maxProgress = 0
        updateTimer(true)
        requireBinding.j.setExitSelected(true)
        requireBinding.j.start()
    }

    /**
     * The left button refreshes only in state 0 and closes; the right closes and restarts the
     * countdown; prompt.startCountdown runs only when it is not already showing.
     */
    @Synchronized
    private fun showPromptDialog() {
        if (promptDialog == null) {
            promptDialog = StopTimerDialog(this, object : StopTimerDialog.StopTimerListener {
                override fun onLeftClick(dialog: StopTimerDialog) {
                    updateTimer(false)
                    dialog.dismiss()
                }

                override fun onRightClick(dialog: StopTimerDialog) {
                    dialog.dismiss()
                    startCountdown()
                }
            })
        }
        val prompt = promptDialog ?: return
        if (prompt.isShowing) return
        prompt.startCountdown()
    }

    private fun startCountdown() {
        // With max at 20, the next onTimerStop fails the max > 20 test, so the prompt does not
        // reopen straight away.
        requireBinding.j.max = 20
        updateTimer(true)
        beginRound(3)
    }

    private fun restartCountdown() {
        startCountdown()
    }

    /**
     * startSession(0) resets sessionId and frame capture; finishRound is posted on y so it runs on
     * the UI thread after 1000 ms.
     */
    @Synchronized
    private fun beginRound(state: Int) {
        showLoading()
        startSession(0)
        requireBinding.y.postDelayed({
            finishRound(state)
        }, 1000L)
    }

    private fun finishRound(state: Int) {
        hideLoading()
        onStateChanged(state)
    }

    /**
     * Posted from onFrame and may run after onDestroy, hence the null-safe access.
     */
    private fun removeFrameCallback() {
        binding?.w?.removeFrameListener(this)
    }

    private fun showCoinDialog() {
        if (coinDialog == null) {
            // The start value is fixed when the picker is built; a null or empty score becomes
            // "0".
            val startScore = if (score.isNullOrEmpty()) "0" else score!!
            coinDialog = ScorePickerDialog(this, startScore, object : ValueSelectedListener {
                override fun onValueSelected(value: Int) {
                    // The chosen value is sent as text with this seat's playIndex.
                    UserManager.getInstance().sendCommand(GameCommand.insertCoin(playIndex, "" + value))
                }
            })
        }
        val dialog = coinDialog ?: return
        dialog.showPicker()
    }

    @Synchronized
    private fun showConfirmDialog(state: Int) {
        if (confirmDialog == null) {
            // The first callback starts a round, the second runs exitAfterConfirm.
            confirmDialog = AdDialog(
                    this,
                    { dialog -> startAfterConfirm(dialog) },
                    { dialog -> exitAfterConfirm(dialog) })
        }
        // Only state 0 shows the dialog, and only when it is not already showing.
        if (state == 0) {
            val confirm = confirmDialog ?: return
            if (!confirm.isShowing) {
                confirmDialog?.showSettling()
            }
        }
    }

    private fun exitAfterConfirm(dialog: Dialog?) {
        // resetProgress restarts j unless it is already running.
        resetProgress()
        dialog?.dismiss()
    }

    private fun startAfterConfirm(dialog: Dialog?) {
        // If network or connection is missing, isOpen shows a message and the dialog stays open.
        if (isOpen()) {
            beginRound(1)
            dialog?.dismiss()
        }
    }

    /**
     * Clears the tip with an empty string before closing; used by the no-score dialog, and
     * clearAndDismiss below by the result dialog.
     */
    private fun clearAndDismissPrompt(dialog: Dialog) {
        showTip("")
        dialog.dismiss()
    }

    private fun clearAndDismiss(dialog: Dialog?) {
        showTip("")
        dialog?.dismiss()
    }

    private fun ensureSeated(): Boolean {
        if (isSeated()) {
            return true
        }
        showToastRes(R.string.U3)
        return false
    }

    private fun applySettings(dialog: Dialog?, liveMuted: Boolean, joinSound: Boolean, clickSound: Boolean) {
        saveSettings(liveMuted, joinSound, clickSound)
        dialog?.dismiss()
    }

    /**
     * Removing first keeps repeated startSession calls from adding this listener twice; a failed
     * removal is logged and ignored.
     */
    private fun registerFrameListener() {
        try {
            requireBinding.w.removeFrameListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requireBinding.w.addFrameListener(this, 1f)
    }

    // Only the first frame after a session starts is saved
    override fun onFrame(bitmap: Bitmap?) {
        // The flag is set before saving, so a save that throws is not retried on later frames; an
        // empty saved path skips compression, and removing the listener is handed to the UI
        // thread.
        if (frameSaved == 0) {
            frameSaved = 1
            try {
                val saveBitmapUrl = UserUtils.saveBitmap(this, sessionId, bitmap, requireBinding.n)
                if (!TextUtils.isEmpty(saveBitmapUrl)) {
                    compressImage(saveBitmapUrl)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                runOnUiThread { removeFrameCallback() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun compressImage(path: String) {
        // ignoreBy(100) makes Luban skip files under 100 KB; either outcome ends in onImageSaved,
        // so it is called once per saved frame.
        Luban.with(this).ignoreBy(100).load(path).setCompressListener(object : CompressListener {
            override fun onSuccess(file: File) {
                onImageSaved(file)
            }

            override fun onError(e: Throwable) {
                // Fall back to the uncompressed file
                onImageSaved(File(path))
            }

            override fun onStart() {
            }
        }).launch()
    }

    /**
     * Hook that receives the compressed file, or the uncompressed one on error.
     */
    open fun onImageSaved(file: File?) {
    }

    fun resetStateFlag() {
        // Already 0 means no change and no tip update; otherwise the tip becomes empty in j.state
        // 0 and shareText in any other state.
        if (stateFlag == 0) return
        stateFlag = 0
        if (requireBinding.j.state == 0) {
            showTip("")
        } else {
            showTip(shareText)
        }
    }

    /**
     * Clears the flag without touching the tip.
     */
    fun clearStateFlag() {
        if (stateFlag != 0) {
            stateFlag = 0
        }
    }

    open fun showMainMenu() {
        // Tab 0 falls to the else branch and reloads the current tab.
        showGameMenu(0)
    }

    @Synchronized
    open fun showGameMenu(tabIndex: Int) {
        // Built once with the score and roomId current at that moment; its dismiss runs
        // onMenuClosed.
        if (menuDialog == null) {
            menuDialog = GameDepositDialog(this, false, "游戏_八戒娶亲_$score", roomId)
            menuDialog!!.setOnDismissListener {
                onMenuClosed()
            }
        }
        val dlg = menuDialog ?: return
        if (dlg.isShowing) {
            return
        }
        // Refreshes j first, but only when j.state is 0.
        updateTimer(false)
        when (tabIndex) {
            1 -> menuDialog?.onScoreTabClicked()
            6 -> menuDialog?.onVipTabClicked()
            else -> menuDialog?.reloadCurrentTab()
        }
    }

    fun bindPlayUser(bean: DeviceUserBaseBean) {
        // UserManager's play user is set, or cleared to nulls when the seat is empty, before the
        // views change.
        val playUserBean: DeviceUserBean? = bean.getPlayUserBean(playIndex)
        if (playUserBean != null && !playUserBean.userId.isNullOrEmpty()) {
            UserManager.getInstance().setPlayUser(playUserBean.userId, playUserBean.userNick, playUserBean.userImage)
        } else {
            UserManager.getInstance().setPlayUser(null, null, null)
        }
        requireBinding.m.setPlayUser(playUserBean)
        // Three cases: another user holds the seat, this user holds it (userId equals the config
        // userId), or it is empty; only the own case selects A, which makes isSeated() true.
        if (playUserBean != null && !playUserBean.userId.isNullOrEmpty()) {
            if (!TextUtils.equals(playUserBean.userId, App.getConfig().userId)) {
                requireBinding.F.visibility = View.VISIBLE
                requireBinding.G.visibility = View.INVISIBLE
                requireBinding.A.isSelected = false
                // z shows whenever cardIdOther is non-zero, and showTimer also shows B's card tip
                // for it.
                requireBinding.z.visibility = if (playUserBean.cardIdOther != 0) View.VISIBLE else View.INVISIBLE
                requireBinding.x.visibility = View.INVISIBLE
                requireBinding.r.visibility = View.INVISIBLE
                requireBinding.p.visibility = View.INVISIBLE
                showTimer(playUserBean.cardIdOther)
                stopSeatTimer()
            } else {
                requireBinding.F.visibility = View.INVISIBLE
                requireBinding.G.visibility = View.INVISIBLE
                requireBinding.A.isSelected = true
                requireBinding.z.visibility = if (playUserBean.cardIdOther != 0) View.VISIBLE else View.INVISIBLE
                requireBinding.x.visibility = View.VISIBLE
                requireBinding.r.visibility = View.VISIBLE
                requireBinding.p.visibility = View.VISIBLE
                hideTimer()
                // Starts j in this user's own seat unless it is already running.
                resetProgress()
            }
        } else {
            requireBinding.F.visibility = View.INVISIBLE
            requireBinding.G.visibility = View.VISIBLE
            requireBinding.A.isSelected = false
            requireBinding.z.visibility = View.INVISIBLE
            requireBinding.x.visibility = View.INVISIBLE
            requireBinding.r.visibility = View.INVISIBLE
            requireBinding.p.visibility = View.INVISIBLE
            showTimer(0)
            stopSeatTimer()
            // An empty seat also clears stateFlag and resets the tip.
            resetStateFlag()
        }
    }

    fun bindDevice(position: Int, item: DeviceLitBean) {
        // Stored for the coin picker and menu dialog, which read it only when they are first
        // built.
        score = item.score
        requireBinding.j.setMaxColumns(item.roomUserNum)
        requireBinding.j.bindViews(null, requireBinding.l)
        requireBinding.D.setFormatText(R.string.P2, score)
        requireBinding.E.setFormatText(R.string.P2, score)
        requireBinding.A.setFormatText(R.string.w3, playIndex)
        // Example: gameName "X" at position 2 shows "X_2P".
        requireBinding.y.setTextValue("${item.gameName}_${position}P")
        gameBtnAdapter?.refreshWithExtras(UserManager.getInstance().getGameType())
    }

    fun showSettlement(bean: ScoreCoinBean) {
        // Empty scores and a finishing activity are ignored; the confirm dialog is closed first.
        if (TextUtils.isEmpty(bean.score) || isFinishing) return
        confirmDialog?.takeIf { it.isShowing }?.dismiss()
        // A positive parsed score, such as "3.5", opens the result dialog with it; "0" or "-5"
        // opens the no-score dialog; each is reused and never shown twice at once.
        if (NumberUtils.toDouble(bean.score, 0) > 0.0) {
            if (scoreDialog == null) {
                scoreDialog = ResultDialog(this, null, { dialog ->
                    clearAndDismiss(dialog)
                })
            }
            val scoreDlg = scoreDialog ?: return
            if (scoreDlg.isShowing) return
            scoreDialog?.showMessage(bean.score)
        } else {
            if (noScoreDialog == null) {
                noScoreDialog = NoScoreDialog(this, null, { dialog ->
                    clearAndDismissPrompt(dialog)
                })
            }
            val noScoreDlg = noScoreDialog ?: return
            if (noScoreDlg.isShowing) return
            noScoreDialog?.showDialog()
        }
    }

    fun showTimer(state: Int) {
        // B's timer starts only when B becomes visible, so repeated calls do not restart it; a
        // non-zero state shows the card tip on every call.
        if (requireBinding.B.visibility != View.VISIBLE) {
            requireBinding.B.setVisibility(View.VISIBLE)
            requireBinding.B.startTimer()
        }
        if (state != 0) {
            requireBinding.B.showCardTip()
        }
    }

    private fun hideTimer() {
        if (requireBinding.B.visibility == View.VISIBLE) {
            requireBinding.B.setVisibility(View.INVISIBLE)
            requireBinding.B.stopTimer()
        }
    }

    fun showCoinAndScore(coin: String?, totalScore: String?) {
        requireBinding.i.setTextValue(coin)
        requireBinding.h.setTextValue(totalScore)
    }

    override fun onBackPressed() {
        // Seated users go through the confirm dialog instead of closing.
        if (isSeated()) {
            requestExit()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        requireBinding.t.resume()
    }

    override fun onPause() {
        super.onPause()
        requireBinding.t.pause()
        // Only the setting and coin dialogs are closed on pause; the others stay.
        settingDialog?.takeIf { it.isShowing }?.dismiss()
        coinDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun finish() {
        super.finish()
        // Closes the five other cached dialogs if they are showing.
        confirmDialog?.takeIf { it.isShowing }?.dismiss()
        scoreDialog?.takeIf { it.isShowing }?.dismiss()
        noScoreDialog?.takeIf { it.isShowing }?.dismiss()
        menuDialog?.takeIf { it.isShowing }?.dismiss()
        promptDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onDestroy() {
        // Views and sound are released before binding is cleared; after this requireBinding
        // throws.
        soundPlayer?.release()
        binding?.let {
            it.t.release()
            it.o.release()
            it.B.release()
            it.j.stop()
        }
        binding = null
        AdManager.getInstance().releaseMsgAd()
        super.onDestroy()
        confirmDialog?.onDestroy()
        scoreDialog?.onDestroy()
        noScoreDialog?.onDestroy()
        menuDialog?.onDestroy()
        settingDialog?.onDestroy()
        coinDialog?.onDestroy()
        promptDialog?.onDestroy()
    }

    fun onStopTimer() {
        hideTimer()
        // Called from B's listener: users who are neither seated nor admin leave the room.
        if (!isSeated() && !App.getConfig().admin) {
            finish()
        }
    }

    fun isSeated(): Boolean {
        // Set only by initViews and bindPlayUser.
        return requireBinding.A.isSelected
    }

    fun joinSfuRoom(mLitBean: DeviceLitBean) {
        // Special game types always pass true for the publish flag; others pass allBgOpen.
        ConferenceManager.getInstance().join(requireBinding.w,
                if (App.getConfig().isSpecialGameType()) true else App.getConfig().allBgOpen,
                mLitBean.mSfuIp,
                mLitBean.mSfuName,
                mLitBean.mSfuPwd,
                mLitBean.mSfuTokenUrl,
                sfuToken)
    }

    fun startSession(mode: Int) {
        frameSaved = 0
        startMode = mode
        // Example: userId "u7" at millis 12345 gives "u7_12345".
        sessionId = String.format("%1s_%2s", App.getConfig().userId, System.currentTimeMillis().toString())
        // Must run after frameSaved is reset so the first new frame gets saved.
        registerFrameListener()
    }

}
