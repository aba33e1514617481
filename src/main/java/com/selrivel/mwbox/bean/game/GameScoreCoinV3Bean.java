/*
 * Pairs the user's score and coin data with their card count.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 我的页面：分值、电玩币与卡片数量
 */
public class GameScoreCoinV3Bean {
    public GameScoreCoinBean score;
    public String cardNum;
}
