package com.selrivel.mwbox.bean.task;

/**
 * 新人签到的一天
 */
public class GiftSignBean {
    //第几天
    public int key;
    public String coin;
    //0 未解锁，1 可领取，2 已领取，3 已过期
    public int receiveFlag;
}
