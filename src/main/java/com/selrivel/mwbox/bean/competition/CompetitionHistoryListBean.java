/*
 * Holds one row of a past season's ranking as the server sends it; mLv and mLvIcon are display
 * fields that nothing in this class sets.
 */
package com.selrivel.mwbox.bean.competition;

/**
 * 往期赛季排行的一行
 */
public class CompetitionHistoryListBean {
    public String userId;
    public String nickName;
    public String userPic;
    public String quarterScore;
    public String award;
    public int grade;
    //1 苹果，其他安卓
    public int channel;
    public String address;

    public String mLv;
    public int mLvIcon;
}
