/*
 * A public team with its game, coins, size, rank and members.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * 公开的队伍
 */
public class TeamPublicBean {
    public int teamId;
    public String gameName;
    public String teamCoin;
    //队伍人数
    public int teamNumber;
    public String rankName;
    public List<TeamUserBean> userList;

    /**
     * 第 index 个（0 起）队员，没有时 null
     */
    public TeamUserBean getUserBean(int index) {
        return userList != null && index >= 0 && index < userList.size() ? userList.get(index) : null;
    }

    /**
     * Returns 0 for a null list, so loops over the members need no null check of their own.
     */
    public int getUserSize() {
        return userList != null ? userList.size() : 0;
    }
}
