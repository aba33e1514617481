/*
 * Runs the shared screen for a family of seat-based streamed games. Subclasses send the actual
 * game commands by overriding the open hooks such as requestSeat, onStartAction, onModeAction and
 * onImageCompressed, while this class wires the buttons to those hooks and keeps the seat UI in
 * step. Server replies come in through handleSeatResult, handleRoomUpdate and showSettleResult.
 * updatePlayUser then decides from the seat's occupant whether the local user holds the seat,
 * toggles the views, and starts or stops the seat countdown held in nickText. Starting a round or
 * taking a seat calls startFrameCapture, which saves and compresses the next video frame and
 * passes it to onImageCompressed. binding is non-null only between inflateView and onDestroy.
 */
package com.selrivel.mwbox.ui.game.sf.sfdbz

import android.graphics.Bitmap
import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.selrivel.mwbox.databinding.ActivityGameSfdbzBinding
import com.selrivel.mwbox.dialog.admin.AdminDialog
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog
import com.selrivel.mwbox.dialog.other.WebDialog
import com.selrivel.mwbox.dialog.sh.rank.GameRankDialog
import com.selrivel.mwbox.ui.game.tbj.adapter.GameBtnAdapter
import com.selrivel.mwbox.utils.ad.AdManager
import com.selrivel.mwbox.widget.CircleImageView
import app.deposit.GameDepositDialog
import app.dialog.tip.AdDialog
import app.dialog.tip.DuelStarDialog
import app.dialog.tip.MacChallengeDialog
import app.dialog.tip.NoScoreDialog
import app.dialog.tip.ResultDialog
import app.dialog.tip.StopTimerDialog
import app.dialog.tip.TimerDialog
import manager.GameCommand
import manager.UserManager
import owt.conference.ConferenceManager
import picker.ScorePickerDialog
import picker.ValueSelectedListener
import utils.AudioController
import utils.ImageLoader
import utils.NumberUtils
import utils.UserUtils
import top.zibin.luban.Luban
import compress.CompressListener
import java.io.File
import org.webrtc.EglRenderer

/**
 * 游戏基类
 */
abstract class SfdbzBaseActivity<P : BasePresenter<*>> : BaseActivity<P>(),
    EglRenderer.FrameListener {
    /**
     * Score string from the device record, overwritten by setupDevice. Where it is parsed (price
     * labels, bet picker), null or empty is treated as "0"; buildGameTag appends it as is.
     */
    var score: String? = "0"
    /**
     * Passed as the last argument to ConferenceManager.join in connectStream.
     */
    var mediaKey: String? = ""
    /**
     * Handed to the deposit dialog when it is first built and to the feedback dialog on each
     * report.
     */
    var deviceId: String? = ""

    // 下注分数
    private var betDialog: ScorePickerDialog? = null
    /**
     * Built lazily by showGameMenu and reused for the activity's lifetime.
     */
    private var menuDialog: GameDepositDialog? = null

    /**
     * Capture mode from the last startFrameCapture call. scheduleStart sets 0 and a successful
     * seat result sets 1; handleSeatResult skips a new capture while it is already 1.
     */
    var mode = 0

    /**
     * A nonzero value marks a seat request to replay once updatePlayUser sees the seat empty.
     * handlePendingAction clears it before sending, so each flag causes at most one request.
     */
    var pendingAction = 0

    /**
     * Message given to requestSeat by the refresh button, and by a pending action when the seat
     * timer state is not 0.
     */
    var pendingMessage: String? = ""
    var binding: ActivityGameSfdbzBinding? = null
    var soundPlayer: AudioController? = null
    /**
     * File name base for the captured frame, built in startFrameCapture as userId, underscore,
     * current millis, for example "u7_123456".
     */
    var sessionId: String? = null
    /**
     * Seat this client plays. It picks the player out of DeviceUserBaseBean, tags bet commands,
     * fills the loading label and goes into feedback reports.
     */
    var seatIndex = 0
    /**
     * Cycled 1, 2, 3, 1 by nextMultiplier.
     */
    var multiplier = 1

    /**
     * Countdown maximum that startSeatTimer applies in timer states 1 and 2. Each start resets it
     * to 0, so it must be set again before the next start or the maximum becomes 0.
     */
    var maxValue = 0
    var btnAdapter: GameBtnAdapter? = null
    private var settingDialog: GameSettingDialog? = null
    private var quitDialog: AdDialog? = null
    private var scoreDialog: ResultDialog? = null
    private var zeroScoreDialog: NoScoreDialog? = null
    private var dareDialog: TimerDialog? = null
    private var dareResult: ScoreCoinBean? = null
    private var rewardDialog: MacChallengeDialog? = null
    private var coinDialog: DuelStarDialog? = null
    private var confirmDialog: StopTimerDialog? = null
    /**
     * 0 while a frame is awaited and 1 once onFrame has taken one. Later frames are ignored until
     * startFrameCapture resets it.
     */
    private var frameCaptured = 0

    /**
     * Non-null view of binding that throws once onDestroy has cleared it, which is why posted and
     * UI-thread code checks binding first.
     */
    val bind: ActivityGameSfdbzBinding
        get() = binding!!

    /**
     * Casts the "device" extra without a null check, so a missing extra throws instead of
     * returning null.
     */
    fun getDeviceBean(): DeviceLitBean {
        @Suppress("DEPRECATION")
        return intent.getSerializableExtra("device") as DeviceLitBean
    }

    override fun inflateView(): View {
        // Stores the binding before returning its root; every later bind access depends on this.
        binding = ActivityGameSfdbzBinding.inflate(layoutInflater)
        return binding!!.root
    }


    /**
     * Hook run on each dismissal of the deposit dialog, whichever tab was opened.
     */
    open fun onGameMenuDismissed() {}

    /**
     * Sets the seat-related views to their idle state, then routes each clickable view to a
     * private handler. Most handlers filter fast clicks, play the click sound and call an open
     * hook.
     */
    override fun initViews() {
        // 设置音频输出模式
        volumeControlStream = AudioManager.STREAM_MUSIC
        soundPlayer = AudioController(
            this, R.raw.b, R.raw.d,
            R.raw.c
        )
        //控件初始化
        bind.nickText.setup()
        bind.marqueeView.start()
        bind.loadingView.visibility = View.INVISIBLE
        bind.loadingView.isSelected = false
        bind.guideView.visibility = View.INVISIBLE
        bind.levelLayout.visibility = View.INVISIBLE
        bind.nofLayout.visibility = View.INVISIBLE
        bind.refreshButtonTwo.visibility = View.INVISIBLE
        bind.chargeView.visibility = View.INVISIBLE
        bind.playButton.visibility = View.INVISIBLE
        bind.nickText.setExitSelected(false)
        bind.rankImage.visibility = View.INVISIBLE
        bind.adminView.visibility = View.GONE
        bind.seatView5.visibility = View.VISIBLE
        bind.emptySeatView.visibility = View.GONE
        ImageLoader.loadResource(bind.panelView, R.drawable.n5)
        // The admin panel is a horizontal list whose item clicks go to onBtnItemClick by position.
        bind.adminView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        btnAdapter = GameBtnAdapter(1, this)
        btnAdapter?.setOnItemClickListener { _, _, position ->
            onBtnItemClick(position)
        }
        bind.adminView.adapter = btnAdapter
        // The admin entry is shown only when the app config flags admin.
        bind.avatarView.visibility = if (App.getConfig().admin) View.VISIBLE else View.GONE

        bind.avatarView.setOnClickListener { view: View ->
            onAdminClick(view)
        }

        bind.coinView.setOnClickListener { view: View ->
            onToggleClick(view)
        }

        bind.seatView5.setOnClickListener { view: View ->
            onShowPanelClick(view)
        }

        bind.emptySeatView.setOnClickListener { view: View ->
            onHidePanelClick(view)
        }

        bind.seatView2.setStyledText(bind.seatView2.textSize.toInt(), R.color.G3, R.string.e3, getString(R.string.f3))
        // Hides the hint after 10 seconds. The binding check keeps the delayed task from touching
        // views through bind after onDestroy.
        bind.seatView2.postDelayed(
            {
                if (binding != null) {
                    bind.seatView2.visibility = View.GONE
                }
            }, 10000L
        )
        bind.seatView8.setOnClickListener { view: View ->
            onBackClick(view)
        }

        bind.loadingView.setOnClickListener { view: View ->
            onCloseClick(view)
        }

        // Stopping the record countdown may close the screen, and stopping the seat countdown may
        // start a round; see onRecordTimerStop and onSeatTimerStop.
        bind.refreshButtonTwo.setStopTimerListener {
            onRecordTimerStop()
        }

        bind.nickText.setStopTimerListener {
            onSeatTimerStop()
        }

        bind.chargeView.setOnClickListener { view: View ->
            onRefreshClick(view)
        }

        bind.coinScoreView.setOnClickListener { view: View ->
            onBetClick(view)
        }

        bind.levelLayout.setOnClickListener { view: View ->
            onReadyClick(view)
        }

        bind.modeButton.setOnClickListener { view: View ->
            onMode0Click(view)
        }

        bind.coinRefreshView.setOnClickListener { view: View ->
            onMode1Click(view)
        }

        bind.stopButton.setOnClickListener { view: View ->
            onStopClick(view)
        }

        bind.adminButton.setOnClickListener { view: View ->
            onNextModeClick(view)
        }

        bind.hintView.setOnClickListener { view: View ->
            onHelpClick(view)
        }

        bind.headWearImage.setOnClickListener { view: View ->
            onStartClick(view)
        }

        bind.standUpButton.setOnClickListener { view: View ->
            onRankOpenClick(view)
        }
    }

    /**
     * Hook for sending a seat request. The argument is "" when the seat timer state is 0 and after
     * a result dialog, otherwise pendingMessage.
     */
    open fun requestSeat(message: String?) {
    }

    /**
     * Hook for the ready layout's click, after the fast-click filter and click sound.
     */
    open fun onReadyAction() {

    }

    /**
     * Receives 1 from modeButton and 0 from coinRefreshView.
     */
    open fun onModeAction(mode: Int) {
    }

    /**
     * Receives the compressed capture, or the uncompressed file when compression fails.
     */
    open fun onImageCompressed(imageFile: File?) {
    }

    open fun onStopAction() {
    }

    /**
     * Hook run one second after scheduleStart with its type: 3 for an automatic new round and 1
     * from the quit dialog's confirm button.
     */
    @Synchronized
    open fun onStartAction(action: Int) {
    }

    /**
     * Receives the multiplier already advanced by nextMultiplier, always 1, 2 or 3.
     */
    open fun onMultiplierAction(seat: Int) {
    }

    open fun openGameMenu() {
        showGameMenu(0)
    }

    /**
     * Builds the deposit dialog once, capturing the game tag and deviceId at that moment, so later
     * score or deviceId changes don't reach it. While it is not showing, type 1 opens the score
     * tab, 6 the VIP tab and anything else reloads the current tab. setTimerRunning(false) runs
     * first.
     */
    @Synchronized
    open fun showGameMenu(type: Int) {
        if (menuDialog == null) {
            menuDialog = GameDepositDialog(this, false, buildGameTag(), deviceId).also {
                it.setOnDismissListener {
                    onGameMenuDismissed()
                }
            }
        }
        if (menuDialog != null && !menuDialog!!.isShowing) {
            setTimerRunning(false)
            when (type) {
                1 -> menuDialog!!.onScoreTabClicked()
                6 -> menuDialog!!.onVipTabClicked()
                else -> menuDialog!!.reloadCurrentTab()
            }
        }
    }

    /**
     * The picker's initial value comes from score when it is first built only. Each picked value
     * is sent as a bet command for seatIndex.
     */
    private fun showBetDialog() {
        if (betDialog == null) {
            val value = if (TextUtils.isEmpty(score)) "0" else score!!
            betDialog = ScorePickerDialog(this, value, object : ValueSelectedListener {
                override fun onValueSelected(value: Int) {
                    UserManager.getInstance().sendMessage(
                        GameCommand.buildBet(seatIndex, value.toString())
                    )
                }
            })
        }
        betDialog?.showPicker()
    }

    /**
     * Applies the device record. Price labels show score divided by "10" at scale 0, and the rank
     * label joins gameName and seatIdx, for example "X" and 2 give "X_2P". The loading label uses
     * the field seatIndex, not seatIdx. updateModeButtons(true) leaves the full mode bar visible.
     */
    fun setupDevice(seatIdx: Int, info: DeviceLitBean) {
        score = info.score
        bind.nickText.setMaxColumns(info.roomUserNum)
        bind.nickText.bindViews(null, bind.seatButton)
        val scoreValue = if (TextUtils.isEmpty(score)) "0" else score
        val list = NumberUtils.divide(scoreValue, "10", 0)
        bind.priceView.setFormatText(R.string.W2, list, "10")
        bind.priceViewTwo.setFormatText(R.string.W2, list, "10")
        bind.loadingView.setFormatText(R.string.w3, seatIndex)
        bind.rankLayout.setTextValue(info.gameName + "_" + seatIdx + "P")
        btnAdapter?.refreshWithExtras(UserManager.getInstance().getGameType())
        updateModeButtons(true)
        bind.autoView.visibility = View.GONE
        // For game type 25 the avatar row sits 10% of the screen height from the bottom with equal
        // side margins, and three views move right of R.id.f6. Other types use 33% and a right
        // margin only.
        if (UserManager.getInstance().getGameType() == 25) {
            val params =
                bind.seatView3.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = (UserUtils.getScreenHeight(this) * 0.1).toInt()
            params.rightMargin = getResDimen(R.dimen.B)
            params.leftMargin = getResDimen(R.dimen.B)
            bind.seatView3.layoutParams = params
            bind.seatView3.visibility = View.GONE
            val params2 =
                bind.seatView5.layoutParams as ConstraintLayout.LayoutParams
            // Both horizontal anchors to the parent are unset, so the view is anchored only to the
            // right of R.id.f6.
            params2.leftToLeft = ConstraintLayout.LayoutParams.UNSET
            params2.rightToRight = ConstraintLayout.LayoutParams.UNSET
            params2.leftToRight = R.id.f6
            bind.seatView5.layoutParams = params2
            val params3 =
                bind.emptySeatView.layoutParams as ConstraintLayout.LayoutParams
            params3.leftToLeft = ConstraintLayout.LayoutParams.UNSET
            params3.rightToRight = ConstraintLayout.LayoutParams.UNSET
            params3.leftToRight = R.id.f6
            bind.emptySeatView.layoutParams = params3
            val params4 =
                bind.adminView.layoutParams as ConstraintLayout.LayoutParams
            params4.leftToLeft = ConstraintLayout.LayoutParams.UNSET
            params4.rightToRight = ConstraintLayout.LayoutParams.UNSET
            params4.leftToRight = R.id.f6
            bind.adminView.layoutParams = params4
        } else {
            val params =
                bind.seatView3.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = (UserUtils.getScreenHeight(this) * 0.33).toInt()
            params.rightMargin = getResDimen(R.dimen.J1)
            bind.seatView3.layoutParams = params
            bind.seatView3.visibility = View.GONE
        }
    }

    /**
     * Called only from updatePlayUser when the seat is empty. In timer state 0 it sends "" instead
     * of pendingMessage.
     */
    private fun handlePendingAction() {
        if (pendingAction == 0) {
            return
        }
        pendingAction = 0
        val state = bind.nickText.state
        if (state == 0) {
            requestSeat("")
            return
        }
        requestSeat(pendingMessage)
    }

    fun clearPendingAction() {
        if (pendingAction != 0) {
            pendingAction = 0
        }
    }

    private fun openVipMenu() {
        showGameMenu(6)
    }

    /**
     * Runs when the seat countdown stops. In state 0 with a maximum above 20 (for example the 360
     * set by startSeatTimer), it sets current to 25 and asks for confirmation. Otherwise, if it is
     * still running, online and connected, it starts a round, which sets the maximum to 20, so
     * later stops skip the dialog. Failing both, it sets the maximum to 39 and refreshes.
     */
    fun onSeatTimerStop() {
        if (bind.nickText.isRunning() && bind.nickText.state == 0
            && bind.nickText.max > 20
        ) {
            bind.nickText.setCurrent(25)
            showConfirmDialog()
        } else if (bind.nickText.isRunning()
            && UserUtils.isNetworkAvailable()
            && UserManager.getInstance().isConnected()
        ) {
            startNewRound()
        } else {
            bind.nickText.max = 39
            setTimerRunning(true)
        }
    }

    /**
     * Closes the screen when the record countdown ends, unless this client holds the seat or is an
     * admin.
     */
    fun onRecordTimerStop() {
        hideRecordView()
        if (!isSeatSelected && !App.getConfig().admin) {
            finish()
        }
    }

    /**
     * Checks the network before the game connection and shows the toast for the first failure
     * only.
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
     * true always refreshes nickText. false refreshes only while the state is 0, so in states 1
     * and 2 it does nothing.
     */
    fun setTimerRunning(e: Boolean) {
        if (e) {
            bind.nickText.refresh()
        } else if (bind.nickText.state == 0) {
            bind.nickText.refresh()
        }
    }

    /**
     * Luban leaves images under 100 KB uncompressed. onError passes the original path, so
     * onImageCompressed gets a file on both outcomes.
     */
    private fun compressImage(path: String) {
        // 压缩图片
        Luban
            .with(this)
            .ignoreBy(100)
            .load(path)
            .setCompressListener(object : CompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {
                    // 压缩成功后调用，返回压缩后的图片文件
                    onImageCompressed(file)
                }

                override fun onError(e: Throwable) {
                    onImageCompressed(File(path))
                }
            }
            )
            .launch()
    }

    /**
     * Dispatches on ret. 1 plays the start sound, takes the seat, shows coin and score, and sends
     * mode 2 in special game types. 1001 opens the deposit menu, 1002 and 1003 show toasts, and
     * 1004 only refreshes the occupant. Any other code is ignored.
     */
    fun handleSeatResult(info: DeviceUserBaseBean) {
        when (info.ret) {
            1 -> {
                playStartSound()
                updatePlayUser(info)
                updateCoinScore(info.coin, info.totalScore)
                if (App.getConfig().isSpecialGameType()) {
                    UserManager.getInstance().sendMessage(GameCommand.buildMode(2))
                }
                // A new capture starts unless the current mode is already 1.
                if (mode != 1) {
                    startFrameCapture(1)
                }
            }

            1001 -> openGameMenu()
            1002 -> showToast(getString(R.string.c4))
            1003 -> showToast(getString(R.string.d4))
            1004 -> updatePlayUser(info)
        }
    }

    /**
     * With ret 1, a non-empty mac that differs from this device's mac only shows a toast and
     * leaves the seat state unchanged. An empty or matching mac updates the occupant and refreshes
     * the timer. 1004 updates without the check.
     */
    fun handleRoomUpdate(info: DeviceUserBaseBean) {
        if (info.ret == 1) {
            if (!TextUtils.isEmpty(info.mac)
                && !TextUtils.equals(info.mac, UserManager.getInstance().getMac())
            ) {
                showToast(getString(R.string.e4))
            } else {
                updatePlayUser(info)
                bind.nickText.refresh()
            }
        } else if (info.ret == 1004) {
            updatePlayUser(info)
        }
    }

    /**
     * Sets one of three seat states from the occupant of seatIndex. Another user shows nofLayout
     * and the record countdown and stops the seat timer. This user sets isSeatSelected, shows the
     * ready controls and starts the seat timer. An empty seat shows chargeView, stops the timer
     * and replays any pending seat request.
     */
    fun updatePlayUser(info: DeviceUserBaseBean) {
        val user = info.getPlayUserBean(seatIndex)
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            UserManager.getInstance().setPlayUser(
                user.userId, user.userNick, user.userImage
            )
        } else {
            UserManager.getInstance().setPlayUser(null, null, null)
        }
        bind.autoCoinTextView.setPlayUser(user)
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            // 是否是自己
            if (!TextUtils.equals(user.userId, App.getConfig().userId)) {
                bind.nofLayout.visibility = View.VISIBLE
                bind.chargeView.visibility = View.INVISIBLE
                bind.loadingView.isSelected = false
                // The rank image appears only for a nonzero cardIdOther; in the empty branch it is
                // always hidden.
                bind.rankImage.visibility =
                    if (user.cardIdOther == 0) View.INVISIBLE else View.VISIBLE
                bind.levelLayout.visibility = View.INVISIBLE
                bind.guideView.visibility = View.INVISIBLE
                showRecordView(user.cardIdOther)
                stopSeatTimer()
            } else {
                // 选中座位
                bind.nofLayout.visibility = View.INVISIBLE
                bind.chargeView.visibility = View.INVISIBLE
                bind.loadingView.isSelected = true
                bind.rankImage.visibility =
                    if (user.cardIdOther != 0) View.VISIBLE else View.INVISIBLE
                bind.levelLayout.visibility = View.VISIBLE
                bind.guideView.visibility = View.VISIBLE
                hideRecordView()
                startSeatTimer()
            }
        } else {
            // 未选中座位
            bind.nofLayout.visibility = View.INVISIBLE
            bind.chargeView.visibility = View.VISIBLE
            bind.loadingView.isSelected = false
            bind.rankImage.visibility = View.INVISIBLE
            bind.levelLayout.visibility = View.INVISIBLE
            bind.guideView.visibility = View.INVISIBLE
            showRecordView(0)
            stopSeatTimer()
            handlePendingAction()
        }
    }

    /**
     * The selected state of loadingView is the seat-held flag. Only updatePlayUser sets it, and
     * exit, bet and admin-button flows read it.
     */
    val isSeatSelected: Boolean
        get() = bind.loadingView.isSelected

    fun updateCoinScore(coin: String?, score: String?) {
        bind.networkView.setTextValue(coin)
        bind.totalScoreView.setTextValue(score)
    }

    /**
     * 更新座位头像
     */
    fun updateSeatHeads() {
        // Only game types 20 and 25 show the three seat avatars; other types return before
        // seatView3 is made visible.
        if (!(UserManager.getInstance().getGameType() == 20
                    || UserManager.getInstance().getGameType() == 25)
        ) {
            return
        }
        if (bind.seatView3.visibility != View.VISIBLE) {
            bind.seatView3.visibility = View.VISIBLE
        }
        val user1 = bind.nickText.getSeatUser(0)
        bindSeatAvatar(user1, bind.ghHead1, bind.ghHead1Wear)
        val user2 = bind.nickText.getSeatUser(1)
        bindSeatAvatar(user2, bind.ghHead2, bind.ghHead2Wear)
        val user3 = bind.nickText.getSeatUser(2)
        bindSeatAvatar(user3, bind.ghHead3, bind.ghHead3Wear)
    }

    private fun bindSeatAvatar(
        user: DeviceUserBean?, head: CircleImageView, wear: CircleImageView
    ) {
        // An empty seat hides both the avatar and its head-wear overlay.
        if (user == null || TextUtils.isEmpty(user.userId)) {
            head.visibility = View.INVISIBLE
            wear.visibility = View.INVISIBLE
            return
        }
        head.visibility = View.VISIBLE
        ImageLoader.loadUrl(
            head, user.userImage,
            R.drawable.Oh,
            R.drawable.Oh
        )
        // A head wear of 0 means none; any other value is loaded as a drawable resource.
        if (user.mHeadWear == 0) {
            wear.visibility = View.INVISIBLE
        } else {
            wear.visibility = View.VISIBLE
            ImageLoader.loadResource(wear, user.mHeadWear)
        }
    }

    /**
     * The maximum of 20 is below the 21 that onSeatTimerStop needs for the confirm dialog, so the
     * next stop starts another round directly.
     */
    private fun startNewRound() {
        bind.nickText.max = 20
        setTimerRunning(true)
        scheduleStart(3)
    }

    @Synchronized
    private fun scheduleStart(type: Int) {
        showLoading()
        startFrameCapture(0)
        bind.rankLayout.postDelayed({
            hideLoading()
            onStartAction(type)
        }, 1000L)
    }

    /**
     * Resets frameCaptured so the next frame is taken, and records the mode. this.mode is needed
     * because the parameter shadows the field. Each call makes a new sessionId, so every capture
     * gets its own file name.
     */
    fun startFrameCapture(mode: Int) {
        frameCaptured = 0
        this.mode = mode
        sessionId = String.format(
            "%1s_%2s", App.getConfig().userId, System.currentTimeMillis().toString()
        )
        registerFrameListener()
    }

    /**
     * Removing first keeps repeated captures from registering this listener twice; a failed
     * removal is printed and ignored. Scale 1.0f asks for full-size frames.
     */
    private fun registerFrameListener() {
        try {
            bind.rtcRenderer.removeFrameListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bind.rtcRenderer.addFrameListener(this, 1.0f)
    }

    /**
     * Does nothing while the timer runs. State 0 uses a maximum of 360 and shows the play button.
     * State 1 uses maxValue and shows the button, state 2 uses maxValue and hides it, and other
     * states keep the previous maximum. maxValue is then cleared.
     */
    private fun startSeatTimer() {
        if (!bind.nickText.isRunning()) {
            val state = bind.nickText.state
            if (state != 0) {
                if (state == 1) {
                    bind.playButton.visibility = View.VISIBLE
                    bind.nickText.max = maxValue
                } else if (state == 2) {
                    bind.playButton.visibility = View.INVISIBLE
                    bind.nickText.max = maxValue
                }
            } else {
                bind.playButton.visibility = View.VISIBLE
                bind.nickText.max = 360
            }
            maxValue = 0
            setTimerRunning(true)
            bind.nickText.setExitSelected(true)
            bind.nickText.start()
        }
    }

    private fun exitGame() {
        if (isSeatSelected) {
            showQuitDialog(0)
        } else {
            finish()
        }
    }

    /**
     * Advances 1 to 2, 2 to 3 and 3 to 1; any value outside 1..2, such as 0 or 7, also becomes 1.
     */
    fun nextMultiplier(): Int {
        multiplier = if (multiplier in 1..2) {
            multiplier + 1
        } else {
            1
        }
        return multiplier
    }

    override fun onBackPressed() {
        // A seated user gets the quit dialog instead of the default back action.
        if (isSeatSelected) {
            exitGame()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        bind.animView.resume()
    }

    override fun onPause() {
        super.onPause()
        bind.animView.pause()
        // Local copies of the dialog fields allow smart casts. Only the setting and bet dialogs
        // are closed here; finish closes the others.
        val gameSettingDialog = settingDialog
        if (gameSettingDialog != null && gameSettingDialog.isShowing) {
            gameSettingDialog.dismiss()
        }
        val betDialog = betDialog
        if (betDialog != null && betDialog.isShowing) {
            betDialog.dismiss()
        }
    }

    /**
     * Timers and views are stopped and released while binding is still set, then it is cleared so
     * bind can no longer reach the views. Dialogs are destroyed after super.onDestroy.
     */
    override fun onDestroy() {
        soundPlayer?.release()
        binding?.run {
            refreshButtonTwo.stopTimer()
            nickText.stop()
            animView.release()
            cardLayout.release()
        }
        binding = null
        AdManager.getInstance().releaseMsgAd()
        super.onDestroy()
        quitDialog?.onDestroy()
        scoreDialog?.onDestroy()
        zeroScoreDialog?.onDestroy()
        dareDialog?.onDestroy()
        rewardDialog?.onDestroy()
        coinDialog?.onDestroy()
        menuDialog?.onDestroy()
        settingDialog?.onDestroy()
        betDialog?.onDestroy()
        confirmDialog?.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Closes whichever result and menu dialogs are still showing once the activity is
        // finishing.
        if (quitDialog?.isShowing == true) quitDialog?.dismiss()
        if (scoreDialog?.isShowing == true) scoreDialog?.dismiss()
        if (zeroScoreDialog?.isShowing == true) zeroScoreDialog?.dismiss()
        if (dareDialog?.isShowing == true) dareDialog?.dismiss()
        if (rewardDialog?.isShowing == true) rewardDialog?.dismiss()
        if (coinDialog?.isShowing == true) coinDialog?.dismiss()
        if (menuDialog?.isShowing == true) menuDialog?.dismiss()
        if (confirmDialog?.isShowing == true) confirmDialog?.dismiss()
    }

    /**
     * Called on the renderer's thread for each frame while registered. Only the first frame after
     * startFrameCapture is saved under sessionId and compressed, and only if saving returned a
     * path. Removal of the listener is posted to the UI thread and goes through binding, which may
     * already be null there.
     */
    override fun onFrame(bitmap: Bitmap?) {
        if (frameCaptured != 0) {
            return
        }
        frameCaptured = 1
        try {
            val savePath = UserUtils.saveBitmap(
                this,
                sessionId,
                bitmap,
                bind.captureView
            )
            if (!TextUtils.isEmpty(savePath)) {
                compressImage(savePath!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            runOnUiThread {
                binding?.rtcRenderer?.removeFrameListener(
                    this@SfdbzBaseActivity
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In compat mode the stream always starts with sound on. Otherwise it follows allBgOpen.
     */
    fun connectStream(deviceLitBean: DeviceLitBean) {
        // The SFU address, name, password and token URL come from the device record.
        ConferenceManager.getInstance().join(
            bind.rtcRenderer,
            if (App.getConfig().isSpecialGameType()) true else App.getConfig().allBgOpen,
            deviceLitBean.mSfuIp,
            deviceLitBean.mSfuName,
            deviceLitBean.mSfuPwd,
            deviceLitBean.mSfuTokenUrl,
            mediaKey
        )
    }

    /**
     * The third flag sets allBtnOpen, which controls click sounds. In compat mode the live
     * sound change is only saved, not applied to the stream.
     */
    fun applySettings(sound: Boolean, music: Boolean, anim: Boolean) {
        // music feeds allGameOpen, which gates playStartSound. sound feeds allBgOpen, which
        // connectStream reads on the next join.
        App.getConfig().allGameOpen = music
        App.getConfig().allBtnOpen = anim
        App.getConfig().allBgOpen = sound
        if (!App.getConfig().isSpecialGameType()) {
            ConferenceManager.getInstance().setPublish(sound)
        }
    }

    /**
     * Ignores fast clicks and missing items. Types 3 and 18 require a held seat; type 19 opens the
     * item's URL; other types do nothing.
     */
    private fun onBtnItemClick(position: Int) {
        val bean = btnAdapter?.getItem(position)
        if (bean == null || UserUtils.isFastClick()) {
            return
        }
        when (bean.type) {
            3 -> if (ensureSeatSelected()) {
                showSettingDialog()
            }

            18 -> if (ensureSeatSelected()) {
                showFeedbackDialog()
            }

            19 -> openWebDialog(bean.url)
        }
    }

    /**
     * Label for the deposit dialog: a fixed name per game type with score appended. Unknown types
     * give "".
     */
    private fun buildGameTag(): String {
        // 构造游戏标签
        return when (UserManager.getInstance().getGameType()) {
            13 -> "游戏_三佛大爆走_$score"
            19 -> "游戏_三藏消石记_$score"
            20 -> "游戏_三佛大爆走2_$score"
            25 -> "游戏_西游大召唤_$score"
            else -> ""
        }
    }

    private fun onAdminClick(view: View?) {
        if (UserUtils.isFastClick()) return
        val dialog = AdminDialog(this)
        dialog.showDialog()
    }

    /**
     * Flips the mode bar between its full and collapsed layouts.
     */
    private fun onToggleClick(view: View?) {
        if (UserUtils.isFastClick()) return
        playClickSound()
        updateModeButtons(!bind.coinView.isSelected)
    }

    /**
     * Swaps the admin panel in and shows the view that hides it again.
     */
    private fun onShowPanelClick(view: View?) {
        bind.adminView.visibility = View.VISIBLE
        bind.seatView5.visibility = View.GONE
        bind.emptySeatView.visibility = View.VISIBLE
    }
    private fun onHidePanelClick(view: View?) {
        bind.adminView.visibility = View.GONE
        bind.seatView5.visibility = View.VISIBLE
        bind.emptySeatView.visibility = View.GONE
    }

    private fun onBackClick(view: View?) {
        if (UserUtils.isFastClick()) return
        exitGame()
    }

    private fun onCloseClick(view: View?) {
        if (UserUtils.isFastClick()) return
        exitGame()
    }

    private fun onRefreshClick(view: View?) {
        if (UserUtils.isFastClick()) return
        playClickSound()
        requestSeat(pendingMessage)
    }

    /**
     * In seat timer state 1 the picker is blocked and a toast is shown instead.
     */
    private fun onBetClick(view: View?) {
        if (UserUtils.isFastClick()) return
        playClickSound()
        if (bind.nickText.state == 1) {
            showToastRes(R.string.p2)
        } else {
            showBetDialog()
        }
    }

    private fun onReadyClick(view: View?) {
        if (UserUtils.isFastClick()) return
        playClickSound()
        onReadyAction()
    }

    private fun onMode0Click(view: View?) {
        if (UserUtils.isFastClick()) return
        playClickSound()
        onModeAction(1)
    }

    private fun onMode1Click(view: View?) {
        if (UserUtils.isFastClick()) return
        playClickSound()
        onModeAction(0)
    }

    private fun onStopClick(view: View?) {
        if (UserUtils.isFastClick()) return
        playClickSound()
        onStopAction()
    }

    /**
     * The multiplier advances before the hook runs, so the first press sends 2.
     */
    private fun onNextModeClick(view: View?) {
        if (UserUtils.isFastClick()) return
        playClickSound()
        onMultiplierAction(nextMultiplier())
    }

    /**
     * The help view opens the current menu tab; the head-wear view opens the VIP tab.
     */
    private fun onHelpClick(view: View?) {
        if (UserUtils.isFastClick()) return
        openGameMenu()
    }

    private fun onStartClick(view: View?) {
        if (UserUtils.isFastClick()) return
        openVipMenu()
    }

    private fun onRankOpenClick(view: View?) {
        if (UserUtils.isFastClick()) return
        val dialog = GameRankDialog(this, false, 1002)
        dialog.showRank()
    }

    /**
     * Shows a toast when the seat is not held, so callers only need the boolean.
     */
    private fun ensureSeatSelected(): Boolean {
        if (isSeatSelected) return true
        showToastRes(R.string.U3)
        return false
    }

    /**
     * Built once; its callback applies the three flags and closes the dialog.
     */
    @Synchronized
    fun showSettingDialog() {
        if (settingDialog == null) {
            settingDialog = GameSettingDialog(
                this, false
            ) { dialog, sound, music, anim ->
                applySettings(sound, music, anim)
                dialog?.dismiss()
            }
        }
        if (settingDialog != null && !settingDialog!!.isShowing) {
            settingDialog!!.showWithSetup()
        }
    }

    /**
     * A new dialog is created on each call, carrying game type, mac, device name, deviceId and
     * seat.
     */
    @Synchronized
    private fun showFeedbackDialog() {
        // 申报反馈
        val dialog = GameFeedbackDialog(this)
        dialog.showFeedback(
            UserManager.getInstance().getGameType(),
            UserManager.getInstance().getMac(),
            UserManager.getInstance().getDeviceName(),
            deviceId,
            seatIndex.toString()
        )
    }

    @Synchronized
    private fun openWebDialog(url: String?) {
        val dialog = WebDialog(this)
        dialog.loadUrl(url)
    }

    private fun updateTimerNow() {
        setTimerRunning(true)
    }

    private fun startRoundNow() {
        startNewRound()
    }

    /**
     * Stops the record countdown only when the view is visible, so repeated calls do nothing.
     */
    private fun hideRecordView() {
        if (bind.refreshButtonTwo.visibility == View.VISIBLE) {
            bind.refreshButtonTwo.visibility = View.INVISIBLE
            bind.refreshButtonTwo.stopTimer()
        }
    }

    /**
     * The countdown starts only when the view becomes visible, so repeated calls don't restart it.
     * A nonzero time shows the card tip on every call.
     */
    fun showRecordView(time: Int) {
        if (bind.refreshButtonTwo.visibility != View.VISIBLE) {
            bind.refreshButtonTwo.visibility = View.VISIBLE
            bind.refreshButtonTwo.startTimer()
        }
        if (time != 0) {
            bind.refreshButtonTwo.showCardTip()
        }
    }

    /**
     * Resets the record countdown only while it is visible.
     */
    fun refreshRecordView() {
        if (bind.refreshButtonTwo.visibility == View.VISIBLE) {
            bind.refreshButtonTwo.resetTimer()
        }
    }

    /**
     * Built once. Confirm checks isOpen, schedules a type 1 start and closes; it stays open when
     * offline. Cancel restarts the seat timer. Only reason 0 shows it; other values just build it.
     */
    @Synchronized
    private fun showQuitDialog(reason: Int) {
        if (quitDialog == null) {
            quitDialog = AdDialog(
                this,
                { dialog ->
                    if (isOpen()) {
                        scheduleStart(1)
                        dialog?.dismiss()
                    }
                },
                { dialog ->
                    startSeatTimer()
                    dialog?.dismiss()
                }
            )
        }
        if (reason == 0) {
            if (quitDialog != null && !quitDialog!!.isShowing) {
                quitDialog!!.showSettling()
            }
        }
    }

    /**
     * Left stops the timer, which refreshes only in state 0, then closes. Right closes and starts
     * a new round.
     */
    @Synchronized
    private fun showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = StopTimerDialog(
                this,
                object : StopTimerDialog.StopTimerListener {
                    override fun onLeftClick(dialog: StopTimerDialog) {
                        setTimerRunning(false)
                        dialog.dismiss()
                    }


                    override fun onRightClick(dialog: StopTimerDialog) {
                        dialog.dismiss()
                        startNewRound()
                    }
                }
            )
        }
        if (confirmDialog != null && !confirmDialog!!.isShowing) {
            confirmDialog!!.startCountdown()
        }
    }

    /**
     * Once its timer ends, the dialog closes and the activity finishes unless it already is.
     */
    private fun showCoinDialog(bean: ScoreCoinBean) {
        if (coinDialog == null) {
            coinDialog = DuelStarDialog(this, 1, object : DuelStarDialog.Listener {
                override fun onTimerStop(dialog: DuelStarDialog) {
                    dialog.dismiss()
                    if (!isFinishing) {
                        finish()
                    }
                }
            })
        }
        if (coinDialog != null && !coinDialog!!.isShowing) {
            coinDialog!!.showScore(bean)
        }
    }

    /**
     * Ignored while finishing; it closes the quit dialog first. dareFlag 1 shows a timer dialog
     * that later opens the coin dialog, dareFlag 2 shows the challenge dialog, and anything else
     * shows a score dialog. A score of "12.5" gives the result dialog, "0" or "-3" gives the
     * no-score dialog, and an empty score shows nothing.
     */
    fun showSettleResult(coinBean: ScoreCoinBean) {
        if (isFinishing) {
            return
        }
        if (quitDialog != null && quitDialog!!.isShowing) {
            quitDialog!!.dismiss()
        }
        if (coinBean.dareFlag == 1) {
            dareResult = coinBean
            if (dareDialog == null) {
                dareDialog = TimerDialog(
                    this
                ) { dareResult?.let { showCoinDialog(it) } }
            }
            if (dareDialog != null && !dareDialog!!.isShowing) {
                dareDialog!!.showWithTimer()
            }
        } else if (coinBean.dareFlag == 2) {
            if (rewardDialog == null) {
                rewardDialog = MacChallengeDialog(this)
            }
            if (rewardDialog != null && !rewardDialog!!.isShowing) {
                rewardDialog!!.showWithTimer()
            }
        } else {
            if (TextUtils.isEmpty(coinBean.score)) {
                return
            }
            if (NumberUtils.toDouble(coinBean.score, 0) > 0.0) {
                if (scoreDialog == null) {
                    scoreDialog =
                        ResultDialog(
                            this, null
                        ) { dialog ->
                            requestSeat("")
                            dialog?.dismiss()
                        }
                }
                if (scoreDialog != null
                    && !scoreDialog!!.isShowing
                ) {
                    scoreDialog!!.showMessage(coinBean.score)
                }
            } else {
                if (zeroScoreDialog == null) {
                    zeroScoreDialog =
                        NoScoreDialog(
                            this, null
                        ) { dialog ->
                            requestSeat("")
                            dialog.dismiss()
                        }
                }
                if (zeroScoreDialog != null && !zeroScoreDialog!!.isShowing) {
                    zeroScoreDialog!!.showDialog()
                }
            }
        }
    }

    /**
     * true shows all mode buttons, except the admin button for game types 20 and 25. false leaves
     * only coinScoreView. The selected state and icon of coinView follow the flag.
     */
    private fun updateModeButtons(en: Boolean) {
        bind.coinView.isSelected = en
        if (!en) {
            bind.coinScoreView.visibility = View.VISIBLE
            bind.stopButton.visibility = View.GONE
            bind.coinRefreshView.visibility = View.GONE
            bind.modeButton.visibility = View.GONE
            bind.adminButton.visibility = View.GONE
            ImageLoader.loadResource(
                bind.coinView,
                R.drawable.U4
            )
        } else {
            bind.coinScoreView.visibility = View.VISIBLE
            bind.stopButton.visibility = View.VISIBLE
            bind.coinRefreshView.visibility = View.VISIBLE
            bind.modeButton.visibility = View.VISIBLE
            if (UserManager.getInstance().getGameType() != 20
                && UserManager.getInstance().getGameType() != 25
            ) {
                bind.adminButton.visibility = View.VISIBLE
            } else {
                bind.adminButton.visibility = View.GONE
            }
            ImageLoader.loadResource(
                bind.coinView,
                R.drawable.R4
            )
        }
    }

    /**
     * Click sounds play only while allBtnOpen is set.
     */
    fun playClickSound() {
        if (App.getConfig().allBtnOpen) {
            soundPlayer?.playClick()
        }
    }

    /**
     * The start sound plays only while allGameOpen is set.
     */
    fun playStartSound() {
        if (App.getConfig().allGameOpen) {
            soundPlayer?.playStart()
        }
    }

    /**
     * Setting state 0 before setTimerRunning(false) makes that call refresh nickText, since false
     * refreshes only in state 0.
     */
    private fun stopSeatTimer() {
        if (bind.nickText.isRunning()) {
            bind.nickText.state = 0
            setTimerRunning(false)
            bind.playButton.visibility = View.INVISIBLE
            bind.nickText.setExitSelected(false)
            bind.nickText.stop()
        }
    }
}
