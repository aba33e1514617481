/*
 * Coin pusher prize pool amounts: three jackpots and a total, all as text.
 */
package com.selrivel.mwbox.bean.sh;

/**
 * 推币机奖池
 */
public class TbjMsgBean {
    public String jp1;
    public String jp2;
    public String jp3;
    public String all;
}
