package com.selrivel.mwbox.bean.game;

/**
 * 组队长连接：收到的邀请
 */
public class TeamInviteInfoBean {
    //被邀请的用户
    public TeamInviteUserBean inviteUser;
    //发出邀请的用户
    public TeamInviteUserBean userInviteInfo;
}
