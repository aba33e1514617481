/*
 * Drives one player seat of a streamed game machine. initData reads the launch extras and settles
 * the seat. It then connects UserManager to that seat's machine and joins the media room. It
 * registers with EventBus last, so socket messages reach onMessageEvent on the main thread only
 * after the seat is fixed. Input callbacks from the base screen stop the seat timer and send one
 * GameCommand each. Coin and score reach setCoinAndScore both from the presenter and from socket
 * messages 1005 and 1006. The EventBus registration lasts until onDestroy, and the conference is
 * paused and resumed with the activity.
 */
package com.selrivel.mwbox.ui.game.sf.bljx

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
 * 白龙剑侠的游戏界面（游戏类型 22）
 */
class BljxActivity : BljxBaseActivity<ScoreCoinPresenterImpl>(), ScoreCoinContract.ScoreCoinView {

    override fun initPresenter() {
        // attachView hands this activity to the presenter, so the presenter's results come back
        // through view methods such as showStartScore.
        presenter = ScoreCoinPresenterImpl()
        presenter.attachView(this)
    }

    override fun initData() {
        val device = getDeviceBean()
        // The quick extra defaults to 1 and tzTime to 0 when the launch intent lacks them.
        pendingAction = intent.getIntExtra("quick", 1)
        timeLeft = intent.getIntExtra("tzTime", 0)
        // 0 free play, 1 a challenge, 2 a team: the seat timer runs tzTime seconds in 1 and 2
        getBind().seatView2.setState(intent.getIntExtra("state", 0))
        shareKey = intent.getStringExtra("tzCoin")
        // -1: no seat was chosen, the device's own seat is taken.
        seatIndex = intent.getIntExtra("gameP", -1)
        if (seatIndex == -1) {
            seatIndex = device.seat
        }
        cameraId = device.getRoomId(seatIndex)
        UserManager.getInstance().connect(
            device.getPGameMac(seatIndex), device.gameType, seatIndex, device.roomGroup, device.teamNo,
            device.teamGroup, device.teamMange, cameraId, device.getSfuType(seatIndex), device.roomUserNum
        )
        bindDevice(seatIndex, device)
        joinSfuRoom(device)
        // Registering last means messages are only handled after seatIndex and the connection are
        // in place.
        EventBus.getDefault().register(this)
    }

    override fun onShareTextChanged(text: String?) {
        setTimerRunning(false)
        // The text argument is not read, and the start score is requested only while isOpen()
        // holds.
        if (isOpen()) {
            presenter.loadStartScore()
        }
    }

    override fun showStartScore(gameScoreCoinBean: GameScoreCoinBean?) {
        showScore(gameScoreCoinBean)
        UserManager.getInstance().send(GameCommand.scoreCoinCommand(seatIndex))
    }

    override fun showScore(gameScoreCoinBean: GameScoreCoinBean?) {
        if (gameScoreCoinBean != null) {
            setCoinAndScore(gameScoreCoinBean.gameCoin, gameScoreCoinBean.gameScore)
        }
    }

    override fun onRoundStart(mode: Int) {
        clearPendingAction()
        // captureKey goes out with the state change. onCompressSuccess also uploads the image
        // under it, which ties the file to this round.
        UserManager.getInstance().send(GameCommand.stateChangeCommand(seatIndex, captureKey, mode))
    }

    /**
     * A release (-1) stops; a new direction while moving stops the old one first.
     */
    override fun onJoystickMove(direction: Int, moving: Boolean, seatIndex: Int) {
        // Every joystick event stops the seat timer. The seatIndex used below is the parameter,
        // which shadows the field. Example: direction 2 while moving sends stopMove, then move(2,
        // seat).
        setTimerRunning(false)
        if (direction == -1) {
            UserManager.getInstance().send(GameCommand.stopMove(seatIndex))
            return
        }
        if (moving) {
            UserManager.getInstance().send(GameCommand.stopMove(seatIndex))
        }
        UserManager.getInstance().send(GameCommand.move(direction, seatIndex))
    }

    override fun onSeatSelected(index: Int) {
        setTimerRunning(false)
        UserManager.getInstance().send(GameCommand.play(index))
    }

    override fun onRefreshNeeded() {
        setTimerRunning(false)
        UserManager.getInstance().send(GameCommand.startRecordCommand(seatIndex))
    }

    override fun onModeChanged(newMode: Int) {
        setTimerRunning(false)
        // The mode sent comes from nextMode(), and the newMode argument is not read.
        UserManager.getInstance().send(GameCommand.playCharge(seatIndex, nextMode()))
    }

    override fun onCompressSuccess(file: File?) {
        // A null file is passed on to the presenter unchanged.
        presenter.uploadFile(file, captureKey, UserManager.getInstance().getGameType())
    }

    override fun onUploadFinished() {
        try {
            // Both caches are cleared once the upload is done. An exception is only logged, and if
            // the first delete throws, the second is skipped.
            UserUtils.deleteDir(Luban.getImageCacheDir(this))
            UserUtils.deleteDir(CacheDirUtils.getCacheDir(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLoadingDismissed() {
        setTimerRunning(false)
        presenter.getScore()
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the foreground refreshes the connection data, resumes the conference and
        // reloads the score.
        UserManager.getInstance().refreshData()
        ConferenceManager.getInstance().resume()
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
        val views = mBinding ?: return
        when (bean.what) {
            0 -> {
                UserManager.getInstance().disconnect()
                // The isFinishing check avoids calling finish on a screen that is already closing.
                if (!isFinishing) {
                    finish()
                }
            }
            1 -> showDefaultLoading()
            2 -> showMessage(bean.obj as String)
            1001, 1004 -> bindPlayUser(bean.obj as DeviceUserBaseBean)
            1002 -> onDeviceUserResult(bean.obj as DeviceUserBaseBean)
            1003 -> onDeviceUserUpdate(bean.obj as DeviceUserBaseBean)
            1005 -> {
                val coin = bean.obj as ScoreCoinBean
                // 1005 only stops the timer and refreshes the totals, while 1006 may also open the
                // result dialog.
                setTimerRunning(false)
                setCoinAndScore(coin.coin, coin.totalScore)
            }
            1006 -> {
                val coin = bean.obj as ScoreCoinBean
                // ret 7: the round goes on, only its message is shown.
                if (coin.ret == 7) {
                    showMessage(coin.msg)
                } else {
                    setCoinAndScore(coin.coin, coin.totalScore)
                    showCoinDialog(coin)
                }
            }
            1007 -> {
                val room = bean.obj as DeviceUserBaseBean
                views.seatView2.setAvatar(room.playInfo)
                views.effectView.setRoomInfo(room.roomInfo)
                // After the avatar and room info are set, the seat head images are bound again.
                bindHeadImages()
            }
            1014 -> {
                val card = bean.obj as CardRetBean
                // cardIdOther 0 hides the card layout but keeps its space, since INVISIBLE is used
                // rather than GONE.
                views.cardLayout.visibility = if (card.cardIdOther != 0) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
