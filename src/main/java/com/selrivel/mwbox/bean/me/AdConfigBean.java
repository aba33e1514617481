package com.selrivel.mwbox.bean.me;

/**
 * 一个广告位的配置
 */
public class AdConfigBean {
    //广告平台
    public int adsPlatform;
    public String appId;
    //开屏广告间隔（小时）
    public int adsTime;
    //1 全屏，2 信息流，3 横幅，4 开屏，5 激励视频
    public int adsSeat;
    public String adsId;
}
