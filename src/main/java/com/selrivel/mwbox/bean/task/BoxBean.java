/*
 * One box in a batch: its position, whether it is opened, and the reward shown after.
 */
package com.selrivel.mwbox.bean.task;

/**
 * 一个宝箱
 */
public class BoxBean {
    public int position;
    public boolean opened;
    //翻开后的奖品
    public String rewardName;
    public String rewardImg;
}
