/*
 * Holds one ladder-ranking row, with week, month and season scores as text; nothing here sets the
 * display fields mLv and mLvIcon.
 */
package com.selrivel.mwbox.bean.competition;

/**
 * 等级竞赛排行的一行
 */
public class CompetitionRankBean {
    public String userId;
    public String nickName;
    public String userPic;
    public String address;
    public int grade;
    public String rankName;
    public String rankUrl;
    public String weekScore;
    public String monthScore;
    public String quarterScore;

    public String mLv;
    public int mLvIcon;
}
