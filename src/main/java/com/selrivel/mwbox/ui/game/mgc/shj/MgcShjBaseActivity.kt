package com.selrivel.mwbox.ui.game.mgc.shj

import android.graphics.Bitmap
import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import app.deposit.GameDepositDialog
import app.dialog.game.GameTipDialog
import app.dialog.gift.CardGiftDialog
import app.dialog.seat.LotteryDialog
import app.dialog.tip.AdDialog
import app.dialog.tip.GameLoadingDialog
import app.dialog.tip.NoScoreDialog
import app.dialog.tip.ResultDialog
import buff.BuffListener
import checkin.CheckinDialog
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.game.DeviceLitBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.GiftNewUserBean
import com.selrivel.mwbox.bean.game.LiveInfoBean
import com.selrivel.mwbox.bean.game.LiveMsgBean
import com.selrivel.mwbox.bean.game.MessageLiveBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.databinding.ActivityGameMgcshjBinding
import com.selrivel.mwbox.dialog.baoji.BaoJiRecordDialog
import com.selrivel.mwbox.dialog.sh.rank.GameRankDialog
import com.selrivel.mwbox.widget.MgcLongImageView
import com.selrivel.mwbox.widget.rockerview.Direction
import compress.CompressListener
import manager.ChannelManager
import manager.GameCommand
import manager.UserManager
import manager.VoiceManager
import message.InviteDialog
import org.webrtc.EglRenderer
import owt.conference.ConferenceManager
import top.zibin.luban.Luban
import utils.AudioController
import utils.ImageLoader
import utils.NumberUtils
import utils.UserUtils
import java.io.File

/**
 * The SHJ room (game type 15): the machine's video, its seat, the player's joystick and fire buttons, the
 * countdown that ends a round, the round's result and the room's menus. What the server is asked for goes
 * through the hooks below, which the room fills in.
 */
abstract class MgcShjBaseActivity<P : TeamAwardPresenter> : BaseActivity<P>(), TeamAwardContract.CompetitionView,
    BuffListener, EglRenderer.FrameListener {
    var bindingOrNull: ActivityGameMgcshjBinding? = null
    val binding: ActivityGameMgcshjBinding
        get() = bindingOrNull!!

    /** Click and win sounds. */
    var callback: AudioController? = null

    // the device, from the home screen's intent
    var sessionId: String? = null
    var roomId: String? = null
    var rtcRoomId: String? = null
    var selectedIndex = -1
    var pendingState = 1
    var channelId: String? = null
    var tzTime = 0
    var sessionKey: String? = null

    /** The device's price in coins. */
    var roomName: String? = null
    var modeType = 0

    /** 1 while the room plays a challenge (set by the machine): no refuel then. */
    var gameType = 0

    /** The frame being taken: 1 the round's start, 0 its end. */
    var teamState = 0
    var captureName: String? = null
    var scoreKey: String? = null
    var ownerId: String? = null
    var liveUrl: String? = null
    var liveState = 0
    var giftStatus = 0

    var recordDialog: LotteryDialog? = null
    var userCardDialog: GameTipDialog? = null
    var giftPurchaseDialog: CardGiftDialog? = null

    /** Shown while a round is being settled. */
    var tipDialog: GameLoadingDialog? = null
    private var exitDialog: AdDialog? = null
    private var scoreDialog: ResultDialog? = null
    private var noScoreDialog: NoScoreDialog? = null
    private var fuelTipDialog: InviteDialog? = null
    private var depositDialog: GameDepositDialog? = null
    private var newUserGifts: List<GiftNewUserBean>? = null
    private var frameSaved = 0
    private var pendingRound = 0

    val hasRtcRoomId: Boolean
        get() = !TextUtils.isEmpty(rtcRoomId)

    /** The user holds the seat. */
    val isSeatVisible: Boolean
        get() = binding.selfView.visibility == View.VISIBLE

    override fun inflateView(): View {
        bindingOrNull = ActivityGameMgcshjBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        volumeControlStream = AudioManager.STREAM_MUSIC
        binding.nofLayout.setBaseActivity(this)
        binding.ivBack.setOnClickListener { if (!UserUtils.isFastClick()) onBackPressed() }
        binding.tvSeat.setOnClickListener {
            if (!UserUtils.isFastClick() && isOpen()) {
                playClick()
                onOpenPanel()
            }
        }
        binding.tvLeave.setOnClickListener {
            if (!UserUtils.isFastClick()) {
                playClick()
                onExitHook()
            }
        }
        binding.tvRefuel.setOnClickListener {
            if (!UserUtils.isFastClick()) {
                playClick()
                onSeatSelected()
            }
        }
        binding.tvFuel.setOnClickListener { if (!UserUtils.isFastClick()) showDeposit() }
        binding.tvRank.setOnClickListener {
            if (!UserUtils.isFastClick() && checkLogin()) GameRankDialog(this, false, 1000).showRank()
        }
        binding.tvRecord.setOnClickListener {
            if (!UserUtils.isFastClick() && checkLogin()) BaoJiRecordDialog(this).showDialog()
        }
        binding.tvCheckin.setOnClickListener {
            if (!UserUtils.isFastClick() && checkLogin()) CheckinDialog(this).showDialog()
        }
        binding.tvLotteryNum.setOnClickListener {
            if (!UserUtils.isFastClick() && checkLogin()) {
                if (recordDialog == null) recordDialog = LotteryDialog(this)
                onTeamReady(true)
            }
        }
        binding.tvCardNum.setOnClickListener {
            if (!UserUtils.isFastClick() && checkLogin()) {
                if (userCardDialog == null) userCardDialog = GameTipDialog(this)
                onVideoToggle(true)
            }
        }
        binding.ivShzt.setOnClickListener {
            if (!UserUtils.isFastClick() && checkLogin()) {
                if (giftPurchaseDialog == null) giftPurchaseDialog = CardGiftDialog(this, false)
                onToggleGameMode(true)
            }
        }
        binding.tvLive.setOnClickListener { if (!UserUtils.isFastClick()) onStreamEnded() }
        binding.tvMessage.setOnClickListener { binding.tvMessage.visibility = View.GONE }
        binding.rockerView.setAngleUpdateListener { direction, previous, _, state ->
            onDirectionMove(if (state == -1) -1 else directionType(direction), previous != Direction.NO, selectedIndex)
        }
        binding.ivFire.setOnGameLongEventListener(object : MgcLongImageView.GameLongEventListener {
            override fun onPressDown() {
                binding.fuelProgress.resetTimer(true)
            }

            override fun onLongPressStart(show: Boolean) {
                onPlayerOptionChanged(selectedIndex, 0)
            }

            override fun onLongPressEnd(show: Boolean) {
                onPlayerOptionChanged(selectedIndex, 2)
            }

            override fun onLongPressTimeout(show: Boolean) {
            }
        })
        binding.tvSwitch.setOnClickListener { if (!UserUtils.isFastClick()) onPlayerOptionChanged(selectedIndex, 1) }
        binding.autoView.setAutoTimerListener(object : com.selrivel.mwbox.widget.MgcAutoView.AutoTimerListener {
            override fun onAutoStart() {
                binding.ivFire.isEnabled = false
                binding.ivFire.startAutoPress()
            }

            override fun onAutoStop() {
                binding.ivFire.isEnabled = true
                binding.ivFire.stopAutoPress()
            }
        })
        binding.autoView.setOnClickListener {
            if (UserUtils.isFastClick()) {
                return@setOnClickListener
            }
            if (binding.autoView.isAuto) {
                binding.autoView.stopAuto()
            } else if (App.getConfig().admin || App.getConfig().userLevel >= 6) {
                binding.autoView.startAuto()
            } else {
                showToast(getString(R.string.O5))
            }
        }
        binding.ivFireMode.setOnClickListener { onFireModeClick() }
        binding.fuelProgress.setStopTimerListener { onCountdownEnd() }
        binding.exitLayout.setStopTimerListener {
            stopProgressAnim()
            if (!isSeatVisible && !App.getConfig().admin && App.getConfig().isLoggedIn()) finish()
        }
        binding.teamLayout.setStopTimerListener { if (isSeatVisible) onTeamTimeout() }
        binding.tvNick.setTextValue(getString(R.string.e6))
        binding.tvState.setTextValue(getString(R.string.f6))
    }

    /** Joystick: up 1, down 0, left 2, right 3 (none: no move). */
    private fun directionType(direction: Direction): Int = when (direction) {
        Direction.UP -> 1
        Direction.DOWN -> 0
        Direction.LEFT -> 2
        Direction.RIGHT -> 3
        else -> -1
    }

    /** Single or burst fire; not while auto fire runs, and a new choice only after 2 s. */
    private fun onFireModeClick() {
        if (UserUtils.isFastClick()) {
            return
        }
        if (binding.autoView.isAuto) {
            showToast(getString(R.string.G5))
            return
        }
        val view = binding.ivFireMode
        view.isEnabled = false
        view.isSelected = !view.isSelected
        ImageLoader.loadResource(view, if (view.isSelected) R.drawable.b4 else R.drawable.Y3)
        showToast(getString(if (view.isSelected) R.string.P5 else R.string.J5))
        view.postDelayed({ bindingOrNull?.ivFireMode?.isEnabled = true }, 2000)
    }

    /** The machine's video: the SFU room when the device names one, otherwise WebRTC with the server's answer. */
    fun bindDevice(bean: DeviceLitBean) {
        if (hasRtcRoomId) {
            ConferenceManager.getInstance().join(binding.rtcRenderer, App.getConfig().allBgOpen, bean.mSfuIp,
                bean.mSfuName, bean.mSfuPwd, bean.mSfuTokenUrl, rtcRoomId)
        } else {
            VoiceManager.getInstance().start(App.getConfig().allBgOpen, binding.rtcRenderer) { sdp ->
                presenter.getSdp(sdp, roomId, sessionId)
            }
            VoiceManager.getInstance().attach(this)
        }
    }

    override fun sendSeatQuery() {
        if (selectedIndex != -1) {
            UserManager.getInstance().send(GameCommand.querySeat(selectedIndex))
        }
    }

    fun isOpen(): Boolean {
        if (!UserUtils.isNetworkAvailable()) {
            showToast(getString(R.string.k9))
            return false
        }
        if (!UserManager.getInstance().isConnected) {
            showToast(getString(R.string.x3))
            return false
        }
        return true
    }

    fun updateScoreCoin(score: String?, coin: String?) {
        binding.tvScore.setTextValue(score)
        binding.tvFuel.setTextValue(coin)
    }

    fun updateCoins(bean: ScoreCoinBean) {
        updateScoreCoin(bean.totalScore, bean.coin)
    }

    // ---------------------------座位---------------------------

    /** Seat answer (1002): 1 seated, 1001 too few coins (deposit), 1002/1003 seat taken, 1004 the seat only. */
    fun handleUserResponse(bean: DeviceUserBaseBean?, what: Int) {
        when (bean?.ret) {
            1 -> {
                updateUserInfo(bean, what)
                updateScoreCoin(bean.totalScore, bean.coin)
                hideLoading()
                onRoundStart()
                startCapture(1)
            }
            1001 -> showDeposit()
            1002 -> showToast(getString(R.string.y4))
            1003 -> showToast(getString(R.string.l4))
            1004 -> updateUserInfo(bean, what)
        }
    }

    /** Seat changed (1003): another device's mac is refused. */
    fun applyUserCardUpdate(bean: DeviceUserBaseBean, what: Int) {
        if (bean.ret == 1 && !TextUtils.isEmpty(bean.mac) && bean.mac != UserManager.getInstance().mac) {
            showToast(getString(R.string.r4))
            return
        }
        updateUserInfo(bean, what)
        if (exitDialog?.isShowing == true) exitDialog?.dismiss()
    }

    /** The seat: free, the user's own (controls and countdown), or another player's (viewer's exit countdown). */
    fun updateUserInfo(bean: DeviceUserBaseBean, what: Int) {
        binding.visitorLayout.setRoomInfo(bean.mRoomInfo)
        val user = bean.getPlayUserBean(selectedIndex)
        UserManager.getInstance().setPlayer(user?.userId, user?.userNick, user?.userImage)
        val mine = user != null && !TextUtils.isEmpty(user.userId) && user.userId == App.getConfig().userId
        binding.selfView.visibility = if (mine) View.VISIBLE else View.INVISIBLE
        binding.controlLayout.visibility = if (mine) View.VISIBLE else View.GONE
        binding.tvSeat.visibility = if (user == null) View.VISIBLE else View.GONE
        binding.cardLayout.setCardId(user?.cardIdOther ?: 0)
        if (user == null) {
            binding.tvNick.setTextValue(getString(R.string.e6))
            binding.tvState.setTextValue(getString(R.string.f6))
            binding.ivAvatar.setImageResource(R.drawable.X3)
        } else {
            binding.tvNick.setTextValue(if (App.getConfig().isLoggedIn()) user.userNick else "***")
            binding.tvState.setTextValue(getString(R.string.g6))
            ImageLoader.loadUrl(binding.ivAvatar, user.userImage, R.drawable.Oh, R.drawable.Oh)
        }
        if (mine) {
            stopProgressAnim()
            showCountdown()
            setPlayState(1)
        } else {
            binding.autoView.stopAuto()
            hideCountdown()
            showProgress(user?.cardIdOther ?: 0)
            setPlayState(0)
            if (user == null && pendingRound != 0) {
                pendingRound = 0
                onOpenPanel()
            }
            pendingRound = 0
        }
    }

    fun updateRoomInfo(bean: DeviceUserBaseBean) {
        binding.cardLayout.setRoomInfo(bean.roomInfo, bean.roomNum)
    }

    /** Viewers leave the room when its countdown runs out; a card on the seat is shown. */
    fun showProgress(cardId: Int) {
        if (binding.exitLayout.visibility == View.GONE) {
            binding.exitLayout.visibility = View.VISIBLE
            binding.exitLayout.startTimer()
        }
        if (cardId != 0) binding.exitLayout.showCardTip()
    }

    fun stopProgressAnim() {
        if (binding.exitLayout.visibility == View.VISIBLE) {
            binding.exitLayout.visibility = View.GONE
            binding.exitLayout.stopTimer()
        }
    }

    private fun showCountdown() {
        val countdown = binding.fuelProgress
        if (countdown.visibility != View.VISIBLE) {
            countdown.setMax(90)
            countdown.visibility = View.VISIBLE
            countdown.startTimer()
        }
    }

    private fun hideCountdown() {
        binding.fuelProgress.stopTimer()
        binding.fuelProgress.visibility = View.GONE
    }

    // ---------------------------一局的结束---------------------------

    /** Time is up: with the socket up the round ends (frame, then the machine is told 2), else the time restarts. */
    private fun onCountdownEnd() {
        binding.autoView.stopAuto()
        if (binding.fuelProgress.visibility == View.VISIBLE && UserUtils.isNetworkAvailable()
            && UserManager.getInstance().isConnected && tipDialog?.isShowing != true) {
            binding.fuelProgress.visibility = View.INVISIBLE
            endRound(2)
        } else {
            binding.fuelProgress.resetTimer(true)
        }
    }

    /** The round's end frame is taken and, 2.5 s later, the machine told (how: 1 left, 2 time up). */
    private fun endRound(how: Int) {
        if (tipDialog == null) tipDialog = GameLoadingDialog(this)
        tipDialog?.showLoading("1000")
        pendingRound = 1
        startCapture(0)
        binding.rtcRenderer.postDelayed({ if (bindingOrNull != null) onRoundTick(how) }, 2500)
    }

    /** The round was reported: no new round starts by itself when the seat frees. */
    fun prepareRound() {
        pendingRound = 0
    }

    /** 1006: a score wins the result dialog ("play again" takes the seat again), none the no-score dialog. */
    fun showScoreResult(bean: ScoreCoinBean) {
        if (!TextUtils.isEmpty(bean.mac) && bean.mac != UserManager.getInstance().mac) {
            showToast(getString(R.string.r4))
            return
        }
        if (tipDialog?.isShowing == true) tipDialog?.dismiss()
        if (isFinishing || TextUtils.isEmpty(bean.score)) {
            return
        }
        if (NumberUtils.toDouble(bean.score, 0) > 0) {
            if (scoreDialog == null) scoreDialog = ResultDialog(this, null) { playAgain(it) }
            playWin()
            scoreDialog?.showMessage(bean.score)
        } else {
            if (noScoreDialog == null) noScoreDialog = NoScoreDialog(this, null) { playAgain(it) }
            noScoreDialog?.showDialog()
        }
    }

    private fun playAgain(dialog: android.app.Dialog) {
        dialog.dismiss()
        if (isOpen()) onOpenPanel()
    }

    override fun onBackPressed() {
        if (!isSeatVisible) {
            super.onBackPressed()
            return
        }
        if (exitDialog == null) {
            exitDialog = AdDialog(this, { dialog ->
                binding.autoView.stopAuto()
                if (isOpen()) {
                    dialog.dismiss()
                    endRound(1)
                }
            }, { dialog ->
                dialog.dismiss()
                showCountdown()
            })
        }
        if (exitDialog?.isShowing != true) exitDialog?.showSettling()
    }

    // ---------------------------画面截取---------------------------

    private fun startCapture(state: Int) {
        frameSaved = 0
        teamState = state
        captureName = String.format("%1s_%2s", App.getConfig().userId, System.currentTimeMillis().toString())
        binding.rtcRenderer.removeFrameListener(this)
        binding.rtcRenderer.addFrameListener(this, 1.0f)
    }

    /** One frame of the round: saved, compressed (or the original if that fails) and handed to onImageSaved. */
    override fun onFrame(bitmap: Bitmap) {
        if (frameSaved != 0) {
            return
        }
        frameSaved = 1
        val path = UserUtils.saveBitmap(this, captureName, bitmap, binding.rtcRenderer)
        if (TextUtils.isEmpty(path)) {
            return
        }
        Luban.with(this).ignoreBy(100).load(path).setCompressListener(object : CompressListener {
            override fun onStart() {
            }

            override fun onSuccess(file: File) {
                onImageSaved(file)
            }

            override fun onError(e: Throwable) {
                onImageSaved(File(path))
            }
        }).launch()
    }

    // ---------------------------礼包、直播、提示---------------------------

    fun showNewUserGifts(list: List<GiftNewUserBean>?) {
        newUserGifts = list
        showNewUserGift(if (list.isNullOrEmpty()) 0 else 1)
    }

    /** 0: no pack on offer, the entry shows closed. */
    fun showNewUserGift(state: Int) {
        ImageLoader.loadResource(binding.ivShzt, if (state == 0) R.drawable.ic_shzt_close else R.drawable.ic_shzt_open)
    }

    /** The packs' state changed while their dialog is asked for: the first pack is offered. */
    fun refreshShzt() {
        val first = newUserGifts?.firstOrNull() ?: return
        if (giftPurchaseDialog == null) giftPurchaseDialog = CardGiftDialog(this, false)
        giftPurchaseDialog?.showCardGift(first)
    }

    /** The coins are exactly one round's price: a message to the room for a refuel is offered instead. */
    fun showFuelTip() {
        if (fuelTipDialog == null) {
            fuelTipDialog = InviteDialog(this, 1, channelId) { text ->
                UserManager.getInstance().send(GameCommand.buildMessage(selectedIndex, text))
            }
        }
        if (fuelTipDialog?.isShowing != true) fuelTipDialog?.show()
    }

    private fun showDeposit() {
        if (depositDialog == null) {
            depositDialog = GameDepositDialog(this, false, String.format("游戏_山海经_%s", channelId), rtcRoomId)
            depositDialog?.setOnDismissListener { onDismissHook() }
        }
        if (depositDialog?.isShowing != true) depositDialog?.reloadCurrentTab()
    }

    /** 0 off air, 1 on air, 3 the show's details are in; on air the live socket is joined. */
    fun switchLayout(state: Int) {
        liveState = state
        if (state != 0) ChannelManager.getInstance().reconnect()
    }

    fun setVideoUrl(url: String?) {
        liveUrl = url
    }

    fun setGiftVisible(status: Int) {
        giftStatus = status
    }

    fun updateLiveInfo(bean: LiveInfoBean?) {
        if (bean != null) {
            binding.tvLive.setTextValue(getString(if (bean.giftStatus == 1) R.string.rooms2_live_gift else R.string.rooms2_live_on_air))
        }
        releaseGameSession()
    }

    /** The live badge follows the live state. */
    fun releaseGameSession() {
        binding.tvLive.visibility = if (liveState == 0) View.GONE else View.VISIBLE
    }

    /** The live socket: a gift or welfare change reloads the show, an ended show (10007, 2) closes it. */
    fun handleMessage(bean: MessageLiveBean) {
        if (bean.what == 10001 && bean.obj is LiveMsgBean) {
            setGiftVisible((bean.obj as LiveMsgBean).giftStatus)
            onStreamEnded()
        } else if (bean.what == 10007 && bean.obj == 2) {
            onLiveClosed(false)
        }
    }

    private fun playClick() {
        if (App.getConfig().allBtnOpen) callback?.playClick()
    }

    private fun playWin() {
        if (App.getConfig().allGameOpen) callback?.playWin()
    }

    override fun onPause() {
        super.onPause()
        bindingOrNull?.autoView?.stopAuto()
        bindingOrNull?.nofLayout?.pause()
        if (exitDialog?.isShowing == true) exitDialog?.dismiss()
    }

    override fun onDestroy() {
        bindingOrNull?.run {
            fuelProgress.release()
            exitLayout.release()
            ivFire.release()
            autoView.release()
            tvGameTime.release()
            nofLayout.release()
            gxLayout.release()
            buffLayout.release()
            teamLayout.release()
            visitorLayout.release()
        }
        for (dialog in listOf(exitDialog, scoreDialog, noScoreDialog, tipDialog, fuelTipDialog, depositDialog,
            recordDialog, userCardDialog, giftPurchaseDialog)) {
            dialog?.onDestroy()
        }
        ChannelManager.getInstance().disconnect()
        super.onDestroy()
        bindingOrNull = null
    }

    // ---------------------------房间的钩子---------------------------

    /** The seat button: the start check, then the seat. */
    open fun onOpenPanel() {}

    /** The gift packs: enabled offers one for buying. */
    open fun onToggleGameMode(enabled: Boolean) {}

    /** The refuel button. */
    open fun onSeatSelected() {}

    /** The team round's time ran out. */
    open fun onTeamTimeout() {}

    /** Joystick: type -1 released, else a direction; isUpDown: it left another direction. */
    open fun onDirectionMove(type: Int, isUpDown: Boolean, value: Int) {}

    /** The round ends (1 left, 2 time up): the machine is told with the frame's name. */
    open fun onRoundTick(currentRound: Int) {}

    open fun onFollowHook() {}

    /** Fire buttons: type 0 pressed, 1 switch the gun, 2 released. */
    open fun onPlayerOptionChanged(value: Int, type: Int) {}

    open fun onLiveStop() {}

    abstract fun getRefuelGiftList()

    /** The user got the seat: the machine's round starts. */
    open fun onRoundStart() {}

    /** The leave button. */
    open fun onExitHook() {}

    /** The round's frame, compressed. */
    open fun onImageSaved(file: File?) {}

    open fun onGiftRequest(enabled: Boolean) {}

    open fun onCoinResult(plat: String?) {}

    /** The deposit panel closed: the balance is read again. */
    open fun onDismissHook() {}

    /** The live show changed: its details are read again. */
    open fun onStreamEnded() {}

    /** The lottery draws (enabled: the wheel is open). */
    open fun onTeamReady(enabled: Boolean) {}

    open fun onGameReady() {}

    /** The exclusive cards (enabled: their dialog is open). */
    open fun onVideoToggle(enabled: Boolean) {}
}
