/*
 * One weekly task with numeric progress; setData copies the icon and recomputes finish.
 */
package com.selrivel.mwbox.bean.task;

/**
 * 每周任务
 */
public class TaskInfoWeekBean {
    public int taskType;
    public String name;
    public String icon;
    public String score;
    //进度：已完成次数/所需次数
    public int finishNum;
    public int finishQuota;
    //已完成
    public boolean finish;
    //已领取
    public boolean finishReceive;
    public String taskUrl;

    public String mIcon;

    /**
     * 设好图标，并按进度得出是否完成
     */
    public void setData() {
        mIcon = icon;
        // Overwrites any finish value received; e.g. 3 of 3 gives true, 2 of 3 gives false, and a
        // quota of 0 always gives false.
        finish = finishQuota > 0 && finishNum >= finishQuota;
    }
}
