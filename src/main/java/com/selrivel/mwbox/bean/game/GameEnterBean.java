/*
 * Holds the entry check result: the user's level and whether a phone is bound.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 进入机台前的检查结果：用户等级与是否已绑定手机（实名）
 */
public class GameEnterBean {
    public int level;
    public boolean bindMobile;
}
