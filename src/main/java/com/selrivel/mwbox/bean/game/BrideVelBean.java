package com.selrivel.mwbox.bean.game;

/**
 * 战队榜单提示
 */
public class BrideVelBean {
}
