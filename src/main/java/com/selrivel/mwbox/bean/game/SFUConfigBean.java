/*
 * Holds the video server's address, name, password and token URL as plain strings.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 视频（SFU）服务器配置
 */
public class SFUConfigBean {
    public String sfuIp;
    public String sfuName;
    public String sfuPwd;
    public String sfuTokenUrl;
}
