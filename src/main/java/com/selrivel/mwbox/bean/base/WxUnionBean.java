/*
 * Receives WeChat token and profile replies; the field names are the ones WeChat uses in its JSON.
 */
package com.selrivel.mwbox.bean.base;

/**
 * 微信 sns/oauth2/access_token 与 sns/userinfo 的回答（字段名同微信接口）
 */
public class WxUnionBean {
    public String access_token;
    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;
}
