/*
 * Runs the shared screen of a game room around one view binding, which requireBinding hands out
 * from inflateView until onDestroy clears it. Most controls go through a fast-click guard and then
 * either act here or call open hooks that subclasses fill in, such as onRoomStart, onBetChanged,
 * onCommand and updateSeat. Server replies enter through onDeviceResult and onDeviceUpdate. Both
 * call onPlayerInfo, which sets b0's selected state; isRoomOpen reads that state, so it decides
 * which controls show and which actions are allowed. Dialogs are built on first use and reused,
 * and conference publishing is switched through enablePublish and disablePublish.
 */
package com.selrivel.mwbox.ui.game.tbj.video

import app.dialog.card.AmountDialog
import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cache.CacheDirUtils
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.game.DeviceLitBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.GameBtnBean
import com.selrivel.mwbox.bean.sh.TbjMsgBean
import com.selrivel.mwbox.databinding.ActivityGameTbjBinding
import com.selrivel.mwbox.dialog.admin.AdminDialog
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog
import com.selrivel.mwbox.dialog.other.WebDialog
import com.selrivel.mwbox.ui.game.tbj.adapter.GameBtnAdapter
import com.selrivel.mwbox.utils.ad.AdManager
import com.selrivel.mwbox.widget.GameAt2View
import app.deposit.GameDepositDialog
import manager.GameCommand
import manager.UserManager
import mvp.BasePresenter
import owt.conference.ConferenceManager
import seat.SeatSelectDialog
import app.dialog.tip.AdDialog
import app.dialog.tip.NoScoreDialog
import app.dialog.tip.ResultDialog
import top.zibin.luban.Luban
import utils.ActivityUtils
import utils.AudioController
import utils.ImageLoader
import utils.NumberUtils
import utils.UserUtils

/**
 * 投币机房间的通用基类，负责 UI 初始化和SFU 发布流程。
 */
abstract class TbjBaseActivity<P : BasePresenter<*>> : BaseActivity<P>() {

    /**
     * Built on first use by showResultDialog and reused after that; finish dismisses them and
     * onDestroy destroys them.
     */
    private var resultDialog: ResultDialog? = null
    private var noScoreDialog: NoScoreDialog? = null
    /**
     * Written only through setPlayingState. While it is true, selections from e are not passed to
     * onBetChanged, and the h button skips its auto-running check.
     */
    private var isPlaying = false
    /**
     * Set in inflateView and cleared in onDestroy; requireBinding throws while it is null.
     */
    var binding: ActivityGameTbjBinding? = null
    var audioController: AudioController? = null
    var btnAdapter: GameBtnAdapter? = null
    /**
     * refreshExitProgress uses this as v's max for every state except 0 and then resets it to 0,
     * so callers must set it again before each call.
     */
    var countdown = 0
    /**
     * A non-zero count means a command is waiting; pendingFlush sends it once and zeroes the
     * count, while clearPendingCount zeroes it without sending.
     */
    var pendingCount = 0
    /**
     * Chooses which player onPlayerInfo reads, and is shown in the room label, the b0 text and the
     * feedback dialog.
     */
    var seatIndex = 0
    /**
     * Lets enablePublish skip a repeated setPublish(true); disablePublish always clears it.
     */
    var isPublishing = false
    private var seatSelectDialog: SeatSelectDialog? = null
    private var depositDialog: GameDepositDialog? = null
    private var settingDialog: GameSettingDialog? = null
    private var amountDialog: AmountDialog? = null
    private var adDialog: AdDialog? = null
    var deviceId: String? = ""
    var deviceKey: String? = ""
    /**
     * Passed as the room argument to ConferenceManager.join in joinSfuRoom.
     */
    var sfuRoomId: String? = ""
    /**
     * showCardText turns an empty value into "0". This text is the command sent by i0 and by
     * pendingFlush when v is not in state 0, and canAffordBet reads it as the available amount
     * when v is in state 1.
     */
    var cardText: String? = ""

    /**
     * 积分
     */
    var score: String? = "0"

    /**
     * Last coin total seen by updateCoin. Because it starts at "0", the first non-empty update
     * only stores a value and shows no gain.
     */
    var coinValue: String? = "0"

    /**
     * 押注
     */
    var betIndex = 10
    /**
     * Passed to the feedback dialog on every call, but the deposit dialog reads it only once, when
     * it is first built.
     */
    var messageText: String? = ""

    /**
     * Must run before any requireBinding call, because it stores the binding that every other
     * method reaches through requireBinding.
     */
    override fun inflateView(): View {
        binding = ActivityGameTbjBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    override fun initViews() {
        ActivityUtils.initStatusBar(this)
        ActivityUtils.fitStatusBar(this, requireBinding().k0)
        setVolumeControlStream(AudioManager.STREAM_MUSIC)
        // Each play helper below checks a config switch before calling this controller:
        // allGameOpen for the start and win sounds, allBtnOpen for clicks.
        audioController = AudioController(this, R.raw.b, R.raw.d, R.raw.c)

        // 初始所有状态
        requireBinding().v.setup()
        // Hides the seat-dependent views and clears b0's selection, so isRoomOpen returns false
        // until onPlayerInfo finds the current user on the seat.
        requireBinding().K.start()
        requireBinding().b0.setVisibility(View.INVISIBLE)
        requireBinding().b0.setSelected(false)
        requireBinding().g.setVisibility(View.INVISIBLE)
        requireBinding().p.setVisibility(View.GONE)
        requireBinding().h0.setVisibility(View.INVISIBLE)
        requireBinding().d0.setVisibility(View.INVISIBLE)
        requireBinding().i0.setVisibility(View.INVISIBLE)
        requireBinding().y.setVisibility(View.INVISIBLE)
        requireBinding().v.setExitSelected(false)
        requireBinding().a0.setVisibility(View.INVISIBLE)
        ImageLoader.loadResource(requireBinding().d, R.drawable.p5)
        ImageLoader.loadResource(requireBinding().c, R.drawable.o5)

        // Has no fast-click guard; each tap flips F's selection and refreshes the adapter with the
        // new follow flag.
        requireBinding().F.setOnClickListener { setFollowState(!requireBinding().F.isSelected()) }

        // 按钮列表
        requireBinding().X.setLayoutManager(LinearLayoutManager(this))
        btnAdapter = GameBtnAdapter(2, this)
        requireBinding().X.setAdapter(btnAdapter)
        // Type 3 opens settings and type 18 opens feedback, both only while the room is open. Type
        // 19 opens the item's url with no room check, and any other type does nothing. A missing
        // item returns before the fast-click check runs.
        btnAdapter?.setOnItemClickListener { _, _, position ->
            val bean = btnAdapter?.getItem(position) ?: return@setOnItemClickListener
            if (UserUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            when (bean.type) {
                3 -> if (ensureRoomOpen()) showGameSetting()
                18 -> if (ensureRoomOpen()) showFeedback()
                19 -> showWebPage(bean.url)
            }
        }

        requireBinding().b.setVisibility(if (App.getConfig().admin) View.VISIBLE else View.GONE)
        requireBinding().b.setOnClickListener {
            if (UserUtils.isFastClick()) {
                return@setOnClickListener
            }
            val dialog = AdminDialog(this)
            dialog.showDialog()
        }

        // 返回按钮
        requireBinding().J.setOnClickListener {
            if (UserUtils.isFastClick()) {
                return@setOnClickListener
            }
            // J and b0 share this path: it shows the exit dialog while the room is open and
            // finishes the activity otherwise.
            onExitRequested()
        }
        requireBinding().b0.setOnClickListener {
            if (UserUtils.isFastClick()) {
                return@setOnClickListener
            }
            onExitRequested()
        }

        // When d0's timer stops, the activity may close; see onRecoveryStopped.
        requireBinding().d0.setStopTimerListener { onRecoveryStopped() }

        // When v's timer stops, onExitTimeout chooses between restarting the exit flow and only
        // refreshing v.
        requireBinding().v.setStopTimerListener { onExitTimeout() }

        requireBinding().i0.setOnClickListener {
            if (UserUtils.isFastClick()) {
                return@setOnClickListener
            }
            playTapAudio()
            // Sends the current cardText as the command; it is "0" when showCardText was last
            // given an empty value.
            onCommand(cardText)
        }

        // 默认禁用
        setRoomEnabled(false)
        setCardSelected(false)
        // c0 starts unselected and hidden. Its stop listener is the only path in this class that
        // enables e, f, j and h again. It also marks c0 selected, which stops showTimeRefresh from
        // starting it again.
        requireBinding().c0.configure(true, 3, "%s", "")
        requireBinding().c0.setVisibility(View.GONE)
        requireBinding().c0.setStopTimerListener {
            setRoomEnabled(true)
            setCardSelected(true)
            requireBinding().c0.setVisibility(View.GONE)
            if (isRoomOpen()) {
                showToastRes(R.string.b4)
            }
        }

        // 开始
        requireBinding().f.setOnClickListener {
            if (UserUtils.isFastClick()) {
                return@setOnClickListener
            }
            playTapAudio()
            // While e is auto-running, this button stops it. Otherwise it checks three things in
            // order before calling onRoomStart: j and h are enabled (which needs c0's timer to
            // have finished), userLevel is at least 6, and the room is open.
            if (requireBinding().e.isAutoRunning()) {
                resetGameAt()
            } else {
                val enableState = requireBinding().j.isEnabled() && requireBinding().h.isEnabled()
                if (!enableState) {
                    showToast(getString(R.string.R2))
                    return@setOnClickListener
                }
                if (App.getConfig().userLevel < 6) {
                    showToast(getString(R.string.O5))
                    return@setOnClickListener
                }
                if (ensureRoomOpen()) {
                    onRoomStart()
                }
            }
        }

        // 押注
        requireBinding().e.setOnGameAtListener(object : GameAt2View.OnGameAtListener {
            // Every clear type is handled the same way: auto mode stops and the button text
            // resets.
            override fun onGameAtCleared(clearType: Int) {
                resetGameAt()
            }

            override fun onGameAtSelected(amount: Int) {
                // Selections made while playing are dropped instead of being passed on to
                // subclasses.
                if (!isPlaying) {
                    onBetChanged(amount)
                }
            }

            override fun onGameAtIdle(type: Int) {
            }
        })

        // 押注积分弹窗
        requireBinding().j.setOnClickListener {
            // Passes 500L as the fast-click window instead of the default one.
            if (UserUtils.isFastClick(500L)) {
                return@setOnClickListener
            }
            playTapAudio()
            showSeatSelect()
        }

        // 下注
        requireBinding().h.setOnClickListener {
            if (UserUtils.isFastClick()) {
                return@setOnClickListener
            }
            playTapAudio()
            // Outside play, a bet is refused while e is auto-running; during play this check is
            // skipped.
            if (!isPlaying && requireBinding().e.isAutoRunning()) {
                showToastRes(R.string.A3)
                return@setOnClickListener
            }
            // If e.getSt() is false, the bet is sent with no cooldown on h.
            if (!requireBinding().e.getSt()) {
                onBetChanged(betIndex)
                return@setOnClickListener
            }
            onBetChanged(betIndex)
            // h stays disabled for timeoutMillis(betIndex); with the default betIndex of 10, that
            // is 3000 ms.
            requireBinding().h.setEnabled(false)
            val margin = timeoutMillis(betIndex)
            requireBinding().h.postDelayed({
                // The callback can fire after onDestroy, when requireBinding would throw, so it
                // checks binding first.
                if (binding != null) {
                    requireBinding().h.setEnabled(true)
                }
            }, margin)
        }

        requireBinding().k.setOnClickListener {
            if (UserUtils.isFastClick()) {
                return@setOnClickListener
            }
            playTapAudio()
            onGameClick()
        }

        requireBinding().n.setOnClickListener {
            if (UserUtils.isFastClick()) {
                return@setOnClickListener
            }
            openDeposit()
        }

        requireBinding().s.setOnClickListener {
            if (UserUtils.isFastClick()) {
                return@setOnClickListener
            }
            openVipDeposit()
        }

        // The s entry starts visible because o starts selected; s is shown only while o is
        // selected.
        setBtnSelected(true)
        requireBinding().o.setOnClickListener {
            if (UserUtils.isFastClick()) {
                return@setOnClickListener
            }
            setBtnSelected(!requireBinding().o.isSelected())
        }
    }

    /**
     * Empty hook for subclasses.
     */
    open fun onGameClick() {}

    open fun onBetChanged(at: Int) {}

    /**
     * 下注按钮重新启用前的等待时间。
     */
    fun timeoutMillis(position: Int): Long = when (position) {
        // Each step adds 300 ms: a position n from 2 to 10 gives 300 × n ms, so 4 gives 1200. Any
        // other value, such as 1 or 11, gives 300.
        2 -> 600
        3 -> 900
        4 -> 1200
        5 -> 1500
        6 -> 1800
        7 -> 2100
        8 -> 2400
        9 -> 2700
        10 -> 3000
        else -> 300
    }.toLong()

    /**
     * Tab position 0 matches neither case in showDepositDialog, so the dialog reloads its current
     * tab.
     */
    open fun openDeposit() {
        showDepositDialog(0)
    }

    private fun openVipDeposit() {
        showDepositDialog(6)
    }

    /**
     * Sets F's selection and icon together, then refreshes the button list for the current game
     * type; onRoomInfo starts it as followed.
     */
    private fun setFollowState(isFollowed: Boolean) {
        requireBinding().F.setSelected(isFollowed)
        ImageLoader.loadResource(
            requireBinding().F,
            if (isFollowed) R.drawable.U4 else R.drawable.R4
        )
        btnAdapter?.refresh(UserManager.getInstance().getGameType(), isFollowed)
    }

    /**
     * Checks login first and then the connection, with a different toast for each failure; the
     * exit dialog's first action needs both to pass.
     */
    fun isOpen(): Boolean {
        if (!UserUtils.isLogin()) {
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
     * 房间已开放则返回 true，否则弹出提示并返回 false。
     */
    private fun ensureRoomOpen(): Boolean {
        if (isRoomOpen()) {
            return true
        }
        showToastRes(R.string.U3)
        return false
    }

    /**
     * Stops auto mode before passing type to updateSeat: startExit passes 2, and the exit dialog's
     * first action passes 1.
     */
    @Synchronized
    private fun onSeatUpdated(type: Int) {
        resetGameAt()
        updateSeat(type)
    }

    /**
     * score is read only when the dialog is first built; each later selection stores betIndex and
     * updates the i hint.
     */
    @Synchronized
    fun showSeatSelect() {
        if (seatSelectDialog == null) {
            seatSelectDialog = SeatSelectDialog(this, score.orEmpty().ifEmpty { "0" }, "1", object : SeatSelectDialog.OnSelectListener {
                override fun onBetSelected(index: Int) {
                    betIndex = index
                    setSeatHint(index.toString())
                }
            })
        }
        seatSelectDialog?.showDialog()
    }

    /**
     * 从intent中读取设备信息。
     */
    fun deviceFromIntent(): DeviceLitBean {
        // The activity must be started with a "device" extra of this type; otherwise the cast
        // throws.
        return intent.getSerializableExtra("device") as DeviceLitBean
    }

    /**
     * For ret 1, a non-empty device mac that differs from the user's mac only shows a toast.
     * Otherwise it refreshes the player, refreshes v, stops auto mode and shows the result. ret
     * 1004 only refreshes the player, and other codes are ignored.
     */
    fun onDeviceUpdate(deviceBean: DeviceUserBaseBean) {
        when (deviceBean.ret) {
            1 -> if (!TextUtils.isEmpty(deviceBean.mac)
                && !TextUtils.equals(deviceBean.mac, UserManager.getInstance().getMac())) {
                showToast(getString(R.string.e4))
            } else {
                onPlayerInfo(deviceBean)
                requireBinding().v.refresh()
                resetGameAt()
                showResultDialog(deviceBean)
            }

            1004 -> onPlayerInfo(deviceBean)
        }
    }

    /**
     * Dismisses whichever of the three dialogs is showing after the activity has been asked to
     * finish.
     */
    override fun finish() {
        super.finish()
        if (adDialog?.isShowing == true) {
            adDialog?.dismiss()
        }
        if (resultDialog?.isShowing == true) {
            resultDialog?.dismiss()
        }
        if (noScoreDialog?.isShowing == true) {
            noScoreDialog?.dismiss()
        }
    }

    /**
     * 有得分时展示中奖结果对话框，否则展示无分提示。
     */
    @Synchronized
    fun showResultDialog(deviceBean: DeviceUserBaseBean) {
        // An empty score returns early, but "0" still reaches the no-score branch. The ad dialog
        // is dismissed first so only one of these dialogs shows at a time.
        if (TextUtils.isEmpty(deviceBean.score) || isFinishing()) {
            return
        }
        if (adDialog?.isShowing == true) {
            adDialog?.dismiss()
        }
        // A score of "12.5" opens the result dialog with that text, while "0" opens the no-score
        // dialog. Confirming either one sends an empty command through onCommand.
        if (NumberUtils.toDouble(deviceBean.score, 0) > 0.0) {
            if (resultDialog == null) {
                resultDialog = ResultDialog(this, null) { dialog ->
                    onCommand("")
                    dialog?.dismiss()
                }
            }
            resultDialog?.let {
                if (!it.isShowing) {
                    it.showMessage(deviceBean.score)
                }
            }
        } else {
            if (noScoreDialog == null) {
                noScoreDialog = NoScoreDialog(this, null) { dialog ->
                    onCommand("")
                    dialog.dismiss()
                }
            }
            noScoreDialog?.let {
                if (!it.isShowing) {
                    it.showDialog()
                }
            }
        }
    }

    @Synchronized
    fun showAmountDialog(amount: Int) {
        // Built once and reused. Its callback starts e's auto mode with the first value and
        // betIndex, but only while the room is open.
        if (amountDialog == null) {
            // each auto round sends the bet, as a manual bet does; the picker's cost is only shown
            amountDialog = AmountDialog(this) { first, _ ->
                if (isRoomOpen()) {
                    updateGameAt(1, first, betIndex)
                }
            }
        }
        amountDialog?.let {
            if (!it.isShowing) {
                // Shows amount times score rounded to two places; for example, amount 5 and score
                // "0.2" show 1.
                it.showAmount(NumberUtils.round(NumberUtils.multiply(amount.toString(), score, 2), 2))
            }
        }
    }

    @Synchronized
    private fun showFeedback() {
        // A new feedback dialog is built on each call, using seatIndex as text and the current
        // messageText.
        val gameId = NumberUtils.parseInt(UserManager.getInstance().getGameId(), 12)
        GameFeedbackDialog(this).showFeedback(gameId, UserManager.getInstance().getMac(), UserManager.getInstance().getDeviceName(), messageText, seatIndex.toString())
    }

    @Synchronized
    private fun showWebPage(url: String) {
        // A new web dialog is built for every item click rather than reused.
        val dialog = WebDialog(this)
        dialog.loadUrl(url)
    }

    @Synchronized
    fun showGameSetting() {
        // Built once; saving applies the three switches through updateSettings and dismisses the
        // dialog.
        if (settingDialog == null) {
            settingDialog = GameSettingDialog(this, true) { dialog, liveSound, music, clickSound ->
                updateSettings(liveSound, music, clickSound)
                dialog?.dismiss()
            }
        }
        settingDialog?.let {
            if (!it.isShowing) {
                it.showWithSetup()
            }
        }
    }

    /**
     * allBgOpen changes publishing only when it flips. On to off calls disablePublish, off to on
     * calls enablePublish, and special game types skip both. Setting the same value again changes
     * nothing.
     */
    fun updateSettings(liveSound: Boolean, music: Boolean, clickSound: Boolean) {
        App.getConfig().allGameOpen = music
        App.getConfig().allBtnOpen = clickSound
        if (App.getConfig().allBgOpen) {
            App.getConfig().allBgOpen = liveSound
            if (!liveSound && !App.getConfig().isSpecialGameType()) {
                disablePublish()
            }
        } else {
            App.getConfig().allBgOpen = liveSound
            if (liveSound && !App.getConfig().isSpecialGameType()) {
                enablePublish()
            }
        }
    }

    /**
     * The dismiss listener is attached once, at construction, and forwards to the
     * onSettingDismissed hook. Position 1 opens the score tab, 6 the VIP tab, and any other value
     * reloads the current tab.
     */
    @Synchronized
    open fun showDepositDialog(position: Int) {
        if (depositDialog == null) {
            depositDialog = GameDepositDialog(this, true, titleText(), messageText)
            depositDialog?.setOnDismissListener {
                onSettingDismissed()
            }
        }
        depositDialog?.let {
            if (!it.isShowing) {
                // With false, v is refreshed only when its state is 0.
                setExitState(false)
                when (position) {
                    1 -> it.onScoreTabClicked()
                    6 -> it.onVipTabClicked()
                    else -> it.reloadCurrentTab()
                }
            }
        }
    }

    open fun onSettingDismissed() {}

    /**
     * Does nothing while allBgOpen is off or publishing is already on.
     */
    fun enablePublish() {
        if (App.getConfig().allBgOpen && !isPublishing) {
            isPublishing = true
            ConferenceManager.getInstance().setPublish(true)
        }
    }

    /**
     * Always calls setPublish(false), even when publishing was already off.
     */
    fun disablePublish() {
        isPublishing = false
        ConferenceManager.getInstance().setPublish(false)
    }

    fun playStartAudio() {
        if (App.getConfig().allGameOpen) {
            audioController?.playStart()
        }
    }

    fun playTapAudio() {
        if (App.getConfig().allBtnOpen) {
            audioController?.playClick()
        }
    }

    fun playNoticeAudio() {
        if (App.getConfig().allGameOpen) {
            audioController?.playWin()
        }
    }

    /**
     * While the room is open, back goes to the exit flow instead of closing the screen.
     */
    override fun onBackPressed() {
        if (isRoomOpen()) {
            onExitRequested()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Acts only while d0 is visible, so calling it again does nothing.
     */
    private fun hideExitView() {
        if (requireBinding().d0.getVisibility() == View.VISIBLE) {
            requireBinding().d0.setVisibility(View.INVISIBLE)
            requireBinding().d0.stopTimer()
        }
    }

    /**
     * Type 0 stops e's auto mode and restores its idle text.
     */
    fun resetGameAt() {
        updateGameAt(0, 0, 0)
    }

    /**
     * Enables or disables e, f, j and h together; the f button needs j and h enabled before it
     * will start.
     */
    fun setRoomEnabled(isRoomEnabled: Boolean) {
        requireBinding().e.setEnabled(isRoomEnabled)
        requireBinding().f.setEnabled(isRoomEnabled)
        requireBinding().j.setEnabled(isRoomEnabled)
        requireBinding().h.setEnabled(isRoomEnabled)
    }

    fun setCardSelected(isCardSelected: Boolean) {
        requireBinding().c0.setSelected(isCardSelected)
    }

    private fun onExitRequested() {
        if (isRoomOpen()) {
            showExitDialog(0)
        } else {
            finish()
        }
    }

    /**
     * Stops auto mode before anything else. The dialog's first action needs isOpen and then
     * updates the seat with 1, and stays open if isOpen fails. The second action restarts v
     * through refreshExitProgress. The dialog is shown only when position is 0 and it is not
     * already showing.
     */
    @Synchronized
    private fun showExitDialog(position: Int) {
        resetGameAt()
        if (adDialog == null) {
            adDialog = AdDialog(this, { dialog ->
                if (isOpen()) {
                    onSeatUpdated(1)
                    dialog?.dismiss()
                }
            }, { dialog ->
                refreshExitProgress()
                dialog?.dismiss()
            })
        }
        if (position == 0 && adDialog?.isShowing == false) {
            adDialog?.showResultPending()
        }
    }

    /**
     * If v is running in state 0, its current value is set to 25 and the exit restarts. If v is
     * running in another state and the user is logged in and connected, its max is set to 20 and
     * the exit restarts. Otherwise, only a non-zero state sets the max to 20, and v is refreshed
     * without leaving the seat.
     */
    fun onExitTimeout() {
        resetGameAt()
        if (requireBinding().v.isRunning() && requireBinding().v.getState() == 0) {
            requireBinding().v.setCurrent(25)
            startExit()
        } else if (requireBinding().v.isRunning() && UserUtils.isLogin() && UserManager.getInstance().isConnected()) {
            if (requireBinding().v.getState() != 0) {
                requireBinding().v.setMax(20)
            }
            startExit()
        } else {
            if (requireBinding().v.getState() != 0) {
                requireBinding().v.setMax(20)
            }
            setExitState(true)
        }
    }

    fun clearPendingCount() {
        if (pendingCount != 0) {
            pendingCount = 0
        }
    }

    /**
     * Resets d0's timer only while d0 is visible.
     */
    fun refreshExitTimer() {
        if (requireBinding().d0.getVisibility() == View.VISIBLE) {
            requireBinding().d0.resetTimer()
        }
    }

    /**
     * A type of 0 stops auto mode; any other type starts it with at and position.
     */
    fun updateGameAt(type: Int, at: Int, position: Int) {
        if (type == 0) {
            requireBinding().e.setButtonText(getString(R.string.H2))
            requireBinding().e.stopAuto()
        } else {
            requireBinding().e.setButtonText(getString(R.string.L2))
            requireBinding().e.startAuto(at, position)
        }
    }

    /**
     * Starts d0's timer only if d0 was hidden, so repeated calls do not restart it; a non-zero mac
     * also shows the card tip.
     */
    fun showCardTimer(mac: Int) {
        if (requireBinding().d0.getVisibility() != View.VISIBLE) {
            requireBinding().d0.setVisibility(View.VISIBLE)
            requireBinding().d0.startTimer()
        }
        if (mac != 0) {
            requireBinding().d0.showCardTip()
        }
    }

    /**
     * 未选中且隐藏时显示并启动计时器。
     */
    private fun showTimeRefresh() {
        if (!requireBinding().c0.isSelected() && requireBinding().c0.getVisibility() == View.GONE) {
            requireBinding().c0.setVisibility(View.VISIBLE)
            requireBinding().c0.startTimer()
        }
    }

    /**
     * 按当前状态刷新进度 UI 并启动计时。
     */
    private fun refreshExitProgress() {
        if (!requireBinding().v.isRunning()) {
            when (requireBinding().v.getState()) {
                0 -> {
                    requireBinding().y.setVisibility(View.VISIBLE)
                    requireBinding().D.setTextRes(R.string.g3)
                    requireBinding().D.setTextColorRes(R.color.J3)
                    requireBinding().x.setVisibility(View.GONE)
                    requireBinding().w.setVisibility(View.GONE)
                    requireBinding().B.setVisibility(View.GONE)
                    requireBinding().A.setVisibility(View.GONE)
                    requireBinding().v.setMax(90)
                }

                1 -> {
                    requireBinding().y.setVisibility(View.VISIBLE)
                    requireBinding().D.setTextRes(R.string.i3)
                    requireBinding().D.setTextColorRes(R.color.G3)
                    requireBinding().x.setVisibility(View.VISIBLE)
                    requireBinding().w.setVisibility(View.VISIBLE)
                    requireBinding().B.setVisibility(View.VISIBLE)
                    requireBinding().A.setVisibility(View.VISIBLE)
                    requireBinding().v.setMax(countdown)
                }

                else -> {
                    requireBinding().y.setVisibility(View.INVISIBLE)
                    requireBinding().v.setMax(countdown)
                }
            }
            // Reset here after use, so countdown applies to one start only.
            countdown = 0
            setExitState(true)
            requireBinding().v.setExitSelected(true)
            // Runs only when v was idle, so a running v is never restarted here.
            requireBinding().v.start()
        }
    }

    /**
     * Keeps o's icon and s's visibility in step with o's selection.
     */
    fun setBtnSelected(isBtnSelected: Boolean) {
        requireBinding().o.setSelected(isBtnSelected)
        if (isBtnSelected) {
            ImageLoader.loadResource(requireBinding().o, R.drawable.T4)
            requireBinding().s.setVisibility(View.VISIBLE)
        } else {
            ImageLoader.loadResource(requireBinding().o, R.drawable.S4)
            requireBinding().s.setVisibility(View.GONE)
        }
    }

    /**
     * true always refreshes v; false refreshes it only when v's state is 0.
     */
    fun setExitState(isExitState: Boolean) {
        if (isExitState) {
            requireBinding().v.refresh()
        } else if (requireBinding().v.getState() == 0) {
            requireBinding().v.refresh()
        }
    }

    /**
     * True only after the last onPlayerInfo found the current user on seatIndex, since only that
     * method sets b0 selected.
     */
    fun isRoomOpen(): Boolean = requireBinding().b0.isSelected()

    /**
     * The total is score times at. The available amount is cardText when v is in state 1, and u's
     * text otherwise, with "0" used for empty text. For example, score "2" and at 5 give 10, and
     * an available "12" passes.
     */
    fun canAffordBet(at: Int): Boolean {
        val total = NumberUtils.multiply(score.orEmpty().ifEmpty { "0" }, at.toString(), 0)
        val usedValue = if (requireBinding().v.getState() == 1) {
            if (!TextUtils.isEmpty(cardText)) cardText else "0"
        } else {
            if (!TextUtils.isEmpty(requireBinding().u.getTextNull())) {
                requireBinding().u.getTextNull()
            } else {
                "0"
            }
        }
        return NumberUtils.isGreaterOrEqual(usedValue, total)
    }

    /**
     * 隐藏卡片计时；不在房间内且非管理员时关闭页面。
     */
    fun onRecoveryStopped() {
        hideExitView()
        // Admins stay on the screen after losing the seat.
        if (!isRoomOpen() && !App.getConfig().admin) {
            finish()
        }
    }

    /**
     * Views and timers are released while the binding still exists. The binding is cleared before
     * super.onDestroy, so nothing after that line may call requireBinding.
     */
    override fun onDestroy() {
        audioController?.release()
        binding?.let {
            it.d0.stopTimer()
            it.v.stop()
            it.L.release()
            it.I.release()
            it.E.release()
        }
        binding = null
        AdManager.getInstance().releaseMsgAd()
        super.onDestroy()
        adDialog?.onDestroy()
        resultDialog?.onDestroy()
        noScoreDialog?.onDestroy()
        seatSelectDialog?.onDestroy()
        depositDialog?.onDestroy()
        settingDialog?.onDestroy()
    }

    /**
     * Pausing stops auto mode and closes the seat, deposit and settings dialogs; result, no-score
     * and exit dialogs stay open.
     */
    override fun onPause() {
        super.onPause()
        requireBinding().L.pause()
        resetGameAt()
        updateGifState(false)
        seatSelectDialog?.let { if (it.isShowing) it.dismiss() }
        depositDialog?.let { if (it.isShowing) it.dismiss() }
        settingDialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onResume() {
        super.onResume()
        requireBinding().L.resume()
        updateGifState(true)
    }

    /**
     * Starts or stops the GIF in view O; loads it when starting and no GifDrawable is set.
     * No-op if the view is hidden.
     */
    private fun updateGifState(shouldStart: Boolean) {
        if (requireBinding().O.getVisibility() != View.VISIBLE) {
            return
        }
        try {
            if (shouldStart) {
                if (requireBinding().O.getDrawable() != null && requireBinding().O.getDrawable() is GifDrawable) {
                    (requireBinding().O.getDrawable() as GifDrawable).start()
                } else {
                    ImageLoader.loadResource(requireBinding().O, R.drawable.D6)
                }
            } else if (requireBinding().O.getDrawable() != null && requireBinding().O.getDrawable() is GifDrawable) {
                (requireBinding().O.getDrawable() as GifDrawable).stop()
            }
        } catch (ignored: Exception) {
            // Errors from the drawable are printed and swallowed so that pause and resume always
            // finish.
            ignored.printStackTrace()
        }
    }

    /**
     * Does nothing when no command is pending. Otherwise it sends an empty command when v is in
     * state 0 and cardText in any other state.
     */
    private fun pendingFlush() {
        if (pendingCount == 0) {
            return
        }
        pendingCount = 0
        if (requireBinding().v.getState() == 0) {
            onCommand("")
        } else {
            onCommand(cardText)
        }
    }

    /**
     * Game types 12 and 18 get a fixed label followed by score, and other types get an empty
     * title; it is read once, when the deposit dialog is first built.
     */
    private fun titleText(): String {
        val gameId = UserManager.getInstance().getGameType()
        return when (gameId) {
            12 -> "游戏_仙果西游_" + score
            18 -> "游戏_灵宝西游_" + score
            else -> ""
        }
    }

    private fun exitFromTimer() {
        startExit()
    }

    /**
     * Refreshes v and then updates the seat with type 2, which also stops auto mode.
     */
    private fun startExit() {
        setExitState(true)
        onSeatUpdated(2)
    }

    /**
     * Acts only while v is running: it sets state 0, hides y, clears v's exit selection and stops
     * v.
     */
    private fun stopExit() {
        if (requireBinding().v.isRunning()) {
            requireBinding().v.setState(0)
            setExitState(false)
            requireBinding().y.setVisibility(View.INVISIBLE)
            requireBinding().v.setExitSelected(false)
            requireBinding().v.stop()
        }
    }

    private fun showExitProgress() {
        setExitState(true)
    }

    /**
     * Stores score and fills the labels from the room data. Hiding O makes updateGifState do
     * nothing from then on.
     */
    fun onRoomInfo(litBean: DeviceLitBean) {
        score = litBean.score
        requireBinding().v.setMaxColumns(litBean.roomUserNum)
        requireBinding().v.bindViews(null, requireBinding().C)
        requireBinding().w.setTextValue(cardText)
        requireBinding().Z.setTextValue("${litBean.gameName}_${seatIndex}P")
        requireBinding().f0.setFormatText(R.string.P2, score)
        requireBinding().g0.setFormatText(R.string.P2, score)
        // "10" matches the starting betIndex.
        setSeatHint("10")
        requireBinding().b0.setFormatText(R.string.w3, seatIndex)
        requireBinding().O.setVisibility(View.GONE)
        requireBinding().V.setVisibility(View.GONE)
        setFollowState(true)
    }

    fun setSeatHint(at: String) {
        requireBinding().i.setFormatText(R.string.F4, at)
    }

    open fun onCommand(s: String?) {}

    /**
     * Special game types always join with audio enabled; other types follow allBgOpen.
     */
    fun joinSfuRoom(litBean: DeviceLitBean) {
        val audioEnabled = if (App.getConfig().isSpecialGameType()) {
            true
        } else {
            App.getConfig().allBgOpen
        }
        ConferenceManager.getInstance().join(
            requireBinding().Y,
            audioEnabled,
            litBean.mSfuIp,
            litBean.mSfuName,
            litBean.mSfuPwd,
            litBean.mSfuTokenUrl,
            sfuRoomId
        )
    }

    /**
     * ret 1 plays the start sound, refreshes the player, resets cardText to "0" and updates the
     * coin totals. Special types also send command 2. ret 1001 opens the deposit dialog, 1002 and
     * 1003 show toasts, and 1004 only refreshes the player.
     */
    fun onDeviceResult(deviceBean: DeviceUserBaseBean) {
        when (deviceBean.ret) {
            1 -> {
                playStartAudio()
                onPlayerInfo(deviceBean)
                showCardText("")
                setCoinTexts(deviceBean.coin, deviceBean.totalScore)
                updateCoin(deviceBean.score)
                if (App.getConfig().isSpecialGameType()) {
                    UserManager.getInstance().sendCommand(GameCommand.build(2))
                }
            }

            1001 -> openDeposit()
            1002 -> showToastRes(R.string.c4)
            1003 -> showToastRes(R.string.d4)
            1004 -> onPlayerInfo(deviceBean)
            else -> {}
        }
    }

    /**
     * An empty score is ignored. With coinValue "100", a score of "150" shows "+50" on E and plays
     * the win sound while the room is open. A lower score, "0", or a stored "0" only updates
     * coinValue.
     */
    fun updateCoin(score: String?) {
        if (TextUtils.isEmpty(score)) {
            return
        }
        requireBinding().q.setTextValue(score)
        if (!TextUtils.isEmpty(coinValue) && !TextUtils.equals("0", coinValue)) {
            if (!TextUtils.equals("0", score)) {
                if (NumberUtils.isGreater(score, if (coinValue.isNullOrEmpty()) "0" else coinValue)) {
                    val difference = NumberUtils.subtract(score, if (coinValue.isNullOrEmpty()) "0" else coinValue, 0)
                    coinValue = score
                    requireBinding().E.showNum("+$difference")
                    if (isRoomOpen()) {
                        playNoticeAudio()
                    }
                    return
                }
            }
            coinValue = score
            return
        }
        coinValue = score
    }

    /**
     * An empty or null value becomes "0" and is shown on w.
     */
    fun showCardText(value: String?) {
        cardText = if (value.isNullOrEmpty()) "0" else value
        requireBinding().w.setTextValue(cardText)
    }

    @Synchronized
    open fun updateSeat(type: Int) {
    }

    /**
     * Has three outcomes. An empty seat hides the play controls, shows the d0 timer, stops the
     * exit and flushes any pending command. The current user on the seat opens the room and starts
     * v and c0. Another user on the seat hides the controls and shows d0 with that user's card id.
     */
    fun onPlayerInfo(deviceBean: DeviceUserBaseBean) {
        val deviceUserBean = deviceBean.getPlayUserBean(seatIndex)
        if (deviceUserBean != null && !deviceUserBean.userId.isNullOrEmpty()) {
            UserManager.getInstance().setPlayUser(deviceUserBean.userId, deviceUserBean.userNick, deviceUserBean.userImage)
        } else {
            UserManager.getInstance().setPlayUser(null, null, null)
        }
        requireBinding().H.setPlayUser(deviceUserBean)
        // Clearing b0 here makes isRoomOpen false for every later check.
        if (deviceUserBean == null || deviceUserBean.userId.isNullOrEmpty()) {
            requireBinding().h0.setVisibility(View.INVISIBLE)
            requireBinding().i0.setVisibility(View.VISIBLE)
            requireBinding().b0.setSelected(false)
            requireBinding().a0.setVisibility(View.INVISIBLE)
            requireBinding().g.setVisibility(View.INVISIBLE)
            requireBinding().h.setVisibility(View.INVISIBLE)
            requireBinding().k.setVisibility(View.INVISIBLE)
            requireBinding().p.setVisibility(View.GONE)
            showCardTimer(0)
            stopExit()
            pendingFlush()
            return
        }
        // Only this branch selects b0, which opens the room.
        if (TextUtils.equals(deviceUserBean.userId, App.getConfig().userId)) {
            requireBinding().h0.setVisibility(View.INVISIBLE)
            requireBinding().i0.setVisibility(View.INVISIBLE)
            requireBinding().b0.setSelected(true)
            requireBinding().a0.setVisibility(if (deviceUserBean.cardIdOther != 0) View.VISIBLE else View.INVISIBLE)
            requireBinding().g.setVisibility(View.VISIBLE)
            requireBinding().h.setVisibility(View.VISIBLE)
            requireBinding().k.setVisibility(View.VISIBLE)
            requireBinding().p.setVisibility(View.VISIBLE)
            hideExitView()
            refreshExitProgress()
            showTimeRefresh()
        } else {
            requireBinding().h0.setVisibility(View.VISIBLE)
            requireBinding().i0.setVisibility(View.INVISIBLE)
            requireBinding().b0.setSelected(false)
            requireBinding().a0.setVisibility(if (deviceUserBean.cardIdOther == 0) View.INVISIBLE else View.VISIBLE)
            requireBinding().g.setVisibility(View.INVISIBLE)
            requireBinding().h.setVisibility(View.INVISIBLE)
            requireBinding().k.setVisibility(View.INVISIBLE)
            requireBinding().p.setVisibility(View.GONE)
            showCardTimer(deviceUserBean.cardIdOther)
            stopExit()
        }
    }

    /**
     * u's text is the amount canAffordBet checks when v is not in state 1.
     */
    fun setCoinTexts(coin: String?, score: String?) {
        requireBinding().u.setTextValue(coin)
        requireBinding().t.setTextValue(score)
    }

    open fun showBannerGif(visible: Boolean) {
    }

    /**
     * Copies the three jackpot values and the total into Q, S, U and N.
     */
    fun setJackpot(deviceBean: TbjMsgBean) {
        requireBinding().Q.setTextValue(deviceBean.jp1)
        requireBinding().S.setTextValue(deviceBean.jp2)
        requireBinding().U.setTextValue(deviceBean.jp3)
        requireBinding().N.setTextValue(deviceBean.all)
    }

    open fun onDialogText(msg: String?) {
    }

    /**
     * Errors while deleting are printed and swallowed, so the second folder is skipped if deleting
     * the first one throws.
     */
    fun clearCache() {
        try {
            UserUtils.deleteDir(Luban.getImageCacheDir(this))
            UserUtils.deleteDir(CacheDirUtils.getCacheDir(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPlayingState(playing: Boolean) {
        isPlaying = playing
    }

    /**
     * Throws NullPointerException before inflateView and after onDestroy.
     */
    fun requireBinding(): ActivityGameTbjBinding = binding!!

    open fun onRoomStart() {}

}
