/*
 * Holds one user in the weekly praise ranking, with the count as text.
 */
package com.selrivel.mwbox.bean.community;

/**
 * 本周点赞榜的一位用户
 */
public class PraiseBean {
    public String userId;
    public String nickName;
    public String userPic;
    public String praiseNum;

    //头像框资源，0 无
    public int mHeadWear;
}
