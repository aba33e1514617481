/*
 * Holds one player in a seat; DeviceUserBaseBean.getPlayBean fills the m-prefixed display fields
 * when it reads the player.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 座位上的玩家
 */
public class DeviceUserBean {
    public String userId;
    public String userNick;
    public String userImage;
    public int grade;
    public String rankName;
    public String rankUrl;
    public String gameMac;
    public int gameType;
    public int cardId;
    //对方座位使用中的卡片 id
    public int cardIdOther;

    //头像框资源，0 无
    public int mHeadWear;
    //等级图标资源，0 无
    public int mLvIcon;
    public String mLvTip;
}
