/*
 * Describes a banner, an activity tab or a game tab and keeps its own countdown text. The server
 * fills the fields, or one of the two tab constructors does. setBannerTime turns the time left
 * until endTime into zero-padded day, hour, minute and second strings. If endTime is unset, it
 * clears mDay so that no countdown shows.
 */
package com.selrivel.mwbox.bean.base;

import java.util.Locale;

/**
 * 首页横幅、活动标签与排行区入口
 */
public class BannerBean {
    public int type;
    public String activityName;
    public String imageUrl;
    public String smallImageUrl;
    public String html5Url;
    //1 超级卡页面（html5Url），其他走普通跳转
    public int showType;
    //角标图标，0 不显示
    public int isLogin;
    //活动结束时间（毫秒），0 无倒计时
    public long endTime;
    //游戏标签选中与未选中的图标
    public int selectedIcon;
    public int normalIcon;

    //标签页类型：-1 折叠/展开按钮，1 存款，2 刷新列表，3 登录
    public int mTabType;
    //抽奖次数角标
    public String mLotteryNum;
    //倒计时：天、时、分、秒，mDay 为空时不显示
    public String mDay;
    public String mHH;
    public String mMM;
    public String mSS;

    public BannerBean() {
    }

    /**
     * 游戏子标签
     */
    public BannerBean(int type, int isLogin, String activityName) {
        this.type = type;
        this.isLogin = isLogin;
        this.activityName = activityName;
    }

    /**
     * 游戏标签页
     */
    public BannerBean(int type, int selectedIcon, int normalIcon, String activityName) {
        this.type = type;
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        this.activityName = activityName;
    }

    /**
     * Only showType 1 counts as a super card; every other value, including the default 0, takes
     * the normal route.
     */
    public boolean isSuperCard() {
        return showType == 1;
    }

    /**
     * 按当前时间刷新倒计时
     */
    public void setBannerTime(long currentTime) {
        // A zero or negative endTime means no countdown. Only mDay is cleared here, so mHH, mMM
        // and mSS keep their earlier text.
        if (endTime <= 0) {
            mDay = "";
            return;
        }
        // Time already past is clamped to zero, so the countdown stops at all zeros rather than
        // going negative. Example: 90,061,000 ms left gives 90,061 s, shown as 01, 01, 01, 01.
        long second = Math.max(0, endTime - currentTime) / 1000;
        mDay = String.format(Locale.CHINA, "%02d", second / 86400);
        mHH = String.format(Locale.CHINA, "%02d", second % 86400 / 3600);
        mMM = String.format(Locale.CHINA, "%02d", second % 3600 / 60);
        mSS = String.format(Locale.CHINA, "%02d", second % 60);
    }
}
