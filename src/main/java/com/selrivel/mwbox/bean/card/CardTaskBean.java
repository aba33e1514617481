package com.selrivel.mwbox.bean.card;

/**
 * 卡片任务：累计充值领卡
 */
public class CardTaskBean {
    //任务起始时间
    public String endTime;
    //已累计金额
    public String remainder;
    //目标金额
    public String amount;
    //可领取数量
    public String number;

    //是否可领取
    public boolean mReceive;
}
