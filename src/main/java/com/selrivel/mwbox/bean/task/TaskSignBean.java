/*
 * One day of daily sign-in: whether it is signed, whether it is today, and its reward.
 */
package com.selrivel.mwbox.bean.task;

/**
 * 每日签到的一天
 */
public class TaskSignBean {
    public boolean isSign;
    //1 今天
    public int isToday;
    public String signScore;
}
