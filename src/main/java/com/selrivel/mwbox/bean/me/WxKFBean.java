package com.selrivel.mwbox.bean.me;

/**
 * 微信客服参数
 */
public class WxKFBean {
}
