/*
 * One user in team invites, holding identity, rank pictures, invite and user state, and team
 * details.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 组队邀请中的用户
 */
public class TeamInviteUserBean {
    public String userId;
    public String userNick;
    public String userImage;
    public String rankName;
    public String rankUrl;
    public String userScoreRankName;
    public String userScoreRankImg;
    public String inviteUserId;
    public String teamNo;
    public String roomInfo;
    //0 可邀请，1 已邀请
    public int inviteStatus;
    public int userStatus;
    //1 公开队伍
    private int teamPublicM;

    public String mInviteTime;

    public int getTeamPublicM() {
        return teamPublicM;
    }
}
