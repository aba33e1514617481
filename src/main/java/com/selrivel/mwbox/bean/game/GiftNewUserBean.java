/*
 * Describes a new-user gift pack, or a summary whose chargeList holds the packs. Its countdown
 * follows the server clock. sysTime and mSystemTimeApp mark the same moment on the server and on
 * the device, and setEndTime adds the device time that has passed since then.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;
import java.util.Locale;

/**
 * 新人礼包；mTimeNew 汇总时 chargeList 为各档礼包
 */
public class GiftNewUserBean {
    public String chargeId;
    public String chargeDesc;
    public String tabTypeDesc;
    public String amount;
    public String amountScore;
    public String teamCard;
    public String dareNum;
    public String discounts;
    public String imageUrl;
    public String imageShowUrl;
    //0 免费领取，1 电玩币购买，2 卡片礼包
    public int chargeFlag;
    //还可购买
    public boolean limitFlag;
    //服务器时间与礼包结束时间（毫秒）
    public long sysTime;
    public long endTime;
    public List<GiftNewUserBean> chargeList;

    //收到服务器时间时的本机时间
    public long mSystemTimeApp;
    //倒计时：天、时、分、秒
    public String mDay;
    public String mHH;
    public String mMM;
    public String mSS;

    /**
     * Returns null for a missing list or an out-of-range index instead of throwing.
     */
    public GiftNewUserBean getGifNew(int index) {
        return chargeList != null && index >= 0 && index < chargeList.size() ? chargeList.get(index) : null;
    }

    /**
     * 按本机当前时间刷新倒计时（以服务器时间为准）
     */
    public void setEndTime(long currentTime) {
        // Example: endTime 10,000,000 ms after sysTime, with 4,000 ms passed on the device, leaves
        // 9,996 s, shown as 00, 02, 46, 36. Past the end, it stays at zero.
        long second = Math.max(0, endTime - sysTime - (currentTime - mSystemTimeApp)) / 1000;
        mDay = String.format(Locale.CHINA, "%02d", second / 86400);
        mHH = String.format(Locale.CHINA, "%02d", second % 86400 / 3600);
        mMM = String.format(Locale.CHINA, "%02d", second % 3600 / 60);
        mSS = String.format(Locale.CHINA, "%02d", second % 60);
    }
}
