/*
 * Carries one flag that says whether the community's new-post dot shows.
 */
package com.selrivel.mwbox.bean.community;

/**
 * 社区是否有新动态（红点）
 */
public class CommunityFlagBean {
    public boolean communityFlag;
}
