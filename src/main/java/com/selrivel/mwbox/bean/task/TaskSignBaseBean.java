/*
 * Daily sign-in: the days signed and the seven-day rewards.
 */
package com.selrivel.mwbox.bean.task;

import java.util.List;

/**
 * 每日签到：已签天数与七天奖励
 */
public class TaskSignBaseBean {
    public String signDay;
    public List<TaskSignBean> score;

    /**
     * 今天已签到
     */
    public boolean isCheckSign() {
        // Only the first entry marked isToday 1 decides; with no such entry, or no list, the
        // answer is false.
        if (score != null) {
            for (TaskSignBean bean : score) {
                if (bean.isToday == 1) {
                    return bean.isSign;
                }
            }
        }
        return false;
    }
}
