/*
 * One daily task: type, title, icon, reward, progress as two strings, done and claimed flags, and
 * a link; mIcon is the icon copied for display by TaskInfoBean.setData.
 */
package com.selrivel.mwbox.bean.task;

/**
 * 每日任务
 */
public class TaskInfoBaseBean {
    public int taskType;
    public String taskTitle;
    public String taskIcon;
    public String taskScore;
    //进度：已完成次数/所需次数
    public String taskTotal;
    public String taskTotalNum;
    //已完成
    public boolean task;
    //已领取
    public boolean taskFlag;
    //去完成的跳转地址
    public String taskUrl;

    public String mIcon;
}
