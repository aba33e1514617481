/*
 * Holds one team-ranking hint: a level name and how to reach it.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 战队榜单提示
 */
public class BrideVelBean {
    //等级名称与达成条件
    public String rankName;
    public String rankDesc;
}
