/*
 * Describes a game machine or room, with an optional list of per-seat records of the same type.
 * The seat getters go through seatBean. It returns the seat's own record when there is one and
 * otherwise the machine itself, so a single-seat machine answers for every seat from its own
 * fields. setSfuConfig copies the video server settings into the m-prefixed fields.
 */
package com.selrivel.mwbox.bean.game;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏机台（房间）。多座位机台的各座位数据在 seatList（1P 起，字段同本类），
 * 没有 seatList 时按本机台自身取值。
 */
public class DeviceLitBean implements Serializable {
    public String gameMac;
    public String gameName;
    public int gameType;
    public String roomId;
    public int roomType;
    public String roomGroup;
    public int roomUserNum;
    //默认座位
    public int seat;
    //每局分值
    public String score;
    public String streamUrl;
    public String serviceStreamUrl;
    public String teamNo;
    public String teamGroup;
    public int teamMange;
    //游戏中（占用时长），为空表示空闲
    public String gameTime;
    //等级限制
    public int gameRankId;
    public String gameRankName;
    public String levelRatio;
    //挑战结束时间与服务器时间（毫秒）
    public long dareEndTime;
    public long currentTime;
    public String sfuType;
    //座位上的卡片 id，0 无
    public int cardId;
    //座位可用
    public boolean gameUsable;
    //座位已有人进入
    public boolean gameEntFlag;
    //座位已结算（空闲）
    public boolean settleFlag;
    public List<DeviceLitBean> seatList;

    public String mLevelRoom;
    public String mSfuIp;
    public String mSfuName;
    public String mSfuPwd;
    public String mSfuTokenUrl;

    /**
     * Seats count from 1, so p 1 reads list index 0. A missing list, an out-of-range p or a null
     * entry returns this object, never null. Example: with two seats, p 3 reads the machine's own
     * values.
     */
    private DeviceLitBean seatBean(int p) {
        return seatList != null && p >= 1 && p <= seatList.size() && seatList.get(p - 1) != null
                ? seatList.get(p - 1) : this;
    }

    public String getPGameMac(int p) {
        return seatBean(p).gameMac;
    }

    public String getRoomId(int p) {
        return seatBean(p).roomId;
    }

    public String getSfuType(int p) {
        return seatBean(p).sfuType;
    }

    public int getCardId(int p) {
        return seatBean(p).cardId;
    }

    public boolean isGameUsable(int p) {
        return seatBean(p).gameUsable;
    }

    public boolean isGameEntFlag(int p) {
        return seatBean(p).gameEntFlag;
    }

    public boolean isSettleFlag(int p) {
        return seatBean(p).settleFlag;
    }

    /**
     * 记下视频服务器配置；没有配置时保持原值
     */
    public void setSfuConfig(SFUConfigBean config) {
        // A null config keeps the previous values instead of clearing them.
        if (config != null) {
            mSfuIp = config.sfuIp;
            mSfuName = config.sfuName;
            mSfuPwd = config.sfuPwd;
            mSfuTokenUrl = config.sfuTokenUrl;
        }
    }
}
