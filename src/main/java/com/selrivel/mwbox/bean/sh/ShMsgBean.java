/*
 * Game socket push with a danmaku value, its icon type and two millisecond times.
 */
package com.selrivel.mwbox.bean.sh;

/**
 * 游戏长连接推送：弹幕（魂值）与组队时间
 */
public class ShMsgBean {
    public String num;
    //弹幕图标 mgc_dm{soulType}
    public int soulType;
    //服务器时间与组队结束时间（毫秒）
    public long sysTime;
    public long teamEndTime;
}
