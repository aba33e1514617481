/*
 * Countdown for a timed sign-in gift. Remaining time is the server's gap from sysTime to endTime
 * minus the local time passed since mSystemTime, so mSystemTime must be set when the data arrives;
 * isStop and setEndTime both build on that.
 */
package com.selrivel.mwbox.bean.task;

import java.util.Locale;

/**
 * 签到礼包（限时）
 */
public class SignGiftBean {
    //服务器时间与礼包结束时间（毫秒）
    public long sysTime;
    public long endTime;

    //收到时的本机时间
    public long mSystemTime;
    //倒计时：时、分、秒
    public String mHH;
    public String mMM;
    public String mSS;

    private long getLeftTime(long currentTime) {
        return endTime - sysTime - (currentTime - mSystemTime);
    }

    /**
     * 礼包已结束
     */
    public boolean isStop() {
        return getLeftTime(System.currentTimeMillis()) <= 0;
    }

    /**
     * 按本机当前时间刷新倒计时
     */
    public void setEndTime(long currentTime) {
        // Negative time is clamped to zero, giving 00:00:00; e.g. 3,725,000 ms left gives 3725 s,
        // shown as 01, 02 and 05. Hours are not wrapped, so 100 hours shows 100.
        long second = Math.max(0, getLeftTime(currentTime)) / 1000;
        mHH = String.format(Locale.CHINA, "%02d", second / 3600);
        mMM = String.format(Locale.CHINA, "%02d", second % 3600 / 60);
        mSS = String.format(Locale.CHINA, "%02d", second % 60);
    }
}
