/*
 * Live-stream socket reply to claiming a score: a result code, its message and the score as text.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 直播长连接消息：领取分值
 */
public class LiveReceiveBean {
    public int ret;
    public String msg;
    public String score;
}
