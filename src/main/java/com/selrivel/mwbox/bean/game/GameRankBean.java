/*
 * Holds one combo-ranking row: nickname, picture and score as text.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 连击榜的一行
 */
public class GameRankBean {
    public String nickName;
    public String userPic;
    public String score;
}
