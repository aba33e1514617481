/*
 * Runs one game room screen: it reads the device passed in the intent, connects UserManager to the
 * chosen seat's device, and turns UI callbacks into GameCommand messages sent through UserManager
 * or into presenter loads. Presenter results come back through the view callbacks here and update
 * binding views, while EventBus MessageBean and MessageLiveBean events are handled on the main
 * thread and dispatched by their what code. Fields set in initViews, such as selectedIndex,
 * roomName and modeType, are read later by the command and event handlers. EventBus registration
 * starts in initViews and ends in onDestroy, and onResume triggers a batch of presenter loads each
 * time the screen returns.
 */
package com.selrivel.mwbox.ui.game.mgc.shj

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import buff.BuffDialog
import org.greenrobot.eventbus.EventBus
import cache.CacheDirUtils
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.bean.card.CardRetBean
import com.selrivel.mwbox.bean.competition.BuffBean
import com.selrivel.mwbox.bean.game.DeviceLitBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.GameGxBean
import com.selrivel.mwbox.bean.game.GameNofBean
import com.selrivel.mwbox.bean.game.GameScoreCoinBean
import com.selrivel.mwbox.bean.game.GiftNewUserBean
import com.selrivel.mwbox.bean.game.LiveInfoBean
import com.selrivel.mwbox.bean.game.MessageBean
import com.selrivel.mwbox.bean.game.MessageLiveBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.bean.game.SdpBean
import com.selrivel.mwbox.bean.sh.ShMsgBean
import com.selrivel.mwbox.bean.task.LotteryNumBean
import manager.GameCommand
import manager.UserManager
import manager.VoiceManager
import java.io.File
import live.ILiveView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import owt.conference.ConferenceManager
import top.zibin.luban.Luban
import utils.AudioController
import utils.ClipboardHelper
import utils.ImageLoader
import utils.NumberUtils
import utils.UserUtils

/**
 * 单个游戏界面
 */
class MgcShjActivity : MgcShjBaseActivity<TeamAwardPresenter>(), TeamAwardContract.CompetitionView, ILiveView {

    /**
     * Every presenter call in this class depends on this having run first, because the presenter
     * is created and attached only here.
     */
    override fun initPresenter() {
        presenter = TeamAwardPresenter()
        presenter.attachView(this)
    }

    /**
     * The passed bean is ignored, and the same fixed link is always opened through
     * ClipboardHelper.
     */
    override fun onBuffMallClick(bean: BuffBean?) {
        ClipboardHelper.open(this, "ddbox://mall/mall/welfareGiftDay?login=true")
    }

    override fun initViews() {
        super.initViews()
        // Unregistering first keeps a repeated initViews from registering this activity for events
        // a second time.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)

        // The audio controller is created before the intent check, so it exists even when no
        // device was passed, and onDestroy releases it either way.
        callback = AudioController(this, R.raw.shj_music, 0, R.raw.shj_effect)

        // With no device extra the method returns here, so no session fields are set, no
        // UserManager connection is made and bindDevice is skipped.
        val bean = intent.getSerializableExtra("device") as DeviceLitBean?
        if (bean == null) {
            return
        }
        sessionId = bean.serviceStreamUrl
        roomId = bean.streamUrl
        rtcRoomId = bean.roomId


        // Defaults apply when an extra is missing: -1 means no seat was chosen, quick falls back
        // to 1 and tzTime to 0.
        selectedIndex = intent.getIntExtra("gameP", -1)
        pendingState = intent.getIntExtra("quick", 1)
        channelId = bean.gameName
        tzTime = intent.getIntExtra("tzTime", 0)
        sessionKey = intent.getStringExtra("tzCoin")
        roomName = bean.score
        modeType = bean.roomType

        // The score is multiplied by 10 through NumberUtils, and the same value fills both
        // placeholders of the tip, so a score of 5 shows 50 twice.
        val count = NumberUtils.multiply(bean.score, "10", 0)
        binding.tvShjTip.setTextValue(String.format(getString(R.string.game_shj_tip), count, count))
        binding.tvGdTip.setTextValue(String.format(getString(R.string.gd_tip15), bean.gameName, bean.score))

        // INVISIBLE rather than GONE keeps the fire mode icon's space in the layout when modeType
        // is not 0.
        binding.ivFireMode.visibility = if (modeType == 0) View.VISIBLE else View.INVISIBLE
        binding.buffLayout.bind(this, this)

        // With no seat given, the device's own seat is used together with the seat-1 room id and
        // SFU type; otherwise the chosen seat's MAC, room id and SFU type are used.
        if (selectedIndex == -1) {
            // 未指定座位时使用设备自带的座位
            selectedIndex = bean.seat
            binding.tvSeat.setTextValue(String.format("%sP上机", selectedIndex.toString()))
            UserManager.getInstance().connect(bean.gameMac, bean.gameType, selectedIndex, bean.roomGroup, bean.teamNo, bean.teamGroup, bean.teamMange, bean.getRoomId(1), bean.getSfuType(1), bean.roomUserNum)
        } else {
            binding.tvSeat.setTextValue(String.format("%sP上机", selectedIndex.toString()))
            UserManager.getInstance().connect(bean.getPGameMac(selectedIndex), bean.gameType, selectedIndex, bean.roomGroup, bean.teamNo, bean.teamGroup, bean.teamMange, bean.getRoomId(selectedIndex), bean.getSfuType(selectedIndex), bean.roomUserNum)
        }
        // The device is bound only after the connect call for the seat has been made.
        bindDevice(bean)
    }



    override fun onOpenPanel() {
        presenter.loadPanelData()
    }

    override fun onToggleGameMode(enabled: Boolean) {
        // The new user gift list is requested only when the config giftSwitch is exactly 1;
        // onResume calls this with false.
        if (App.getConfig().giftSwitch == 1) {
            presenter.loadNewUserGift(enabled)
        }
    }

    override fun onBuffClick(bean: BuffBean?) {
        if (bean == null) {
            return
        }
        BuffDialog(this).showBuff(bean)
    }

    override fun onScoreCoin(bean: GameScoreCoinBean?) {
        if (bean == null) {
            return
        }
        binding.tvGameTime.setTime(bean.currentTime)
        updateScoreCoin(bean.gameScore, bean.gameCoin)
    }

    override fun onUploadDone() {
        // Cache directories are cleared only when teamState is 0, and any exception while deleting
        // is printed and swallowed.
        if (teamState == 0) {
            try {
                UserUtils.deleteDir(Luban.getImageCacheDir(this))
                UserUtils.deleteDir(CacheDirUtils.getCacheDir(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onLotteryNum(enabled: Boolean, result: LotteryNumBean?) {
        // The lottery count is hidden for a null result, an empty count or the exact string "0",
        // because the check is a string comparison and not a numeric one.
        if (result == null || TextUtils.isEmpty(result.userNum) || TextUtils.equals("0", result!!.userNum)) {
            binding.tvLotteryNum.visibility = View.INVISIBLE
        } else {
            binding.tvLotteryNum.visibility = View.VISIBLE
            binding.tvLotteryNum.setTextValue(result.userNum)
        }
        // The record dialog is updated only when enabled is set and the dialog exists, and the
        // result may still be null here.
        if (enabled) {
            val dialog = recordDialog
            dialog?.showLottery(result)
        }
    }

    override fun onNewUserGifts(enabled: Boolean, result: MutableList<GiftNewUserBean>?) {
        showNewUserGifts(result)
    }

    override fun onSdp(result: String?, bean: SdpBean?) {
        // Only the bean's sdp is forwarded to VoiceManager, and the result string is unused.
        if (bean == null || TextUtils.isEmpty(bean.sdp)) {
            return
        }
        VoiceManager.getInstance().setRemoteSdp(bean.sdp)
    }

    override fun onCardNum(enabled: Boolean, cardId: String?, cardNum: String?) {
        // When logged out the label always reads x0, whatever cardNum holds.
        binding.tvCardNum.setTextValue(if (App.getConfig().isLoggedIn()) String.format("独享卡x%s", cardNum) else "独享卡x0")
        if (enabled) {
            val dialog = userCardDialog
            dialog?.showCard(cardId, cardNum)
        }
    }

    override fun onNewUserGift(bean: GiftNewUserBean?) {
        if (bean == null) {
            showNewUserGift(0)
        } else {
            // giftPurchaseDialog must already exist when a non-null gift arrives, because the !!
            // operator throws otherwise.
            giftPurchaseDialog!!.showCardGift(bean)
        }
    }

    override fun onSeatSelected() {
        // Adding fuel is refused in gameType 1. Otherwise fuel counting stops, and a fuel value
        // equal to roomName (the device score) shows a tip instead of loading the refuel gift
        // list.
        if (gameType == 1) {
            showToast("挑战模式下禁止添加火药")
            return
        }
        binding.fuelProgress.setCounting(false)
        if (NumberUtils.numEquals(binding.tvFuel.textNull, roomName)) {
            showFuelTip()
        } else {
            getRefuelGiftList()
        }
    }

    override fun onBuff(bean: BuffBean?) {
        if (bean == null) {
            return
        }
        binding.buffLayout.setBuff(bean)
    }

    override fun onLiveInfo(bean: LiveInfoBean?) {
        updateLiveInfo(bean)
    }

    override fun onTeamTimeout() {
        if (isOpen()) {
            presenter.loadTeamInfo()
        }
    }

    override fun onShztState(enabled: Boolean, shzt: Int) {
        // Both states refresh only when enabled; they differ just in the icon loaded.
        if (shzt == 1) {
            ImageLoader.loadResource(binding.ivShzt, R.drawable.ic_shzt_open)
            if (enabled) {
                refreshShzt()
            }
        } else {
            ImageLoader.loadResource(binding.ivShzt, R.drawable.ic_shzt_close)
            if (enabled) {
                refreshShzt()
            }
        }
    }

    override fun onDirectionMove(type: Int, isUpDown: Boolean, value: Int) {
        // Type -1 only sends a stop. An up-down move sends a stop first, and while the tip dialog
        // is showing the new move is suppressed even though that stop was already sent.
        if (type == -1) {
            UserManager.getInstance().send(GameCommand.stopMove(value))
            return
        }
        if (isUpDown) {
            UserManager.getInstance().send(GameCommand.stopMove(value))
        }
        if (tipDialog != null && tipDialog!!.isShowing) {
            return
        }
        UserManager.getInstance().send(GameCommand.move(type, value))
    }

    override fun onScoreCoinRefresh(bean: GameScoreCoinBean?) {
        onScoreCoin(bean)
        // The local score display is updated from the bean before the device is asked to refresh
        // the score for this seat.
        UserManager.getInstance().send(GameCommand.refreshScore(selectedIndex, scoreKey))
    }

    override fun onRoundTick(currentRound: Int) {
        // prepareRound runs before the start command so local round state is ready when the round
        // begins with the current captureName.
        prepareRound()
        UserManager.getInstance().send(GameCommand.startRound(selectedIndex, captureName, currentRound))
    }

    override fun onScoreCoinPause(bean: GameScoreCoinBean?, teamState: Int) {
        onScoreCoin(bean)
        UserManager.getInstance().send(GameCommand.pauseGame(teamState))
    }

    override fun onFollowHook() {
        // The follow command is sent only once a seat is known.
        if (selectedIndex != -1) {
            UserManager.getInstance().send(GameCommand.follow(selectedIndex))
        }
    }

    override fun onLiveStart(bean: LiveInfoBean?) {
        // A null bean falls back to layout 0 and clears the live info; otherwise the video URL and
        // gift visibility are set before switching to layout 3.
        if (bean == null) {
            switchLayout(0)
            updateLiveInfo(null)
        } else {
            setVideoUrl(bean.liveUrl)
            setGiftVisible(bean.giftStatus)
            switchLayout(3)
            updateLiveInfo(bean)
        }
    }

    override fun onLiveClosed(enabled: Boolean) {
        // The layout is switched to 1 or 0 before the game session is released.
        switchLayout(if (enabled) 1 else 0)
        releaseGameSession()
    }

    override fun onPlayerOptionChanged(value: Int, type: Int) {
        // In gameType 0 any option change stops fuel counting first. Option type 1 sends mode 2
        // when fire mode is selected and mode 1 otherwise, and types other than 0 to 2 send
        // nothing.
        if (gameType == 0) {
            binding.fuelProgress.setCounting(false)
        }
        when (type) {
            0 -> {
                UserManager.getInstance().send(GameCommand.optionStart(value))
            }
            1 -> {
                UserManager.getInstance().send(GameCommand.optionSwitch(value, if (binding.ivFireMode.isSelected) 2 else 1))
            }
            2 -> {
                UserManager.getInstance().send(GameCommand.optionCancel(value))
            }
        }
    }

    override fun onDestroy() {
        // Unregistering before the base teardown stops new bus events from reaching this activity
        // while it is being destroyed; the audio controller is released afterwards.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        callback?.release()
        callback = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: MessageLiveBean) {
        // Events arriving after the view binding is gone are dropped.
        if (bindingOrNull == null) {
            return
        }
        handleMessage(bean)
    }

    override fun onPause() {
        super.onPause()
        // hasRtcRoomId decides whether the conference or the voice session is paused. Unlike
        // onUploadDone, caches are cleared on every pause whatever teamState holds.
        if (hasRtcRoomId) {
            ConferenceManager.getInstance().pause()
        } else {
            VoiceManager.getInstance().setActive(false, App.getConfig().allBgOpen)
        }
        try {
            UserUtils.deleteDir(Luban.getImageCacheDir(this))
            UserUtils.deleteDir(CacheDirUtils.getCacheDir(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        // After data is refreshed and audio resumed, each load here runs with enabled false, so
        // the panels update without opening their dialogs.
        UserManager.getInstance().refreshData()
        if (hasRtcRoomId) {
            ConferenceManager.getInstance().resume()
        } else {
            VoiceManager.getInstance().setActive(true, App.getConfig().allBgOpen)
        }
        onDismissHook()
        presenter.loadBuffInfo(false)
        onVideoToggle(false)
        onGameReady()
        onGiftRequest(false)
        onTeamReady(false)
        onToggleGameMode(false)
    }

    override fun onLiveStop() {
        UserManager.getInstance().send(GameCommand.liveStop())
    }

    override fun getRefuelGiftList() {
        presenter.getRefuelGiftList()
    }

    override fun onRoundStart() {
        UserManager.getInstance().send(GameCommand.roundStart())
    }

    override fun onExitHook() {
        // The progress animation always stops, but the seat is left only while isOpen holds.
        stopProgressAnim()
        if (isOpen()) {
            presenter.exitSeat(selectedIndex)
        }
    }

    override fun onImageSaved(file: File?) {
        // Nothing is uploaded when captureName is empty, and a null file is passed through
        // unchanged.
        if (!TextUtils.isEmpty(captureName)) {
            presenter.uploadImage(file, captureName, teamState)
        }
    }

    override fun onGiftRequest(enabled: Boolean) {
        presenter.loadGiftList(enabled)
    }

    override fun onCoinResult(plat: String?) {
        presenter.submitCoin(plat, ownerId, sessionKey)
    }

    override fun onDismissHook() {
        presenter.getScore()
    }

    override fun onStreamEnded() {
        presenter.loadLiveInfo()
    }

    override fun onTeamReady(enabled: Boolean) {
        presenter.loadLotteryNum(enabled)
    }

    override fun onGameReady() {
        presenter.loadGameStatus()
    }

    override fun onVideoToggle(enabled: Boolean) {
        presenter.loadCardInfo(enabled)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: MessageBean) {
        if (bindingOrNull == null) {
            return
        }
        // Each what code casts obj to a fixed type, so an event with a mismatched obj throws
        // ClassCastException.
        when (bean.what) {
            0 -> {
                // The connection is dropped first, then the activity finishes unless it is already
                // finishing.
                UserManager.getInstance().disconnect()
                if (!isFinishing) {
                    finish()
                }
            }
            1 -> {
                getRefuelGiftList()
            }
            2 -> {
                showToast(bean.obj as String)
            }
            1001 -> {
                val user = bean.obj as DeviceUserBaseBean
                updateUserInfo(user, bean.what)
                // The team layout is updated only while the seat view is visible and both times
                // are nonzero.
                if (isSeatVisible && user.sysTime != 0L && user.teamEndTime != 0L) {
                    binding.teamLayout.setTeam(user)
                }
            }
            1002 -> {
                handleUserResponse(bean.obj as DeviceUserBaseBean, bean.what)
            }
            1003 -> {
                applyUserCardUpdate(bean.obj as DeviceUserBaseBean, bean.what)
            }
            1004 -> {
                updateUserInfo(bean.obj as DeviceUserBaseBean, bean.what)
            }
            1005 -> {
                updateCoins(bean.obj as ScoreCoinBean)
            }
            1006 -> {
                val coin = bean.obj as ScoreCoinBean
                // For ret 7, if the tip dialog is showing, it is marked as counting down, the fuel
                // bar gets a max of 90 in gameType 1 and counting starts, and the toast is shown
                // in all cases. Any other ret shows the score result and updates the coins.
                if (coin.ret == 7) {
                    if (tipDialog != null && tipDialog!!.isShowing) {
                        tipDialog?.countdownStarted = true
                        if (gameType == 1) {
                            binding.fuelProgress.setMax(90)
                        }
                        binding.fuelProgress.setCounting(true)
                    }
                    showToast(coin.msg)
                } else {
                    showScoreResult(coin)
                    updateCoins(coin)
                }
            }
            1020 -> {
                showToastRes(R.string.room_dismissed_tip)
                // 3 秒后关闭弹窗并退出界面
                Handler(Looper.getMainLooper()).postDelayed({
                    if (bindingOrNull != null && !isFinishing) {
                        if (tipDialog != null && tipDialog!!.isShowing) {
                            tipDialog?.dismiss()
                        }
                        finish()
                    }
                }, 3000)
            }
            1007 -> {
                updateRoomInfo(bean.obj as DeviceUserBaseBean)
            }
            1010 -> {
                if (App.getConfig().isLoggedIn()) {
                    // Notices are shown only to logged-in users.
                    binding.nofLayout.get().show(bean.obj as GameNofBean)
                }
            }
            1014 -> {
                val result = bean.obj as CardRetBean
                binding.cardLayout.setCardId(result.cardIdOther)
                // The other card id is shown as progress while the seat view is hidden; otherwise
                // card info is reloaded without opening its dialog.
                if (!isSeatVisible) {
                    showProgress(result.cardIdOther)
                } else {
                    onVideoToggle(false)
                }
            }
            1015 -> {
                if (bean.obj != null && App.getConfig().isLoggedIn()) {
                    binding.gxLayout.show(bean.obj as GameGxBean)
                }
            }
            1016 -> {
                val msg = bean.obj as String
                // An empty message leaves tvMessage unchanged, and this branch never hides it.
                if (!TextUtils.isEmpty(msg)) {
                    binding.tvMessage.setTextValue(msg)
                    binding.tvMessage.visibility = View.VISIBLE
                }
            }
            1017 -> {
                val team = bean.obj as ShMsgBean
                // The same nonzero-time rule as code 1001 applies here, but without the seat
                // visibility check.
                if (team.sysTime != 0L && team.teamEndTime != 0L) {
                    binding.teamLayout.setTeam(team)
                }
            }
        }
    }
}
