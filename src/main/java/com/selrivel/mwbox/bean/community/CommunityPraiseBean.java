/*
 * Holds one praise record, which carries just the praiser's nickname.
 */
package com.selrivel.mwbox.bean.community;

/**
 * 动态的一条点赞记录
 */
public class CommunityPraiseBean {
    public String nickName;
}
