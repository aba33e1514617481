/*
 * Team hall figures for the user, all kept as text: score, coins, grade, ranks, the big rank
 * picture and the team card count.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 战队大厅：用户分值与排名
 */
public class TeamHallBean {
    public String gameScore;
    public String gameCoin;
    //等级，显示前改为 "Lv03" 形式
    public String grade;
    public String rankIndex;
    public String coinRankIndex;
    public String rankName;
    public String rankImageBig;
    public String teamCardNum;
}
