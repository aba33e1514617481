/*
 * The logged-in user's identity, token, contact numbers and flags; most flags are ints, while
 * userFlag is a boolean.
 */
package com.selrivel.mwbox.bean.me;

/**
 * 登录用户
 */
public class LoginUserBean {
    public String userId;
    public String token;
    public String nickName;
    public String userPic;
    public int gender;
    public String phone;
    public String mobile;
    //已实名
    public int real;
    //强制实名
    public int forceRealFlag;
    //管理员
    public int mangeFlag;
    public int gameMangeFlag;
    //有邀请权限
    public int inviteFlag;
    //老用户
    public boolean userFlag;
}
