/*
 * Parameters for opening a WeChat customer service chat.
 */
package com.selrivel.mwbox.bean.me;

/**
 * 微信客服参数
 */
public class WxKFBean {
    //企业微信ID与客服链接，用于打开微信客服会话
    public String corpId;
    public String url;
}
