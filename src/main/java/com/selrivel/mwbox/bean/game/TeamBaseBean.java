/*
 * Team hall base data: my team's number, notice, coins, members and the users who can be invited.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * 组队大厅基础数据：我的队伍的队员、公告，以及可邀请的用户
 */
public class TeamBaseBean {
    public String teamNo;
    public String teamNotice;
    public int teamNumber;
    public String teamCoin;
    //1 当前用户是队长
    public int roomMange;
    public List<TeamUserBean> userList;
    public List<TeamInviteUserBean> inviteList;

    /**
     * Only the value 1 means captain; 0 or any other value gives false.
     */
    public boolean isManager() {
        return roomMange == 1;
    }
}
