/*
 * Drives a seat screen for a game device. TeamAwardPresenter makes the requests and answers
 * through the CompetitionView callbacks here, which update the bound views. Commands to the device
 * go out through UserManager.send with GameCommand builders. Device and socket events arrive on
 * the main thread as EventBus MessageBean and MessageLiveBean objects and are dispatched by their
 * what code. initData reads the device from the intent, connects UserManager and starts RTC
 * playback; onResume re-requests state, and onPause, onDestroy and closeDialogAndFinish pause or
 * tear down media and caches.
 */
package com.selrivel.mwbox.ui.game.mgc.other

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import buff.BuffListener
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
import buff.BuffDialog as BuffExchangeDialog
import manager.GameCommand
import manager.UserManager
import manager.VoiceManager
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import owt.conference.ConferenceManager
import top.zibin.luban.Luban
import utils.AudioController
import utils.ClipboardHelper
import utils.ImageLoader
import utils.NumberUtils
import utils.UserUtils

class MgcOtherActivity : MgcOtherBaseActivity<TeamAwardPresenter>(),
    TeamAwardContract.CompetitionView,
    BuffListener {

    /**
     * Attaching this view is what routes the presenter's results into the overridden callbacks
     * below.
     */
    override fun initPresenter() {
        presenter = TeamAwardPresenter()
        presenter.attachView(this)
    }

    /**
     * Called with true from the lottery-count click and with false from onResume.
     */
    fun onTeamChanged(isFirst: Boolean) {
        presenter.changeTeam(isFirst)
    }

    override fun onAudioSwitched(notice: Boolean) {
        presenter.switchAudio(notice)
    }

    fun onInvitationShown() {
        presenter.getInvitation()
    }

    override fun onRotateClick(isChange: Boolean) {
        presenter.changeVoice(isChange)
    }

    /**
     * Once the pay dialog closes, both the score and the card info are fetched again.
     */
    override fun onPayDismiss() {
        requestScore()
        presenter.getCardInfo()
    }

    override fun onDanmuOpen() {
        presenter.getLiveInfo()
    }

    /**
     * Only when config virtualOpen is 1; otherwise no request is made and the card state stays as
     * it was.
     */
    override fun showOpenCard(isNum: Boolean) {
        if (App.getConfig().virtualOpen == 1) {
            presenter.getVirtualNum(isNum)
        }
    }

    /**
     * Card 1 selects one image for T0 and any other value selects another. The buy-card tip shows
     * in both cases whenever isNum is true.
     */
    override fun showCardState(isNum: Boolean, card: Int) {
        if (card == 1) {
            ImageLoader.loadResource(getBinding().T0, R.drawable.zf)
            if (isNum) {
                showBuyCardTip()
            }
        } else {
            ImageLoader.loadResource(getBinding().T0, R.drawable.Af)
            if (isNum) {
                showBuyCardTip()
            }
        }
    }

    override fun showCardCount(
        isTicket: Boolean,
        status: kotlin.String?,
        num: kotlin.String?
    ) {
        // Logged-out users always see x0, whatever num holds.
        getBinding().u.setTextValue(
            if (App.getConfig().isLoggedIn()) String.format("独享卡x%s", num) else "独享卡x0"
        )
        // The ticket dialog gets the raw status and num only for ticket requests and only if the
        // dialog exists.
        if (isTicket) {
            ticketDialog?.showCard(status, num)
        }
    }

    override fun onBuffClick(cardBean: BuffBean?) {
        if (cardBean == null) return
        BuffExchangeDialog(this).showBuff(cardBean)
    }

    override fun onBuffMallClick(cardBean: BuffBean?) {
        ClipboardHelper.open(
            this,
        "ddbox://mall/mall/welfareGiftDay?login=true"
        )
    }

    override fun onBuff(cardBean: BuffBean?) {
        if (cardBean == null) return
        getBinding().marqueeView.setBuff(cardBean)
    }

    override fun showCoins(scoreBean: GameScoreCoinBean?) {
        // A null bean leaves both the notice time and the score unchanged.
        if (scoreBean != null) {
            getBinding().noticeView.setTime(scoreBean.currentTime)
            setScore(scoreBean.gameScore, scoreBean.gameCoin)
        }
    }

    override fun showSdp(card: kotlin.String?, bean: SdpBean?) {
        if (bean == null) {
            return
        }
        // Only a non-empty sdp is passed to VoiceManager as the remote description; an empty one
        // is dropped.
        if (!TextUtils.isEmpty(bean.sdp)) {
            VoiceManager.getInstance().setRemoteSdp(bean.sdp)
        }
    }

    /** The video's offer goes to the server; its answer comes back in showSdp. */
    override fun onRendererReady(rendererName: kotlin.String?) {
        presenter.getSdp(rendererName, streamUrl, serviceStreamUrl)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageLiveBean) {
        // Events are skipped when there is no binding, so views are not touched before they are
        // created or after they are released.
        if (getBindingOrNull() == null) return
        onLiveMessage(event)
    }

    /**
     * The start command goes out only after the coins arrive in this callback, carrying the
     * current seat and coin mode.
     */
    override fun onGameStarted(scoreBean: GameScoreCoinBean?) {
        showCoins(scoreBean)
        UserManager.getInstance().send(GameCommand.start(getSeat(), getCoinMode()))
    }

    override fun onGiftUsed(
        scoreBean: GameScoreCoinBean?,
        giftId: Int
    ) {
        // Coins are refreshed first, then the device is told which gift id to use.
        showCoins(scoreBean)
        UserManager.getInstance().send(GameCommand.useGift(giftId))
    }

    override fun onLiveInfo(result: LiveInfoBean?) {
        // With no result, live is shown in state 0 and the info is cleared. Otherwise the URL and
        // gift flag are stored before showLive(3) and reconnectLive run.
        if (result == null) {
            showLive(0)
            setLiveInfo(null)
        } else {
            setLiveUrl(result.liveUrl)
            setGiftExVisible(result.giftStatus)
            showLive(3)
            reconnectLive()
            setLiveInfo(result)
        }
    }

    override fun showLiveInfo(result: LiveInfoBean?) {
        setLiveInfo(result)
    }

    override fun setSingleMode(isSingle: Boolean) {
        // Single mode maps to live state 1 and any other mode to 0, followed by a reconnect.
        showLive(if (isSingle) 1 else 0)
        reconnectLive()
    }

    override fun showGiftNewUsers(isRefresh: Boolean, userList: List<GiftNewUserBean>?) {
        setGiftBanner(userList)
    }

    override fun showGiftNewUser(card: GiftNewUserBean?) {
        // A null card resets the new-user gift state to 0. Otherwise getGiftBuyDialog() must
        // return a dialog, because !! throws NullPointerException on null.
        if (card == null) {
            setNewUserGiftState(0)
        } else {
            getGiftBuyDialog()!!.showCardGift(card)
        }
    }

    fun requestRefuelGiftList() {
        presenter.getRefuelGiftList()
    }

    override fun showLotteryNum(isRefresh: Boolean, lottery: LotteryNumBean?) {
        // The badge shows only for a non-empty count other than "0". For example, "3" is visible
        // with 3, while "0" or null is hidden; INVISIBLE keeps its space.
        if (lottery != null && lottery.userNum != null && lottery.userNum.isNotEmpty() && !TextUtils.equals(
                "0",
                lottery.userNum
            )
        ) {
            getBinding().L0.visibility = View.VISIBLE
            getBinding().L0.setTextValue(lottery.userNum)
        } else {
            getBinding().L0.visibility = View.INVISIBLE
        }
        // The rank dialog, if present, gets the lottery data only on refresh calls.
        if (isRefresh) {
            rankDialog?.showLottery(lottery)
        }
    }

    fun showWaiting(channelId: Int, cancelFirst: Boolean, teamMange: Int) {
        // Channel -1 only cancels the queue for this team. Otherwise an optional cancel is sent
        // first, then a queue request.
        if (channelId == -1) {
            UserManager.getInstance().send(GameCommand.cancelQueue(teamMange))
        } else {
            if (cancelFirst) {
                UserManager.getInstance().send(GameCommand.cancelQueue(teamMange))
            }
            // No new queue request while the waiting dialog is up
            if (waitingDialog != null) {
                // Copied into a local so the null check and isShowing read the same object. If the
                // dialog is showing, the method returns, even after cancelFirst has already sent a
                // cancel.
                val dialog = waitingDialog
                if (dialog == null || dialog.isShowing) {
                    return
                }
            }
            UserManager.getInstance().send(GameCommand.queue(channelId, teamMange))
        }
    }

    fun submitResult(orderNo: kotlin.String?) {
        presenter.submitResult(orderNo, getStreamName(), getLiveMode())
    }

    override fun uploadImage(file: File?) {
        // Upload is skipped when there is no stream name.
        if (!TextUtils.isEmpty(getStreamName())) {
            presenter.uploadImage(file, getStreamName(), getLiveMode())
        }
    }

    override fun clearImageCache() {
        // Caches are cleared only in live mode 0. Errors are printed, not rethrown.
        if (getLiveMode() == 0) {
            try {
                UserUtils.deleteDir(Luban.getImageCacheDir(this))
                UserUtils.deleteDir(CacheDirUtils.getCacheDir(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActionClick() {
        // Challenge mode 1 blocks adding. Otherwise the play timer is stopped, then addWakeUp runs if the
        // balance in tvCoin covers the refuel cost, else the refuel gift list is requested.
        if (getGameMode() == 1) {
            showToast("挑战模式下禁止添加火药")
        } else {
            getBinding().playTimerView.setCounting(false)
            if (NumberUtils.isGreaterOrEqual(
                    getBinding().tvCoin.textNull,
                    getRefuelCoin()
                )
            ) {
                addWakeUp()
            } else {
                requestRefuelGiftList()
            }
        }
    }

    override fun requestScore() {
        presenter.getScore()
    }

    override fun startGame() {
        // Open info is requested only when isOpen() holds.
        if (isOpen()) {
            presenter.getOpenInfo()
        }
    }

    override fun onFireLongPress(cmd: Int) {
        UserManager.getInstance().send(GameCommand.command(cmd))
    }

    override fun onStopClick() {
        // The free timer stops in every case; seat info is requested only when open.
        stopFreeTimer()
        if (isOpen()) {
            presenter.getSeatInfo(getSeat())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: MessageBean) {
        if (getBindingOrNull() == null) return
        val type = msg.what
        if (type == 0) {
            // Code 0 disconnects UserManager before finishing, unless the activity is already
            // finishing.
            UserManager.getInstance().disconnect()
            if (!isFinishing) {
                finish()
            }
        } else if (type == 1) {
            requestRefuelGiftList()
        } else if (type == 2) {
            showToast(msg.obj as String)
        } else if (type == 1001) {
            val userBean = msg.obj as DeviceUserBaseBean
            onDeviceUser(userBean, type)
            // The team view updates only while playing and when both times are non-zero.
            if (isPlaying() && userBean.sysTime != 0L && userBean.teamEndTime != 0L) {
                getBinding().teamView.setTeam(userBean)
            }
        } else if (type == 1002) {
            onDeviceUser(msg.obj as DeviceUserBaseBean, type)
        } else if (type == 1003) {
            onSeatResult(msg.obj as DeviceUserBaseBean, type)
        } else if (type == 1004) {
            onDeviceUser(msg.obj as DeviceUserBaseBean, type)
        } else if (type == 1005) {
            updateScore(msg.obj as ScoreCoinBean)
        } else if (type == 1006) {
            val scoreBean = msg.obj as ScoreCoinBean
            // ret 7 marks a showing waiting dialog as failed and restarts the play timer, with a max of 90 in
            // challenge mode, then shows msg. Any other ret shows the result and updates score and
            // coins.
            if (scoreBean.ret == 7) {
                val dialog = waitingDialog
                if (dialog != null && dialog.isShowing) {
                    waitingDialog?.countdownStarted = true
                    if (getGameMode() == 1) {
                        getBinding().playTimerView.setMax(90)
                    }
                    getBinding().playTimerView.setCounting(true)
                }
                showToast(scoreBean.msg)
            } else {
                showSettleResult(scoreBean)
                updateScore(scoreBean)
            }
        } else if (type == 1020) {
            showToastRes(R.string.G2)
            // After the toast, the screen closes 3000 ms later. closeDialogAndFinish checks the
            // binding and isFinishing again because the activity may be gone by then.
            Handler(Looper.getMainLooper()).postDelayed({ closeDialogAndFinish() }, 3000)
        } else if (type == 1007) {
            updateSeatHead(msg.obj as DeviceUserBaseBean)
        } else if (type == 1009) {
        } else if (type == 1010) {
            // The broadcast banner is shown only to logged-in users.
            if (App.getConfig().isLoggedIn()) {
                val drawView = getBinding().broadcastView.get()
                drawView.show(msg.obj as GameNofBean)
            }
        } else if (type == 1015) {
            if (msg.obj != null && App.getConfig().isLoggedIn()) {
                val gameLayout = getBinding().gameView
                gameLayout.show(msg.obj as GameGxBean)
            }
        } else if (type == 1016) {
            // An empty string leaves the popup untouched; it is never hidden here.
            val content = msg.obj as kotlin.String
            if (!TextUtils.isEmpty(content)) {
                getBinding().ivPopup.setTextValue(content)
                getBinding().ivPopup.visibility = View.VISIBLE
            }
        } else if (type == 1017) {
            val shMsgBean = msg.obj as ShMsgBean
            // Unlike code 1001, code 1017 updates the team view without checking isPlaying().
            if (shMsgBean.sysTime != 0L && shMsgBean.teamEndTime != 0L) {
                getBinding().teamView.setTeam(shMsgBean)
            }
        } else if (type == 1012) {
        } else if (type == 1014) {
            val cardBean = msg.obj as CardRetBean
            getBinding().cardInfoView.setCardId(cardBean.cardIdOther)
            // Outside play, the free timer starts for the other card id; during play, an
            // audio-switch request with false is sent instead.
            if (!isPlaying()) {
                startFreeTimer(cardBean.cardIdOther)
            } else {
                onAudioSwitched(false)
            }
        }
    }

    public override fun initData() {
        super.initData()
        // Unregistering first keeps a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        AudioController(
            this,
            R.raw.b,
            0,
            R.raw.c
        ).let {
            setAudioController(it)
        }
        // Without a device extra, the method stops after audio setup, so nothing is connected or
        // played.
        val device: DeviceLitBean = intent.getSerializableExtra("device") as DeviceLitBean?
            ?: return
        setServiceStreamUrl(device.serviceStreamUrl)
        setStreamUrl(device.streamUrl)
        setRoomId(device.roomId)
        // The gameP default of -1 selects the device-seat branch below.
        setSeat(intent.getIntExtra("gameP", -1))
        setQuick(intent.getIntExtra("quick", 1))
        setRoomName(device.gameName)
        setMaxTime(intent.getIntExtra("tzTime", 0))
        setTzCoin(intent.getStringExtra("tzCoin"))
        setScore(device.score)
        setGameMode(device.roomType)
        // The device score times 10 fills both t3 placeholders; for example, a score of "5" gives
        // 50.
        val score: String = NumberUtils.multiply(device.score, "10", 0)
        getBinding().g1.setTextValue(String.format(this.getString(R.string.t3), score, score))
        getBinding().j1.setTextValue(
            String.format(
                this.getString(R.string.P4),
                device.gameName,
                device.score
            )
        )
        // The fire-mode label is visible only in game mode 0.
        getBinding().tvFireMode.setVisibility(if (getGameMode() == 0) View.VISIBLE else View.INVISIBLE)
        getBinding().marqueeView.bind(this, this)
        // The lottery count opens the wheel with the draws left
        getBinding().L0.setOnClickListener {
            if (!UserUtils.isFastClick() && checkLogin()) {
                getRankDialog()
                onTeamChanged(true)
            }
        }
        // Without a seat from the intent, take the device's own seat
        if (getSeat() == -1) {
            setSeat(device.seat)
            getBinding().tvStart.setTextValue(String.format("%sP上机", getSeat().toString()))
            // Here the device's own seat is used together with the plain gameMac and seat 1's room
            // id and SFU type.
            UserManager.getInstance().connect(
                device.gameMac,
                device.gameType,
                getSeat(),
                device.roomGroup,
                device.teamNo,
                device.teamGroup,
                device.teamMange,
                device.getRoomId(1),
                device.getSfuType(1),
                device.roomUserNum
            )
        } else {
            getBinding().tvStart.setTextValue(String.format("%sP上机", getSeat().toString()))
            // A seat from the intent selects the per-seat MAC, room id and SFU type.
            UserManager.getInstance().connect(
                device.getPGameMac(getSeat()),
                device.gameType,
                getSeat(),
                device.roomGroup,
                device.teamNo,
                device.teamGroup,
                device.teamMange,
                device.getRoomId(getSeat()),
                device.getSfuType(getSeat()),
                device.roomUserNum
            )
        }
        // RTC playback starts only after the connect call.
        startRtcPlay(device)
    }

    override fun onResume() {
        super.onResume()
        UserManager.getInstance().refreshData()
        // A media token selects ConferenceManager; otherwise VoiceManager is toggled. onPause
        // mirrors the same split.
        if (hasMediaToken()) {
            ConferenceManager.getInstance().resume()
        } else {
            VoiceManager.getInstance().setActive(true, App.getConfig().allBgOpen)
        }
        // Score, user info, audio, invitation, voice, team and card data are all fetched again on
        // every resume.
        requestScore()
        presenter.getUserInfo(false)
        onAudioSwitched(false)
        onInvitationShown()
        onRotateClick(false)
        onTeamChanged(false)
        showOpenCard(false)
    }

    override fun onPause() {
        super.onPause()
        if (hasMediaToken()) {
            ConferenceManager.getInstance().pause()
        } else {
            VoiceManager.getInstance().setActive(false, App.getConfig().allBgOpen)
        }
        // Here the caches are cleared on every pause, whatever the live mode, unlike
        // clearImageCache.
        try {
            UserUtils.deleteDir(Luban.getImageCacheDir(this))
            UserUtils.deleteDir(CacheDirUtils.getCacheDir(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onDestroy() {
        // Unregistering before super.onDestroy stops further event delivery. The audio controller
        // is then released and the reference cleared.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        val mCameraPlayer = getAudioController()
        if (mCameraPlayer != null) {
            mCameraPlayer!!.release()
        }
        setAudioController(null)
    }

    private fun closeDialogAndFinish() {
        // Does nothing once the binding is gone or a finish is already under way. A showing
        // waiting dialog is dismissed before finish.
        if (getBindingOrNull() == null || this.isFinishing) return
        if (waitingDialog != null) {
            val dialog = waitingDialog
            if (dialog != null && dialog.isShowing) {
                waitingDialog?.dismiss()
            }
        }
        finish()
    }

    override fun onExitGame(giftId: Int) {
        // The team is cleared before the gift command is sent with the seat and stream name.
        clearTeam()
        UserManager.getInstance().send(GameCommand.sendGift(getSeat(), getStreamName(), giftId))
    }

    public override fun leaveSeat() {
        // Seat -1 means no seat is held, so no leave command is sent.
        if (getSeat() == -1) {
            return
        }
        UserManager.getInstance().send(GameCommand.leaveSeat(getSeat()))
    }
}
