/*
 * Holds a play-limit window: server time and the limit's end, both in milliseconds.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 防沉迷限制：服务器时间与限制结束时间（毫秒）
 */
public class GameLimitationBean {
    public long sysTime;
    public long mEndTime;
}
