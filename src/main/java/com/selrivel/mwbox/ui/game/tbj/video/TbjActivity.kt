/*
 * Runs one video coin-pusher seat on top of TbjBaseActivity. initData reads the launch extras,
 * connects UserManager to the device's room, joins the video, and then registers for the EventBus
 * messages that drive the screen. Every command this class sends through UserManager.send carries
 * seatIndex, which is set once in initData. Taking a seat takes two steps: onCommand asks the
 * presenter for the start balance, and onStartScore sends the seat command. onDestroy undoes the
 * registration and the connection.
 */
package com.selrivel.mwbox.ui.game.tbj.video

import com.selrivel.mwbox.R
import com.selrivel.mwbox.bean.card.CardRetBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.GameScoreCoinBean
import com.selrivel.mwbox.bean.game.MessageBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.bean.sh.TbjMsgBean
import com.selrivel.mwbox.ui.game.tbj.other.TeamAwardContract
import com.selrivel.mwbox.ui.game.tbj.other.TeamAwardPresenter
import manager.GameCommand
import manager.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import owt.conference.ConferenceManager
import utils.AudioController

/**
 * The video coin-pusher room of game types 12 (仙果西游) and 18 (灵宝西游): bets chosen per round, auto play,
 * the room's video through the SFU.
 */
class TbjActivity : TbjBaseActivity<TeamAwardPresenter>(), TeamAwardContract.RoomView {

    /**
     * The presenter must be attached before anything calls it, because its results come back
     * through this view.
     */
    override fun initPresenter() {
        presenter = TeamAwardPresenter()
        presenter.attachView(this)
    }

    override fun initData() {
        audioController = AudioController(this, R.raw.b, R.raw.d, R.raw.c)
        val device = deviceFromIntent()
        // "quick" set: the seat is taken as soon as it is seen empty
        pendingCount = intent.getIntExtra("quick", 0)
        countdown = intent.getIntExtra("tzTime", 0)
        requireBinding().v.setState(intent.getIntExtra("state", 0))
        // An absent "gameP" (-1) means room 1 with the device's own seat and MAC address. Any
        // other value is used as both the room and the seat. For example, gameP 3 gives room 3,
        // seat 3 and getPGameMac(3).
        val seat = intent.getIntExtra("gameP", -1)
        val room = if (seat == -1) 1 else seat
        seatIndex = if (seat == -1) device.seat else seat
        // The message text and the video room both use the same room id.
        messageText = device.getRoomId(room)
        sfuRoomId = device.getRoomId(room)
        UserManager.getInstance().connect(
            if (seat == -1) device.gameMac else device.getPGameMac(seat), device.gameType, seatIndex,
            device.roomGroup, device.teamNo, device.teamGroup, device.teamMange, device.getRoomId(room),
            device.getSfuType(room), device.roomUserNum
        )
        onRoomInfo(device)
        joinSfuRoom(device)
        // Registration comes last, so a non-sticky event posted during connect or joinSfuRoom is
        // not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        UserManager.getInstance().refreshData()
        ConferenceManager.getInstance().resume()
        // The balance is read again each time the room comes to the front.
        presenter.getScore()
    }

    override fun onPause() {
        ConferenceManager.getInstance().pause()
        super.onPause()
    }

    override fun onDestroy() {
        // Unregistering comes before disconnect, so no message handler runs while the connection
        // closes.
        EventBus.getDefault().unregister(this)
        UserManager.getInstance().disconnect()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: MessageBean?) {
        // The null-binding check guards the requireBinding calls below.
        if (bean == null || binding == null) {
            return
        }
        // bean.what picks the case, and obj is cast to the type that code carries. A mismatched
        // obj throws ClassCastException. Codes not listed are ignored.
        when (bean.what) {
            // Codes 0 and 1020 drop the connection before closing the room.
            0, 1020 -> {
                UserManager.getInstance().disconnect()
                finish()
            }

            1 -> openDeposit()
            2 -> showToast(bean.obj as String)
            1001, 1004 -> {
                // Codes 1001 and 1004 update the player info and the avatar. Code 1007 updates
                // only the avatar.
                onPlayerInfo(bean.obj as DeviceUserBaseBean)
                requireBinding().v.setAvatar((bean.obj as DeviceUserBaseBean).playInfo)
            }

            1002 -> onDeviceResult(bean.obj as DeviceUserBaseBean)
            1003 -> onDeviceUpdate(bean.obj as DeviceUserBaseBean)
            1005, 1006 -> {
                // Codes 1005 and 1006 refresh the coin and score texts, then the coin count from
                // the same bean.
                val coinBean = bean.obj as ScoreCoinBean
                setCoinTexts(coinBean.coin, coinBean.totalScore)
                updateCoin(coinBean.score)
            }

            1007 -> requireBinding().v.setAvatar((bean.obj as DeviceUserBaseBean).playInfo)
            1008 -> setJackpot(bean.obj as TbjMsgBean)
            1014 -> showCardTimer((bean.obj as CardRetBean).cardIdOther)
            else -> {}
        }
    }

    /** Takes the seat: the balance first, then the seat command. */
    override fun onCommand(s: String?) {
        // The parameter is not used. Nothing happens unless isOpen() holds. Otherwise the seat
        // command waits for onStartScore.
        if (isOpen()) {
            presenter.getStartScore()
        }
    }

    override fun onStartScore(bean: GameScoreCoinBean) {
        setCoinTexts(bean.gameCoin, bean.gameScore)
        // This is the second half of taking a seat: the balance is shown first, then the seat
        // command goes out for seatIndex.
        UserManager.getInstance().send(GameCommand.scoreCoinCommand(seatIndex))
    }

    override fun onScore(bean: GameScoreCoinBean) {
        setCoinTexts(bean.gameCoin, bean.gameScore)
    }

    override fun onBetChanged(at: Int) {
        // The bet position goes out as text, for example 2 becomes "2".
        UserManager.getInstance().send(GameCommand.insertCoin(seatIndex, at.toString()))
    }

    override fun onGameClick() {
        UserManager.getInstance().send(GameCommand.play(seatIndex))
    }

    /** Auto play of the chosen bet. */
    override fun onRoomStart() {
        showAmountDialog(betIndex)
    }

    /** Leaves the seat (1) or ends the round when time is up (2). */
    @Synchronized
    override fun updateSeat(type: Int) {
        UserManager.getInstance().send(GameCommand.stateChangeCommand(seatIndex, null, type))
    }

    override fun onSettingDismissed() {
        // The balance is read again once settings close.
        presenter.getScore()
    }
}
