/*
 * Describes one team prize box with private fields behind accessors; only score, teamStatus and
 * mBoxIcon can be changed after creation, and getUserBean reads the member list by slot.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * 组队宝箱
 */
public class TeamAwardBean {
    private String boxId;
    //分值档次，对应图标 team_v{scoreType}n / o
    private String scoreType;
    private String scoreName;
    private String score;
    private String extraScore;
    private String teamNumber;
    private String teamCoin;
    private String teamTime;
    //1 可开启，2 已开启
    private int teamStatus;
    private List<TeamAwardUserBean> userList;
    private int mBoxIcon;

    public String getBoxId() {
        return boxId;
    }

    public String getScoreType() {
        return scoreType;
    }

    public String getScoreName() {
        return scoreName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getExtraScore() {
        return extraScore;
    }

    public String getTeamNumber() {
        return teamNumber;
    }

    public String getTeamCoin() {
        return teamCoin;
    }

    public String getTeamTime() {
        return teamTime;
    }

    public int getTeamStatus() {
        return teamStatus;
    }

    /**
     * Lets the status change in place, e.g. from 1 to 2 once the box is opened.
     */
    public void setTeamStatus(int teamStatus) {
        this.teamStatus = teamStatus;
    }

    /**
     * 第 index 个（0 起）队员，没有时 null
     */
    public TeamAwardUserBean getUserBean(int index) {
        // An index outside the list, or a null list, gives null instead of an exception, so
        // callers can ask for fixed slots; e.g. with two members, index 2 returns null.
        return userList != null && index >= 0 && index < userList.size() ? userList.get(index) : null;
    }

    public int getMBoxIcon() {
        return mBoxIcon;
    }

    public void setMBoxIcon(int mBoxIcon) {
        this.mBoxIcon = mBoxIcon;
    }
}
