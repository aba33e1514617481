/*
 * A team member's identity, rank names and rank pictures.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 队员
 */
public class TeamUserBean {
    public String userId;
    public String nickName;
    public String userPic;
    public String rankName;
    public String rankImageSmall;
    public String rankUserName;
    public String rankUserImage;
    //1 房主
    public int roomMange;

    /**
     * True only when roomMange equals 1; any other value gives false.
     */
    public boolean isRoomMange() {
        return roomMange == 1;
    }
}
