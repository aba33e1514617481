/*
 * Holds one game or deposit record; direction 1 is spending, any other value is income.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 游戏、充值记录
 */
public class GameRecordBean {
    public String id;
    public String desc;
    public String createTime;
    public String score;
    public String consumeCoin;
    public String amount;
    //1 支出，其他收入
    public int direction;
}
