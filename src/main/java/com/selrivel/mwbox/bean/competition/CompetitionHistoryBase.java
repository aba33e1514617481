/*
 * Pairs the list of past seasons with one season's ranking rows.
 */
package com.selrivel.mwbox.bean.competition;

import java.util.List;

/**
 * 往期等级竞赛：赛季列表与某一赛季的排行
 */
public class CompetitionHistoryBase {
    public List<CompetitionHistoryBean> topic;
    public List<CompetitionHistoryListBean> rankList;
}
