package com.selrivel.mwbox.bean.game;

/**
 * 游戏长连接推送：贡献动画
 */
public class GameGxBean {
}
