/*
 * Team socket message carrying the invite switch and two lists of invitable users.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * 组队长连接：邀请开关与可邀请用户
 */
public class TeamInviteBean {
    //0 开启邀请
    public int inviteSwitch;
    public List<TeamInviteUserBean> inviteUserInfo;
    public List<TeamInviteUserBean> resultList;
}
