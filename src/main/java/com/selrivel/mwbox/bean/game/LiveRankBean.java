package com.selrivel.mwbox.bean.game;

/**
 * 直播榜的一行
 */
public class LiveRankBean {
}
