/*
 * Bundles the current user's ladder info, the ranking rows and the user's place among them.
 */
package com.selrivel.mwbox.bean.competition;

import java.util.List;

/**
 * 等级竞赛排行
 */
public class CompetitionBaseBean {
    //当前用户的段位信息
    public CompetitionInfoBean ladderInfo;
    public List<CompetitionRankBean> rankList;
    //当前用户在本榜的名次
    public String aclIndex;
}
