/*
 * Drives one player seat of a streamed game machine. initData resolves the seat from the launch
 * extras, connects UserManager to that seat and joins the stream. It registers with EventBus last,
 * so onMessageEvent handles socket messages on the main thread once the seat is set. Countdown,
 * record or screenshot, stop, charge and play callbacks stop the seat timer and send one
 * GameCommand each for seatIndex. Coin and score from the presenter and from messages 1005 and
 * 1006 all end in setStatusTexts. EventBus is released in onDestroy, and the conference is paused
 * and resumed with the activity.
 */
package com.selrivel.mwbox.ui.game.sf.twxxl

import android.view.View
import cache.CacheDirUtils
import com.selrivel.mwbox.bean.card.CardRetBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.GameScoreCoinBean
import com.selrivel.mwbox.bean.game.MessageBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import manager.GameCommand
import manager.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import owt.conference.ConferenceManager
import top.zibin.luban.Luban
import utils.UserUtils
import java.io.File

/**
 * 天王消消乐、超级苏打的游戏界面（游戏类型 21、23、24）
 */
class TwxxlActivity : TwxxlBaseActivity<ScoreCoinPresenterImpl>(), ScoreCoinContract.ScoreCoinView {

    override fun initPresenter() {
        presenter = ScoreCoinPresenterImpl()
        presenter.attachView(this)
    }

    override fun initData() {
        val device = getDevice()
        pendingFlag = intent.getIntExtra("quick", 1)
        // tzTime defaults to 0 and quick to 1 when the intent lacks them.
        timerLimit = intent.getIntExtra("tzTime", 0)
        // 0 free play, 1 a challenge, 2 a team: the seat timer runs tzTime seconds in 1 and 2
        requireBinding().l.setState(intent.getIntExtra("state", 0))
        pendingMessage = intent.getStringExtra("tzCoin")
        // -1: no seat was chosen, the device's own seat is taken.
        seatIndex = intent.getIntExtra("gameP", -1)
        if (seatIndex == -1) {
            seatIndex = device.seat
        }
        roomId = device.getRoomId(seatIndex)
        // streamId and roomId both hold the room id of the resolved seat.
        streamId = roomId
        UserManager.getInstance().connect(
            device.getPGameMac(seatIndex), device.gameType, seatIndex, device.roomGroup, device.teamNo,
            device.teamGroup, device.teamMange, roomId, device.getSfuType(seatIndex), device.roomUserNum
        )
        setupDevice(seatIndex, device)
        joinStream(device)
        // Registered last, once seatIndex is final.
        EventBus.getDefault().register(this)
    }

    override fun sendMessage(message: String?) {
        setTimerRunning(false)
        // The message argument is not read, and nothing is requested while isOpen() is false.
        if (isOpen()) {
            presenter.loadStartScore()
        }
    }

    override fun showStartScore(gameScoreCoinBean: GameScoreCoinBean?) {
        showScore(gameScoreCoinBean)
        // The command is sent even for a null bean, since showScore only skips the display.
        UserManager.getInstance().send(GameCommand.scoreCoinCommand(seatIndex))
    }

    override fun showScore(gameScoreCoinBean: GameScoreCoinBean?) {
        if (gameScoreCoinBean != null) {
            setStatusTexts(gameScoreCoinBean.gameCoin, gameScoreCoinBean.gameScore)
        }
    }

    override fun onCountdownTick(index: Int) {
        resetPendingFlag()
        // The tick's index goes out as the new state, with sessionId naming this round's capture.
        UserManager.getInstance().send(GameCommand.stateChangeCommand(seatIndex, sessionId, index))
    }

    override fun onTypeAction(type: Int) {
        setTimerRunning(false)
        // Type 1 starts a recording, and any other type asks for a screenshot.
        UserManager.getInstance().send(
            if (type == 1) GameCommand.startRecordCommand(seatIndex) else GameCommand.takeScreenshotCommand(seatIndex)
        )
    }

    override fun onOtherAction() {
        setTimerRunning(false)
        UserManager.getInstance().send(GameCommand.stop(seatIndex))
    }

    override fun onCycleAction(index: Int) {
        setTimerRunning(false)
        // The index becomes the second playCharge value, and the command targets seatIndex.
        UserManager.getInstance().send(GameCommand.playCharge(seatIndex, index))
    }

    override fun onInfoAction() {
        setTimerRunning(false)
        UserManager.getInstance().send(GameCommand.play(seatIndex))
    }

    override fun onImageUploaded(file: File?) {
        // Uploaded under the same sessionId that onCountdownTick sent, and a null file is passed
        // on as is.
        presenter.uploadFile(file, sessionId, UserManager.getInstance().getGameType())
    }

    override fun onUploadFinished() {
        try {
            // Failures are only logged, and a throw from the first delete skips the second.
            UserUtils.deleteDir(Luban.getImageCacheDir(this))
            UserUtils.deleteDir(CacheDirUtils.getCacheDir(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun afterMenuDismiss() {
        setTimerRunning(false)
        presenter.getScore()
    }

    override fun onResume() {
        super.onResume()
        UserManager.getInstance().refreshData()
        ConferenceManager.getInstance().resume()
        // The score is reloaded each time the screen returns to the foreground.
        presenter.getScore()
    }

    override fun onPause() {
        ConferenceManager.getInstance().pause()
        super.onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: MessageBean) {
        // Messages are dropped while the binding is null.
        val views = binding ?: return
        when (bean.what) {
            0 -> {
                UserManager.getInstance().disconnect()
                if (!isFinishing) {
                    finish()
                }
            }
            // Message 1 opens the start menu, and afterMenuDismiss later reloads the score.
            1 -> showStartMenu()
            2 -> showMessage(bean.obj as String)
            1001, 1004 -> updatePlayUser(bean.obj as DeviceUserBaseBean)
            1002 -> onResultReceived(bean.obj as DeviceUserBaseBean)
            1003 -> handleUserResult(bean.obj as DeviceUserBaseBean)
            1005 -> {
                val coin = bean.obj as ScoreCoinBean
                setTimerRunning(false)
                setStatusTexts(coin.coin, coin.totalScore)
            }
            1006 -> {
                val coin = bean.obj as ScoreCoinBean
                // ret 7: the round goes on, only its message is shown.
                if (coin.ret == 7) {
                    showMessage(coin.msg)
                } else {
                    // Any ret other than 7 updates the status texts and shows the coin result.
                    setStatusTexts(coin.coin, coin.totalScore)
                    showCoinResult(coin)
                }
            }
            1007 -> {
                val room = bean.obj as DeviceUserBaseBean
                views.l.setAvatar(room.playInfo)
                views.u.setRoomInfo(room.roomInfo)
            }
            1014 -> {
                val card = bean.obj as CardRetBean
                // cardIdOther 0 hides the view but keeps its space, and any other value shows it.
                views.I.visibility = if (card.cardIdOther != 0) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
