/*
 * Team socket reply to switching invites on or off or changing one user's invite status.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 组队长连接：开关、邀请状态的修改结果
 */
public class TeamOtherBean {
    //2 出错，msg 为提示
    public int ret;
    public String msg;
    public int inviteSwitch;
    public String changeUserId;
    public int changeInviteStatus;
}
