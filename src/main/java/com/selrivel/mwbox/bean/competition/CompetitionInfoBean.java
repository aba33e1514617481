/*
 * Holds the current user's ladder standing for the season. The m-prefixed fields are display
 * values that this class never sets itself: the end time, the level label and icon, and four
 * reward hints.
 */
package com.selrivel.mwbox.bean.competition;

/**
 * 当前用户的等级竞赛信息
 */
public class CompetitionInfoBean {
    //赛季
    public String season;
    public String quarterTime;
    public String quarterScore;
    public String monthScore;
    public String weekScore;
    public int grade;
    //奖励说明，为空时不显示奖励提示
    public String rewordInfo;

    //赛季结束时间
    public String mEndTime;
    public String mLv;
    public int mLvIcon;
    //奖励提示：勋章、名次、分值、电玩币
    public String mXzTip;
    public String mMcTip;
    public String mFzTip;
    public String mCoinTip;
}
