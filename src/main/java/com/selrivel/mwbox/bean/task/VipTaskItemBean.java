/*
 * One VIP task: reward, progress and state from the server, plus the display fields that
 * VipTaskBaseBean.addGroup fills in.
 */
package com.selrivel.mwbox.bean.task;

/**
 * 等级（VIP）任务
 */
public class VipTaskItemBean {
    public String id;
    public String taskName;
    public String taskIcon;
    public String taskCoin;
    //进度
    public String taskRange;
    public String taskRangeEnd;
    //2 未完成
    public int taskFinish;
    //2 可领取，1 已领取
    public int taskReceive;

    public String mIcon;
    //分组标题、提示与完成数，只在每组第一项
    public String mTitle;
    public String mTip;
    public String mNum;
    //每组最后一项
    public boolean mEnd;
}
