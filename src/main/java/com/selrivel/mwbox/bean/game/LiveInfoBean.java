/*
 * Holds the live room's status from the server, plus m-prefixed fields that this class never sets:
 * the live deposit pack and the gift countdown times.
 */
package com.selrivel.mwbox.bean.game;

import java.io.Serializable;

/**
 * 直播间状态
 */
public class LiveInfoBean implements Serializable {
    //1 直播中
    public int liveStatus;
    public String liveUrl;
    //1 显示礼物兑换
    public int giftStatus;

    //直播充值礼包，null 时不显示
    public GameDepositBean mGameDepositBean;
    //0 无直播礼物
    public int mLiveGiftStatus;
    //直播礼物倒计时：开始时间、服务器时间、礼物时间（毫秒）
    public long mLiveNowTime;
    public long mSystemTime;
    public long mLiveGiftTime;
}
