/*
 * Drives one player seat of a streamed game machine, with menu, record or screenshot, stop, charge
 * and ready controls. initData resolves the seat from the launch extras, connects UserManager and
 * joins the stream. It registers with EventBus last, and onMessageEvent then applies socket
 * messages on the main thread. Each control callback stops the seat timer and sends one
 * GameCommand for seatIndex. Coin and score come from the presenter or from messages 1005 and
 * 1006, and all of them go through updateCoinScore. EventBus is unregistered in onDestroy, and the
 * conference follows onResume and onPause.
 */
package com.selrivel.mwbox.ui.game.sf.sfdbz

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
 * 三佛大暴走、三藏消石记、西游大召唤的游戏界面（游戏类型 13、19、20、25）
 */
class SfdbzActivity : SfdbzBaseActivity<ScoreCoinPresenterImpl>(), ScoreCoinContract.ScoreCoinView {

    override fun initPresenter() {
        presenter = ScoreCoinPresenterImpl()
        presenter.attachView(this)
    }

    override fun initData() {
        val device = getDeviceBean()
        pendingAction = intent.getIntExtra("quick", 1)
        // tzTime defaults to 0 and quick to 1 when the intent lacks them.
        maxValue = intent.getIntExtra("tzTime", 0)
        // 0 free play, 1 a challenge, 2 a team: the seat timer runs tzTime seconds in 1 and 2
        bind.nickText.state = intent.getIntExtra("state", 0)
        pendingMessage = intent.getStringExtra("tzCoin")
        // -1: no seat was chosen, the device's own seat is taken.
        seatIndex = intent.getIntExtra("gameP", -1)
        if (seatIndex == -1) {
            seatIndex = device.seat
        }
        deviceId = device.getRoomId(seatIndex)
        // mediaKey and deviceId both hold the room id of the resolved seat.
        mediaKey = deviceId
        UserManager.getInstance().connect(
            device.getPGameMac(seatIndex), device.gameType, seatIndex, device.roomGroup, device.teamNo,
            device.teamGroup, device.teamMange, deviceId, device.getSfuType(seatIndex), device.roomUserNum
        )
        setupDevice(seatIndex, device)
        connectStream(device)
        // Registered last, once seatIndex is final.
        EventBus.getDefault().register(this)
    }

    override fun requestSeat(message: String?) {
        setTimerRunning(false)
        // The message argument is not read, and the start score is requested only while isOpen()
        // holds.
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
            updateCoinScore(gameScoreCoinBean.gameCoin, gameScoreCoinBean.gameScore)
        }
    }

    override fun onStartAction(action: Int) {
        clearPendingAction()
        // sessionId is sent with the state change. onImageCompressed reuses it as the upload name
        // for this round's image.
        UserManager.getInstance().send(GameCommand.stateChangeCommand(seatIndex, sessionId, action))
    }

    override fun onModeAction(mode: Int) {
        setTimerRunning(false)
        // Mode 1 starts a recording, and any other value, such as 0 or 2, asks for a screenshot.
        UserManager.getInstance().send(
            if (mode == 1) GameCommand.startRecordCommand(seatIndex) else GameCommand.takeScreenshotCommand(seatIndex)
        )
    }

    override fun onStopAction() {
        setTimerRunning(false)
        UserManager.getInstance().send(GameCommand.stop(seatIndex))
    }

    override fun onMultiplierAction(seat: Int) {
        setTimerRunning(false)
        // The callback's seat goes in as the second playCharge value, while the command still
        // targets seatIndex.
        UserManager.getInstance().send(GameCommand.playCharge(seatIndex, seat))
    }

    override fun onReadyAction() {
        setTimerRunning(false)
        UserManager.getInstance().send(GameCommand.play(seatIndex))
    }

    override fun onImageCompressed(imageFile: File?) {
        // A null file is passed on to the presenter unchanged.
        presenter.uploadFile(imageFile, sessionId, UserManager.getInstance().getGameType())
    }

    override fun onUploadFinished() {
        try {
            // An exception in either delete is only logged, and a throw from the first skips the
            // second.
            UserUtils.deleteDir(Luban.getImageCacheDir(this))
            UserUtils.deleteDir(CacheDirUtils.getCacheDir(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onGameMenuDismissed() {
        setTimerRunning(false)
        presenter.getScore()
    }

    override fun onResume() {
        super.onResume()
        UserManager.getInstance().refreshData()
        ConferenceManager.getInstance().resume()
        // The score is reloaded on every return to the foreground.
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
        // Messages are ignored until the binding exists and after it is cleared.
        if (binding == null) {
            return
        }
        when (bean.what) {
            0 -> {
                UserManager.getInstance().disconnect()
                if (!isFinishing) {
                    finish()
                }
            }
            // Message 1 opens the game menu, and closing it later reloads the score in
            // onGameMenuDismissed.
            1 -> openGameMenu()
            2 -> showMessage(bean.obj as String)
            1001, 1004 -> updatePlayUser(bean.obj as DeviceUserBaseBean)
            1002 -> handleSeatResult(bean.obj as DeviceUserBaseBean)
            1003 -> handleRoomUpdate(bean.obj as DeviceUserBaseBean)
            1005 -> {
                val coin = bean.obj as ScoreCoinBean
                setTimerRunning(false)
                updateCoinScore(coin.coin, coin.totalScore)
            }
            1006 -> {
                val coin = bean.obj as ScoreCoinBean
                // ret 7: the round goes on, only its message is shown.
                if (coin.ret == 7) {
                    showMessage(coin.msg)
                } else {
                    // Any other ret updates the totals and passes the whole bean to the settle
                    // result.
                    updateCoinScore(coin.coin, coin.totalScore)
                    showSettleResult(coin)
                }
            }
            1007 -> {
                val room = bean.obj as DeviceUserBaseBean
                bind.nickText.setAvatar(room.playInfo)
                bind.cardLayout.setRoomInfo(room.roomInfo)
                updateSeatHeads()
            }
            1014 -> {
                val card = bean.obj as CardRetBean
                // cardIdOther 0 hides rankImage while keeping its space, and any other value shows
                // it.
                bind.rankImage.visibility = if (card.cardIdOther != 0) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
