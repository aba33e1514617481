/*
 * Holds one reward tier: a place, its coin reward and a display hint.
 */
package com.selrivel.mwbox.bean.competition;

/**
 * 等级竞赛名次奖励
 */
public class CompetitionRewardBean {
    public String rank;
    public String rankCoin;

    public String mTip;
}
