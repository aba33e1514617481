/*
 * Flattens the daily and weekly VIP task groups into one display list, daily first, marking each
 * group's header and last item and counting the finished tasks.
 */
package com.selrivel.mwbox.bean.task;

import java.util.List;
import java.util.Locale;

/**
 * 等级（VIP）任务：每日与每周两组
 */
public class VipTaskBaseBean {
    public List<VipTaskItemBean> dayList;
    public List<VipTaskItemBean> weekList;

    /**
     * 把两组任务依次放进 list，设好分组标题等显示字段
     *
     * @return 已完成的任务数
     */
    public int getDataCount(List<VipTaskItemBean> list) {
        // Both groups are appended to list without clearing it, and the result is the sum of the
        // two finished counts.
        return addGroup(list, dayList, "每日任务", "每日0点重置")
                + addGroup(list, weekList, "每周任务", "每周一0点重置");
    }

    private static int addGroup(List<VipTaskItemBean> list, List<VipTaskItemBean> group, String title, String tip) {
        // An empty or null group adds no rows and no header.
        if (group == null || group.isEmpty()) {
            return 0;
        }
        int finished = 0;
        for (VipTaskItemBean bean : group) {
            // Every value except 2 counts as finished; e.g. taskFinish 1, 2, 1 gives 2 and the
            // header "(2/3)".
            if (bean.taskFinish != 2) {
                finished++;
            }
        }
        for (int i = 0; i < group.size(); i++) {
            VipTaskItemBean bean = group.get(i);
            bean.mIcon = bean.taskIcon;
            // Later items get null, so reused beans lose old header text; in a one-item group the
            // header and mEnd fall on the same item.
            bean.mTitle = i == 0 ? title : null;
            bean.mTip = i == 0 ? tip : null;
            bean.mNum = i == 0 ? String.format(Locale.CHINA, "(%d/%d)", finished, group.size()) : null;
            bean.mEnd = i == group.size() - 1;
            list.add(bean);
        }
        return finished;
    }
}
