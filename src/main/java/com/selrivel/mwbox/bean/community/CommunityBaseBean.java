/*
 * Bundles a page of community posts with this week's praise ranking and its total.
 */
package com.selrivel.mwbox.bean.community;

import java.util.List;

/**
 * 社区动态列表与本周点赞榜
 */
public class CommunityBaseBean {
    public List<CommunityBean> communityList;
    public List<PraiseBean> praiseList;
    //本周点赞总数
    public String totalPraiseNum;
}
