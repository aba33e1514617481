/*
 * Holds one process-wide set of ad objects built from an ads config that is read as JSON through
 * SpUtils when the singleton is constructed. initSdk starts the SDK with the config's app id, and
 * its callbacks set sdkInitialized. Every load method and availability check requires that flag, a
 * config and a non-empty id for its ad type. Banner, full-screen and reward ads each have a
 * primary slot (isSwitcher true) and a backup slot, created once and then reloaded, while feed and
 * splash ads are rebuilt on every load. release destroys one group of slots and nulls them, so the
 * next load creates fresh instances.
 */
package com.selrivel.mwbox.utils.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrivel.mwbox.bean.me.AdsConfig;

import u6.v_2;

import utils.Logger;
import utils.SpUtils;

import ads.AdLauncher;
import ads.BannerAd;
import ads.FeedAd;
import ads.FullScreenVideoAd;
import ads.RewardVideoAd;
import ads.SplashAd;

public class AdManager {
    /**
     * Set only by initSdk's callbacks: true on success, false on failure.
     */
    public boolean sdkInitialized = false;
    /**
     * Null when nothing was stored or the stored JSON failed to parse. Every load and availability
     * path checks it before use.
     */
    public AdsConfig config;
    /**
     * The Backup fields are the slots used when isSwitcher is false, and the unsuffixed fields are
     * used when it is true.
     */
    public RewardVideoAd rewardAdBackup;
    public SplashAd splashAd;
    public BannerAd bannerAdBackup;
    public FullScreenVideoAd fullScreenAdBackup;
    public FeedAd msgAd;
    public RewardVideoAd rewardAd;
    public BannerAd bannerAd;
    public FullScreenVideoAd fullScreenAd;

    public AdManager() {
        // The config is read only here and never re-read by this class.
        String json = SpUtils.getString("user_ad_config");
        if (TextUtils.isEmpty(json)) {
            config = null;
        } else {
            try {
                // Any exception from Gson, such as malformed JSON, is caught and leaves config
                // null, so every ad type reports unavailable.
                config = new Gson().fromJson(json, new TypeToken<AdsConfig>() {
                }.getType());
            } catch (Exception e) {
                config = null;
            }
        }
    }

    /**
     * The holder class is initialized on first access, so the constructor and its preference read
     * run once, lazily, under the JVM's class-initialization lock.
     */
    public static final class InstanceHolder {
        public static final AdManager INSTANCE = new AdManager();

        public static AdManager get() {
            return INSTANCE;
        }
    }

    public static AdManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * @param all true releases the primary reward, banner and full screen ads; false releases the backup ones, the splash and the message ad
     */
    public void release(boolean all) {
        if (all) {
            if (rewardAd != null) {
                rewardAd.destroy();
                rewardAd = null;
            }
            if (bannerAd != null) {
                bannerAd.destroy();
                bannerAd = null;
            }
            if (fullScreenAd != null) {
                fullScreenAd.destroy();
                fullScreenAd = null;
            }
        } else {
            if (rewardAdBackup != null) {
                rewardAdBackup.destroy();
                rewardAdBackup = null;
            }
            if (splashAd != null) {
                splashAd.destroy();
                splashAd = null;
            }
            if (bannerAdBackup != null) {
                bannerAdBackup.destroy();
                bannerAdBackup = null;
            }
            if (fullScreenAdBackup != null) {
                fullScreenAdBackup.destroy();
                fullScreenAdBackup = null;
            }
            if (msgAd != null) {
                msgAd.destroy();
                msgAd = null;
            }

        }
    }

    /**
     * Destroys only the feed ad, leaving the backup slots and the splash ad that release(false)
     * would also clear.
     */
    public void releaseMsgAd() {
        if (msgAd != null) {
            msgAd.destroy();
            msgAd = null;
        }
    }

    public void loadBannerAd(boolean isSwitcher, Activity context, FrameLayout frameLayout, BaseAd.AdListener listener) {
        // Failures are reported through the listener with a null ad and ERROR instead of being
        // thrown; with a null listener the call does nothing.
        if (!sdkInitialized || config == null || TextUtils.isEmpty(config.mBannerId)) {
            if (listener != null) {
                listener.onStateChanged(null, BaseAd.AD_STATE.ERROR);
            }
        } else if (isSwitcher) {
            // The slot is created only once. Later calls reuse it and ignore the new context,
            // frameLayout and listener, calling load again on the first instance. release(true)
            // clears the primary slot and release(false) clears the backup one, so the next call
            // rebuilds it.
            if (bannerAd == null) {
                bannerAd = new BannerAd(context, frameLayout, config.mBannerId, listener);
            }
            bannerAd.load();
        } else {
            if (bannerAdBackup == null) {
                bannerAdBackup = new BannerAd(context, frameLayout, config.mBannerId, listener);
            }
            bannerAdBackup.load();
        }
    }

    public void closeBannerAd(boolean isSwitcher) {
        // This only hides the ad. It stays in its slot for resumeBannerAd, and destroy happens
        // only through release.
        BannerAd ad = isSwitcher ? bannerAd : bannerAdBackup;
        if (ad != null) {
            ad.hide();
        }
    }

    public void resumeBannerAd(boolean isSwitcher) {
        if (isSwitcher) {
            if (bannerAd != null) {
                bannerAd.resume();
            }
        } else {
            if (bannerAdBackup != null) {
                bannerAdBackup.resume();
            }
        }
    }

    public void loadFullScreenAd(boolean isSwitcher, Activity context, BaseAd.AdListener listener) {
        if (!sdkInitialized || config == null || TextUtils.isEmpty(config.mFullScreenId)) {
            if (listener != null) {
                listener.onStateChanged(null, BaseAd.AD_STATE.ERROR);
            }
        } else if (isSwitcher) {
            // The same reuse rule as the banner slots applies here.
            if (fullScreenAd == null) {
                fullScreenAd = new FullScreenVideoAd(context, config.mFullScreenId, listener);
            }
            fullScreenAd.load();
        } else {
            if (fullScreenAdBackup == null) {
                fullScreenAdBackup = new FullScreenVideoAd(context, config.mFullScreenId, listener);
            }
            fullScreenAdBackup.load();
        }
    }

    public void initSdk() {
        // Returns without launching when there is no config or app id, or once a start has already
        // succeeded.
        if (config == null || sdkInitialized || TextUtils.isEmpty(config.mAppId)) {
            return;
        }
        new AdLauncher(config.mAppId, new v_2.a_2() {
            @Override
            public void success() {
                sdkInitialized = true;
                Logger.log("TTAdSdk", "success: " + v_2.g());
            }

            @Override
            public void a(int code, String msg) {
                // A failure resets the flag, so every load method keeps reporting ERROR until a
                // later initSdk succeeds.
                sdkInitialized = false;
                Logger.log("TTAdSdk", "fail:  code = " + code + " msg = " + msg);
            }
        });
    }

    public boolean isSdkInitialized() {
        return sdkInitialized;
    }

    /**
     * The banner, full-screen, feed and reward checks mirror the guards of their load methods, so
     * a true result means that load will not report the immediate ERROR.
     */
    public boolean isBannerAvailable() {
        return isSdkInitialized() && config != null && !TextUtils.isEmpty(config.mBannerId);
    }

    public boolean isFullScreenAvailable() {
        return isSdkInitialized() && config != null && !TextUtils.isEmpty(config.mFullScreenId);
    }

    public boolean isMsgAvailable() {
        return isSdkInitialized() && config != null && !TextUtils.isEmpty(config.mMsgId);
    }

    public boolean isRewardAvailable() {
        return isSdkInitialized() && config != null && !TextUtils.isEmpty(config.mRewardId);
    }

    public boolean isSplashAvailable() {
        // Unlike the other checks, splash also applies a cooldown based on the stored
        // user_ad_time, which loadSplashAd itself does not check.
        boolean available = isSdkInitialized() && config != null && !TextUtils.isEmpty(config.mSplashId);
        if (available) {
            long time = SpUtils.getLong("user_ad_time", 0);
            long current = System.currentTimeMillis();
            int adTime = config.mAdTime;
            // The cooldown is skipped when mAdTime is 0 or negative, when no time is stored (the
            // default is 0), or when the clock is at or before the stored time. Example: with
            // mAdTime 2 and a stored time 90 minutes ago, the gap is 5,400,000 ms, not above
            // 7,200,000, so the result is false. The long literal keeps the product from
            // overflowing int.
            if (adTime <= 0 || time <= 0 || current <= time) {
                return true;
            }
            // available again once mAdTime hours have passed since the stored time
            return (current - time) > adTime * 3600000L;
        }
        return false;
    }

    public void loadMsgAd(boolean isSwitcher, Activity context, FrameLayout frameLayout, BaseAd.AdListener listener) {
        if (!sdkInitialized || config == null || TextUtils.isEmpty(config.mMsgId)) {
            if (listener != null) {
                listener.onStateChanged(null, BaseAd.AD_STATE.ERROR);
            }
        } else {
            // Each call builds a new FeedAd into msgAd. isSwitcher is handed to the FeedAd instead
            // of choosing a slot.
            msgAd = new FeedAd(context, isSwitcher, frameLayout, config.mMsgId, listener);
            msgAd.load();
        }
    }

    public void loadRewardAd(boolean isSwitcher, Activity context, BaseAd.AdListener listener) {
        if (!sdkInitialized || config == null || TextUtils.isEmpty(config.mRewardId)) {
            if (listener != null) {
                listener.onStateChanged(null, BaseAd.AD_STATE.ERROR);
            }
        } else if (isSwitcher) {
            // Unlike the banner and full-screen slots, the reward slot takes the latest listener
            // on every call, so callbacks reach the current caller even when the instance is
            // reused. The context is still the one from the first creation.
            if (rewardAd == null) {
                rewardAd = new RewardVideoAd(context, config.mRewardId, listener);
            }
            rewardAd.listener = listener;
            rewardAd.load();
        } else {
            if (rewardAdBackup == null) {
                rewardAdBackup = new RewardVideoAd(context, config.mRewardId, listener);
            }
            rewardAdBackup.listener = listener;
            rewardAdBackup.load();
        }
    }

    public void loadSplashAd(Activity context, FrameLayout frameLayout, BaseAd.AdListener listener) {
        if (!sdkInitialized || config == null || TextUtils.isEmpty(config.mSplashId)) {
            if (listener != null) {
                listener.onStateChanged(null, BaseAd.AD_STATE.ERROR);
            }
        } else {
            // The splash ad is rebuilt on each call and kept in splashAd so that release(false)
            // can destroy it.
            splashAd = new SplashAd(context, frameLayout, config.mSplashId, listener);
            splashAd.load();
        }
    }

}
