/*
 * Gathers every list the home-screen banners come in; each of the four rank lists holds two-banner
 * rows for one game tab.
 */
package com.selrivel.mwbox.bean.base;

import java.util.List;

/**
 * 首页横幅：顶部轮播、倒计时横幅、右侧上下两列标签、活动页（每页若干横幅）与四个游戏页签的排行图
 */
public class HomeBannerBean {
    public List<BannerBean> topBanner;
    public List<BannerBean> countdownBanner;
    public List<BannerBean> topTabs;
    public List<BannerBean> bottomTabs;
    public List<List<BannerBean>> bannerPages;
    //排行图：页签 1000、5、999、1002
    public List<BannerBaseBean> rankOne;
    public List<BannerBaseBean> rankTwo;
    public List<BannerBaseBean> rankThree;
    public List<BannerBaseBean> rankFour;
}
