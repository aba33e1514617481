/*
 * Names the team the user is in by its number and game type.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 用户所在的队伍
 */
public class TeamBean {
    public String teamNo;
    public int gameType;
}
