/*
 * One row of the live ranking: a contributor's nickname, picture and crystals, all kept as text.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 直播榜的一行
 */
public class LiveRankBean {
    public String nickName;
    public String userPic;
    //贡献的水晶
    public String crystal;
}
