/*
 * Feedback box of the wealth page: two images and a rate kept as text.
 */
package com.selrivel.mwbox.bean.me;

/**
 * 财神回馈宝箱
 */
public class GuanTipBean {
    public String image1;
    public String image2;
    //回馈比例
    public String backRate;
}
