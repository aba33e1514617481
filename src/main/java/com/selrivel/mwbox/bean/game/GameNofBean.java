package com.selrivel.mwbox.bean.game;

/**
 * 游戏长连接推送：全服通知
 */
public class GameNofBean {
    //通知文字
    public String content;
}
