/*
 * Daily task list with the finished count from the server.
 */
package com.selrivel.mwbox.bean.task;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日任务列表与完成数
 */
public class TaskInfoBean {
    //已完成的任务数
    public String finishNum;
    public List<TaskInfoBaseBean> everyDay;

    /**
     * 把任务放进 list，并设好图标
     */
    public void setData(ArrayList<TaskInfoBaseBean> list) {
        // Appends without clearing list, so calling twice on the same list doubles the tasks; a
        // null everyDay adds nothing.
        if (everyDay != null) {
            for (TaskInfoBaseBean bean : everyDay) {
                bean.mIcon = bean.taskIcon;
                list.add(bean);
            }
        }
    }

    /**
     * 每日任务总数
     */
    public String getFinishTotalNum() {
        // Counts all tasks, not the finished ones: five tasks give "5", and a null list gives "0".
        return String.valueOf(everyDay != null ? everyDay.size() : 0);
    }
}
