/*
 * Holds a game connection's room state: scores, timing, the seated players and the watchers.
 * Player lookups go through getPlayBean, which fills the player's head-wear, level icon and level
 * label on every call. getPlayUserBean maps a 1-based seat to that 0-based index.
 */
package com.selrivel.mwbox.bean.game;

import com.selrivel.mwbox.app.App;

import java.util.List;

import utils.UserUtils;

/**
 * 游戏长连接：房间、座位与分值
 */
public class DeviceUserBaseBean {
    //1 成功；1001、1002、1003、1004 见各房间
    public int ret;
    public String mac;
    public String score;
    public String totalScore;
    public String coin;
    //服务器时间与组队结束时间（毫秒）
    public long sysTime;
    public long teamEndTime;
    //各座位的玩家（1P 起），空座位为 null
    public List<DeviceUserBean> playInfo;
    //观众
    public List<DeviceUserBean> roomInfo;
    public String roomNum;

    public List<DeviceUserBean> mRoomInfo;

    /**
     * 第 index 个（0 起）座位的玩家，没有时 null
     */
    public DeviceUserBean getPlayBean(int index) {
        // A missing list or an out-of-range index returns null, just as an empty seat does.
        if (playInfo == null || index < 0 || index >= playInfo.size()) {
            return null;
        }
        DeviceUserBean bean = playInfo.get(index);
        if (bean != null) {
            bean.mHeadWear = App.getConfig().getBadgeResource(bean.userId);
            bean.mLvIcon = UserUtils.getResourceId(App.getInstance(), "cp_v" + bean.grade);
            bean.mLvTip = bean.grade >= 10 ? "Lv" + bean.grade : "Lv0" + bean.grade;
        }
        return bean;
    }

    /**
     * 第 seat 座位（1P 起）的玩家，没有时 null
     */
    public DeviceUserBean getPlayUserBean(int seat) {
        return getPlayBean(seat - 1);
    }
}
