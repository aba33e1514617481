/*
 * Flat ad settings: the platform type, the app id, the splash interval and one ad unit id per slot
 * kind.
 */
package com.selrivel.mwbox.bean.me;

/**
 * 广告配置，由各广告位汇总，以 JSON 存在 "user_ad_config"
 */
public class AdsConfig {
    public int mAdType;
    public String mAppId;
    public int mAdTime;
    public String mFullScreenId;
    public String mMsgId;
    public String mBannerId;
    public String mSplashId;
    public String mRewardId;
}
