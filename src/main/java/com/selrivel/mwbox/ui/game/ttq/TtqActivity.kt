package com.selrivel.mwbox.ui.game.ttq

import android.text.TextUtils
import android.view.View
import com.selrivel.mwbox.R
import com.selrivel.mwbox.bean.card.CardRetBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.GameScoreCoinBean
import com.selrivel.mwbox.bean.game.MessageBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import manager.GameCommand
import manager.UserManager
import cache.CacheDirUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import owt.conference.ConferenceManager
import top.zibin.luban.b_2
import utils.UserUtils
import java.io.File

class TtqActivity : TtqBaseActivity<TeamAwardPresenter>(), TeamAwardContract.CompetitionView {

    override fun initPresenter() {
        presenter = TeamAwardPresenter()
        presenter.attachView(this)
    }

    override fun initData() {
        // The head view state is set first because the getState() checks below read it.
        binding.gameHeadView.setState(intent.getIntExtra("state", 0))
        super.initData()
        stateFlag = intent.getIntExtra("quick", 0)
        maxProgress = intent.getIntExtra("tzTime", 0)
        // With no "tzTime" extra, a non-zero state falls back to 10, while state 0 keeps 0.
        if (binding.gameHeadView.getState() != 0 && maxProgress == 0) {
            maxProgress = 10
        }
        val coin = intent.getStringExtra("tzCoin")
        // The share text stays empty for state 0 or when no "tzCoin" extra was passed.
        mShareText =
            if (binding.gameHeadView.getState() == 0 || coin.isNullOrEmpty()) "" else coin
        val deviceLit = getDeviceLit()
        if (deviceLit != null) {
            gamePos = intent.getIntExtra("gameP", -1)
            roomNum = deviceLit.gameName
            // -1 means no "gameP" extra was passed, so the seat comes from the device and room
            // data is taken for index 1.
            if (gamePos == -1) {
                gamePos = deviceLit.seat
                roomFlag = deviceLit.getRoomId(1)
                UserManager.getInstance()
                    .connect(
                        deviceLit.gameMac,
                        deviceLit.gameType,
                        gamePos,
                        deviceLit.roomGroup,
                        deviceLit.teamNo,
                        deviceLit.teamGroup,
                        deviceLit.teamMange,
                        deviceLit.getRoomId(1),
                        deviceLit.getSfuType(1),
                        deviceLit.roomUserNum
                    )
            } else {
                roomFlag = deviceLit.getRoomId(gamePos)
                UserManager.getInstance()
                    .connect(
                        deviceLit.getPGameMac(gamePos), deviceLit.gameType, gamePos,
                        deviceLit.roomGroup, deviceLit.teamNo, deviceLit.teamGroup,
                        deviceLit.teamMange, deviceLit.getRoomId(gamePos),
                        deviceLit.getSfuType(gamePos), deviceLit.roomUserNum
                    )
            }
            bindDevice(gamePos, deviceLit)
            joinSfuRoom(deviceLit)
        }
        // Unregistering first keeps a repeated initData from registering this activity twice.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    /**
     * 更新币和积分数
     *
     * @param bean GameScoreCoinBean
     */
    override fun onGameScoreCoin(bean: GameScoreCoinBean?) {
        if (bean != null) {
            showCoinAndScore(bean.gameCoin, bean.gameScore)
            binding.seatButton.setTime(bean.currentTime)
        }
    }

    override fun compressAndSaveImages() {
        // Files are added only when compress is 0.
        if (compress == 0) {
            try {
                UserUtils.deleteDir(b_2.j(this))
                UserUtils.deleteDir(CacheDirUtils.getCacheDir(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun startRecord() {
        updateTimer(false)
        UserManager.getInstance().sendCommand(GameCommand.startRecordCommand(gamePos))
    }

    override fun takeScreenshot() {
        updateTimer(false)
        UserManager.getInstance().sendCommand(GameCommand.takeScreenshotCommand(gamePos))
    }

    override fun onStateChanged(position: Int) {
        resetStateFlag()
        UserManager.getInstance()
            .sendCommand(GameCommand.stateChangeCommand(gamePos, play, position))
    }

    override fun showTip(tips: String?) {
        pauseTimer()
        if (isOpen()) {
            presenter.release()
        }
    }

    override fun onImageSaved(file: File?) {
        // With no play value, no image is saved.
        if (!TextUtils.isEmpty(play)) {
            presenter.saveImage(file, play, compress)
        }
    }

    /**
     * 请求更新币和积分数
     *
     * @param bean GameScoreCoinBean
     */
    override fun onScoreCoinRequest(bean: GameScoreCoinBean?) {
        // Shows the supplied values at once, then asks for fresh ones.
        onGameScoreCoin(bean)
        UserManager.getInstance().sendCommand(GameCommand.scoreCoinCommand(gamePos))
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, and bus events stop only after it.
        if (mPlayer != null) {
            mPlayer?.release()
            mPlayer = null
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: MessageBean?) {
        // Events that arrive after the view binding is gone, or with no bean, are dropped.
        if (null == getBindingOrNull() || bean == null) {
            return
        }
        when (bean.what) {
            0 -> {
                UserManager.getInstance().disconnect()
                // Skips finish() if the activity is already finishing.
                if (!isFinishing) {
                    finish()
                }
            }

            //显示菜单
            1 -> if (binding.gameHeadView.getState() == 1) {
                showToastRes(R.string.m3)
            } else {
                showMainMenu()
            }

            2 -> {
                // obj must be a String here, and each case below casts obj to the type it expects;
                // any other type throws ClassCastException.
                val msg = bean.obj as String
                showMessage(msg)
            }

            1001 -> handleInitUserInfo(bean.obj as DeviceUserBaseBean)
            1002 -> handleJoinResult(bean.obj as DeviceUserBaseBean)
            1003 -> handleSeatUpdate(bean.obj as DeviceUserBaseBean)
            1004 -> handleInitUserInfo(bean.obj as DeviceUserBaseBean)
            1005 -> {
                val scoreCoinBean = bean.obj as ScoreCoinBean
                updateTimer(false)
                when (scoreCoinBean.ret) {
                    // For ret 3, 4 or 5 the shown coin and score stay unchanged, but the timer
                    // above is still updated.
                    3, 4, 5 -> {
                    }

                    else -> showCoinAndScore(
                        scoreCoinBean.coin,
                        scoreCoinBean.totalScore
                    )
                }
            }
            // 结算
            1006 -> {
                val coinBean = bean.obj as ScoreCoinBean
                showCoinAndScore(coinBean.coin, coinBean.totalScore)
                showSettlement(coinBean)
            }

            1007 -> {
                val viewerBean = bean.obj as DeviceUserBaseBean
                // 更新头像
                binding.gameHeadView.setAvatar(viewerBean.playInfo)
                binding.hintView.setRoomInfo(viewerBean.roomInfo)
            }

            // 更新会员卡信息
            1014 -> {
                val card = bean.obj as CardRetBean
                // INVISIBLE keeps the image's layout space when no other card id is set.
                binding.levelImage.setVisibility(if (card.cardIdOther != 0) View.VISIBLE else View.INVISIBLE)
            }


            else -> {}
        }
    }

    override fun onPause() {
        ConferenceManager.getInstance().pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        UserManager.getInstance().refreshData()
        ConferenceManager.getInstance().resume()
        // Refreshes the score on every resume through the same path as closing the menu.
        onMenuClosed()
    }

    override fun onMenuClosed() {
        presenter.getScore()
    }
}
