package com.selrivel.mwbox.bean.pay;

/**
 * 周卡、月卡
 */
public class GameCardBean {
    //2 超级周卡，3 超级月卡，4 周卡，5 月卡
    public int chargeCardType;
    //今日已领取
    public boolean receiveFlag;
    public String chargeBeginTime;
    //有效期 yyyy-MM-dd HH:mm:ss
    public String chargeEndTime;
    //每日可领电玩币
    public String chargeScore;
}
