/*
 * Holds one live-stream socket message for gifts and the prize pool animation: a result code and
 * its text.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 直播长连接消息：送礼、奖池动画
 */
public class LiveMsgGiftBean {
    public int ret;
    public String msg;
}
