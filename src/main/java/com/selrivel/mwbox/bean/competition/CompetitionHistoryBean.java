/*
 * Holds one past season's closing date plus a display field, mTime.
 */
package com.selrivel.mwbox.bean.competition;

/**
 * 往期赛季
 */
public class CompetitionHistoryBean {
    //赛季截止日期 yyyy-MM-dd
    public String lastQuarterTime;

    public String mTime;
}
