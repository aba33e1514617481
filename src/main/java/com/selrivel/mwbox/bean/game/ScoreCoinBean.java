/*
 * Carries a game socket result for settlement, score and recovery; both tip getters share one
 * check on recoveryNum and differ only in their text.
 */
package com.selrivel.mwbox.bean.game;

import android.text.TextUtils;

/**
 * 游戏长连接：结算、分值与回收
 */
public class ScoreCoinBean {
    //7 倒计时继续
    public int ret;
    public String msg;
    public String mac;
    //本局得分
    public String score;
    public String totalScore;
    public String coin;
    //1 挑战计时，2 机台挑战
    public int dareFlag;
    //回收分值
    public String recoveryNum;
    //段位结算
    public String currentImageUrl;
    public int currentRankLevel;
    public int userCurrentRankLevel;
    public boolean currentKingRank;
    public String currentDanLevel;
    public int currentWinRankLevel;

    /**
     * 推币机回收提示，没有回收时为空
     */
    public String getTbjTip() {
        return hasRecovery() ? "推币机回收奖励" : "";
    }

    /**
     * 宝贝乐回收提示，没有回收时为空
     */
    public String getBblTip() {
        return hasRecovery() ? "回收奖励" : "";
    }

    /**
     * The check is on text, so null, "" and "0" mean no recovery, while "0.0" or "00" still count
     * as a recovery.
     */
    private boolean hasRecovery() {
        return !TextUtils.isEmpty(recoveryNum) && !TextUtils.equals("0", recoveryNum);
    }
}
