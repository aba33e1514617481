/*
 * Carries a live ranking list together with the current user's own place, name, picture and
 * crystals.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

/**
 * 直播榜与当前用户的名次
 */
public class LiveRankBaseBean {
    public int indexStr;
    public String nickName;
    public String userPic;
    public String crystal;
    public List<LiveRankBean> rankList;

    public String mNumTip;
    public String mTip;
}
