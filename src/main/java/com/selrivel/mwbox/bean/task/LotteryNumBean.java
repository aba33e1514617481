/*
 * Wheel draw state: remaining draws, ad-watch counts and limits, ad coin rewards, server and end
 * times, and the last draw's result. Counts arrive as text rather than numbers.
 */
package com.selrivel.mwbox.bean.task;

/**
 * 转盘抽奖次数与结果
 */
public class LotteryNumBean {
    //剩余抽奖次数
    public String userNum;
    public String turntableImg;
    //已看广告次数与上限
    public String turnTableTime;
    public String maxTurnTableTime;
    public String receiveTime;
    //看广告领电玩币
    public String coinNum;
    public String coinTime;
    public String maxCoinTime;
    public boolean receiveFlag;
    //服务器时间与结束时间 yyyy-MM-dd HH:mm:ss
    public String nowTime;
    public String endTime;
    //抽奖结果：0 电玩币，其他道具
    public int type;
    public String rewardNum;
    public String rewardInfo;
}
