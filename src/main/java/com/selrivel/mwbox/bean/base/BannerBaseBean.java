/*
 * Pairs two banners, mOne then mTwo, into one row of the ranking area.
 */
package com.selrivel.mwbox.bean.base;

/**
 * 排行区一行的两张横幅
 */
public class BannerBaseBean {
    public BannerBean mOne;
    public BannerBean mTwo;
}
