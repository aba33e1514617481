package com.selrivel.mwbox.bean.game;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;

import app.message.LabeledValue;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户分值与电玩币
 */
public class GameScoreCoinBean {
    public String gameScore;
    public String gameCoin;
    //服务器时间（毫秒）
    public long currentTime;
    //用户等级
    public int level;

    /**
     * 空的分值、电玩币显示为 "0"
     */
    public void initScoreCoinBean() {
        if (TextUtils.isEmpty(gameScore)) {
            gameScore = "0";
        }
        if (TextUtils.isEmpty(gameCoin)) {
            gameCoin = "0";
        }
    }

    /**
     * 记下用户等级，游戏中按等级开放功能
     */
    public void setSpLevel() {
        App.getConfig().userLevel = level;
        // the "me" tab's level badge (code 3) follows the level now known
        EventBus.getDefault().post(new LabeledValue(3, null));
    }
}
