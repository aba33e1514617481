/*
 * Holds one ranking row; setChallengeRank derives the row's level label and level icon from its
 * grade.
 */
package com.selrivel.mwbox.bean.game;

import com.selrivel.mwbox.app.App;

import utils.UserUtils;

/**
 * 排行榜的一行
 */
public class ChallengeRankBean {
    public String userId;
    public String nickName;
    public String userPic;
    public String score;
    public String coin;
    public int grade;
    public String rankName;
    public String rankUrl;

    public String mLv;
    public int mLvIcon;

    /**
     * 由等级得出等级文字与图标，例如 3 级为 "Lv03"
     */
    public void setChallengeRank() {
        // Grades below 10 get a leading zero, so 0 gives "Lv00" and 12 gives "Lv12".
        mLv = grade >= 10 ? "Lv" + grade : "Lv0" + grade;
        // The icon is found by the resource name "cp_v" plus the grade, for example cp_v3.
        mLvIcon = UserUtils.getResourceId(App.getInstance(), "cp_v" + grade);
    }
}
