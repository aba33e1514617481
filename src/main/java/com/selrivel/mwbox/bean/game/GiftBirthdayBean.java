/*
 * Holds a birthday gift: the birthday text, its image and a link address.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 生日礼包
 */
public class GiftBirthdayBean {
    public String birthday;
    public String imageUrl;
    public String url;
}
