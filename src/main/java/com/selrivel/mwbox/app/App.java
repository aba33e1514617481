/*
 * Holds the process-wide application object and per-build settings, and starts the third-party
 * SDKs. Every lookup method compares a package constant with getBuildPackage and returns that
 * package's icon, type code, record string, secret or app id. onCreate stores the instance and a
 * UserConfig, then calls initCommonSdks, which registers for EventBus events. Later, an
 * OffsetHolder event finishes Umeng setup on a worker thread, and a SplashReadyEvent unregisters
 * the object and starts the ad SDK. The native player libraries load on their own thread, so they
 * run in parallel with the SDK setup.
 */
package com.selrivel.mwbox.app;

import android.app.Application;
import android.text.TextUtils;

import app.config.UserConfig;

import org.greenrobot.eventbus.EventBus;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.utils.ad.AdManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import enableAudio.SdkManager;

import app.message.SplashReadyEvent;
import app.message.OffsetHolder;

import resetCoinTimer.HumeChannelHelper;

import sdkconfig.SdkOptions;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.AppInfoUtils;
import utils.SpUtils;

public class App extends Application {
    /**
     * Set only in onCreate, after the package check passes; it stays null if onCreate returns
     * early.
     */
    public static App instance;
    /**
     * Created in onCreate, in the same step as instance, so getConfig() returns null until then.
     */
    public static UserConfig config;

    public final String mwjsPackage = "com.mwjs.mwjs";
    public final String mwboxPackage = "com.selrivel.mwbox";
    public final String mwdkPackage = "com.mwdk.mwdk";
    public final String mwsjPackage = "com.mwsj.mwsj";
    public final String ltzyPackage = "com.ltzy.ltzy";
    public final String mwdklyPackage = "com.whmiwan.mwdkly";
    public final String emhzPackage = "com.emhz.emhz";
    public final String mwshukePackage = "com.mwshuke.mwly";
    public final String mwdyhhPackage = "com.hhmiwan.mwdyhh";
    public final String mwsymxtPackage = "com.selrivel.mwsymxt";
    public final String mwwskhyPackage = "com.selrivel.mwwskhy";
    public final String mwqwlmPackage = "com.selrivel.mwqwlm";
    public final String mwdddwjPackage = "com.selrivel.mwdddwj";

    public static App getInstance() {
        return instance;
    }

    /**
     * Works through a chain of package comparisons. The mwjs and mwbox builds share one icon
     * resource, and emhz or any unlisted package falls to the final else. With getBuildPackage as
     * shown, the chain stops at the mwdyhh branch.
     */
    public int getAppIconRes() {
        if (TextUtils.equals(mwjsPackage, getBuildPackage())) {
            return R.mipmap.a;
        } else if (TextUtils.equals(mwboxPackage, getBuildPackage())) {
            return R.mipmap.a;
        } else if (TextUtils.equals(mwdyhhPackage, getBuildPackage())) {
            return R.mipmap.m;
        } else if (TextUtils.equals(mwshukePackage, getBuildPackage())) {
            return R.mipmap.h;
        } else if (TextUtils.equals(mwdkPackage, getBuildPackage())) {
            return R.mipmap.c;
        } else if (TextUtils.equals(mwsjPackage, getBuildPackage())) {
            return R.mipmap.j;
        } else if (TextUtils.equals(ltzyPackage, getBuildPackage())) {
            return R.mipmap.g;
        } else if (TextUtils.equals(mwdklyPackage, getBuildPackage())) {
            return R.mipmap.d;
        } else if (TextUtils.equals(mwsymxtPackage, getBuildPackage())) {
            return R.mipmap.k;
        } else if (TextUtils.equals(mwwskhyPackage, getBuildPackage())) {
            return R.mipmap.l;
        } else if (TextUtils.equals(mwqwlmPackage, getBuildPackage())) {
            return R.mipmap.i;
        } else if (TextUtils.equals(mwdddwjPackage, getBuildPackage())) {
            return R.mipmap.b;
        } else {
            return R.mipmap.e;
        }
    }

    /**
     * Every per-package lookup in this class is keyed on this value. Because it returns the mwdyhh
     * constant, each chain resolves to that package's branch; for example, getAppType returns
     * "12".
     */
    public String getBuildPackage() {
        return mwdyhhPackage;
    }

    /**
     * Maps the build package to a numeric type code held as a string. Packages with no branch,
     * emhz included, get "5".
     */
    public String getAppType() {
        if (TextUtils.equals(mwjsPackage, getBuildPackage())) {
            return "4";
        } else if (TextUtils.equals(mwboxPackage, getBuildPackage())) {
            return "2";
        } else if (TextUtils.equals(mwdyhhPackage, getBuildPackage())) {
            return "12";
        } else if (TextUtils.equals(mwshukePackage, getBuildPackage())) {
            return "13";
        } else if (TextUtils.equals(mwdkPackage, getBuildPackage())) {
            return "6";
        } else if (TextUtils.equals(mwsjPackage, getBuildPackage())) {
            return "7";
        } else if (TextUtils.equals(ltzyPackage, getBuildPackage())) {
            return "8";
        } else if (TextUtils.equals(mwdklyPackage, getBuildPackage())) {
            return "9";
        } else if (TextUtils.equals(mwsymxtPackage, getBuildPackage())) {
            return "14";
        } else if (TextUtils.equals(mwwskhyPackage, getBuildPackage())) {
            return "15";
        } else if (TextUtils.equals(mwqwlmPackage, getBuildPackage())) {
            return "16";
        } else if (TextUtils.equals(mwdddwjPackage, getBuildPackage())) {
            return "17";
        }
        return "5";
    }

    /**
     * Reads through the static instance rather than this, so it needs onCreate to have assigned
     * instance first. The mwjs, mwbox and unlisted packages share the final default record.
     */
    public String getIcpRecord() {
        if (TextUtils.equals(getInstance().mwdkPackage, getInstance().getBuildPackage())) {
            return "鄂ICP备2023012392号-3A";
        } else if (TextUtils.equals(getInstance().mwsjPackage, getInstance().getBuildPackage())) {
            return "鄂ICP备2023012392号-4A";
        } else if (TextUtils.equals(getInstance().ltzyPackage, getInstance().getBuildPackage())) {
            return "沪ICP备2023018671号-3A";
        } else if (TextUtils.equals(getInstance().mwdklyPackage, getInstance().getBuildPackage())) {
            return "沪ICP备2023018671号-2A";
        } else if (TextUtils.equals(getInstance().emhzPackage, getInstance().getBuildPackage())) {
            return "粤ICP备2021139649号-7A";
        } else if (TextUtils.equals(getInstance().mwdyhhPackage, getInstance().getBuildPackage())) {
            return "鄂ICP备2023012392号-18A";
        } else if (TextUtils.equals(getInstance().mwshukePackage, getInstance().getBuildPackage())) {
            return "沪ICP备2025137209号-2A";
        } else if (TextUtils.equals(getInstance().mwsymxtPackage, getInstance().getBuildPackage())) {
            return "鄂ICP备2025148840号-2A";
        } else if (TextUtils.equals(getInstance().mwwskhyPackage, getInstance().getBuildPackage())) {
            return "鄂ICP备2025148840号-1A";
        } else if (TextUtils.equals(getInstance().mwqwlmPackage, getInstance().getBuildPackage())) {
            return "鄂ICP备2025148249号-3A";
        } else if (TextUtils.equals(getInstance().mwdddwjPackage, getInstance().getBuildPackage())) {
            return "鄂ICP备2025148249号-2A";
        }
        return "鄂ICP备2023012392号-15A";
    }

    /**
     * Returns the stored string unchanged for the nine packages listed. The mwbox, ltzy, mwdkly
     * and emhz builds, and any unlisted package, get an empty string.
     */
    public String getEncryptedSecret() {
        if (TextUtils.equals(mwjsPackage, getBuildPackage())) {
            return "dZ945ii6gvaQ+BXRqTlWeSTuTobcjswkN2bGAABBXMoaJyJAsTTDbUM7o46FQT5jeCkwErrczlBHEnlrP3Uu/As8RkHhqwYwume3B6p4yr2cwcr1Z3w0MDcSRvrwqURyhtGKWQdP4OE6VVpPp54l1ySM83DXBIzFUuSIevJq6arfKev/RoiIMG28TlmuMT4j6YEQqHts8VO6Mru128iwzpELfZesHCgJ/BomYHEwyH2Pt5KRg9Ubwn114i7MsLXochjscsc+EVcEp2sxkx/pP4+QmcMpHGKWID6wxzPrnxM=";
        } else if (TextUtils.equals(mwdkPackage, getBuildPackage())) {
            return "Cxappc//OGSmD4QOQWih101rB2T3fn06QUNr5Xk6L/wSuCc0X5jKj+fYT4va71uSZrJHx19R1rY2DDPISv++P5Kts7slizJBIO758lF7d/jh+XmMgHcSa15W/4KhyD5Fj4pdXc70KIVhb6V7NBgzBlEy3aSGBrhSvDnCl+RC9k/iUd5kirn6bstLPB6SvjxZJHRgp6qaSa0uRgt8Ce9nz4PptlPr8dvoXOv0vYOnwYTtA7ryR4xRRyw1HYTkaEesMT5slXG7qai3zEQ4Ptz5aFIHfKhrBywZNc0MZiSZ9d0=";
        } else if (TextUtils.equals(mwsjPackage, getBuildPackage())) {
            return "fJRlhSKnjqQXdjgwO7XmKKwYil+UuwyLnBz9YDc1zOb3AvpjtTSQmPp+jm5xp0ihTB8MTGTkWi1E58pGWpQG+6efv/MjQib9BLlReJl2dyUpoCwIyhyE16u1jNFoYCseIvMGnwwZlvuBvFxuELhtgE5HuVekbQpE6E765G0+Zh4TonvfyLkdFY7lQxa9P9UjJlY7ydIOs4g62FJzETMmm6d07t7VLmHmN+/lTw0hp6cV452jUODbgiUMf1bAe8g/NOn/pH4Red/4tPNg0liDjpEF1jNfbaKskflMSWYY9RI=";
        } else if (TextUtils.equals(mwshukePackage, getBuildPackage())) {
            return "hRcY9tZMrwdsYYeosfQRw/3lt2VxwIR6I7P5B9OAlBBs0LW8eUIDGQR59Ksth7k1sI88ITq08VMRmwW79tmAVen7Y7gXF3rDwnZGHTxKCGtMfYzAy9K375ttkWj94k7TImnkuU194u9CjBIJvvXbujJPst9f5wVUadQRGponY+Ncav/vTyoCTVDlYXYj+OQ6e6YzMouFEb51cwHTqOzTatXYHrx9jRdJvOeuXdNstFXr1ZvI/UjerdsoXir8stvIHbcQvdhGZI7QXnbpfgi5nbNEv7qkNQSJV+nWBGXUcOw=";
        } else if (TextUtils.equals(mwdyhhPackage, getBuildPackage())) {
            return "KOJcVjr9EkMQzez/e2drqdbEHotkicqaqtMddcR+4a7VVY/w0rKLsTKamP6rNPHG6d+6h7eR63fK+888IVPpUhCI//8CpHKRrBTYGEaimyJsAQa4uGMotETaAbIxEnWxkPnLPAcRab9qoM1+z5UX2w/0VnzwVdFhfZKPn/qEz6X5q2fqCnlyWwUpEC9XDQLYjAe7mHc/0r/pYxUrA+g/kxyV1Gc2SeG2H0LSTuxdEP0PqdKuEX86xlg3pb7dBTl9Cf8aEoidGki8hmR+a0W5Z/FTB3gFSeMJGV1W89HA1Xcv6QgY8w7dEg==";
        } else if (TextUtils.equals(mwsymxtPackage, getBuildPackage())) {
            return "Wa7Bz8UpkUxNxIkAcWHkTcdI2ffcicNxhB5yxtt1hOMRsZ2Bo3pYxdcpqd8GboMJmOPqak/CSdxRSNZ4x2ttIfsMA4Z3MLIm9iES6zj36ObU82nelNCyp2wEfKtzXdIw05f0Q07Kve3wWU+68ziRTapGVv/n0c2RuDBTCAuztq4ap8iVemuMcnsXWWsRj/LyLBQDw9xmQVlqr29KAfFLDwHY1knyF7fx6bLxma72ywvSyX86KHYN7qB3+rX/91RWUBezRQ4spSnPOW7T8tuCCRZa1qsLqzC8Gto90SgZqLY=";
        } else if (TextUtils.equals(mwwskhyPackage, getBuildPackage())) {
            return "ulxs+zi+AV6uxdUMsfLFhupZfZ6WfahYA1SI82w9b6ybRJY/tiV3ViROWwkuWAqp6cux052KbACmJCTUFejH3TviRrWLqtjrgf9RR7U2gmnKCZCze5gBEyLQhHfiTIDiCftMu1zpOIKDRAncG499iMIUgRDfbJWqnQVV5VNZch83myyUESi5miScBJ7IabxMvYMlb3K7YZ60tb0Lx4ce6DQZn9Lq51pk2BYRFe7p1ankUdvSY1vADhPZNKpgmRTRuruECZUr5FsnKh4lFVo3T9CG3VITaxFWiZD33q7390A=";
        } else if (TextUtils.equals(mwqwlmPackage, getBuildPackage())) {
            return "lOJdOD7pyoEfAvj1Ml2MsxsXDxf31EMi7vH79wUvuaf/Uc3RGUB/5f17Hp3xH+BRa1147CwVSASCaqOGrmddoGF3Z/wzsoN5GDkCPuS8a4Es9Y5vCGD4EGZaRoByfgv2xm658mK6Wm9N9Vr4VQ2KCV1cZRM2ZbWUCrhjnPHvQ6Hjhwc905rDcS0+C0bL2nPacF6Eb+QwtKYYjG6jMjQdNJyPNR1w+0UJht7CFtvr1XPZmrvPVPYGGu8VjWkLbShaw6JnLK80gPgZYYatWucdWxPX0YZBuiiYOJKJ8nQfdRM=";
        } else if (TextUtils.equals(mwdddwjPackage, getBuildPackage())) {
            return "zu0CYr5v/J44Kt1JmJ5mKTzkWkXA1KiujMKis0+MXIxDWBwViCgsIf0MyOjGzmMfn77s8ladd7TKOsZ8rpOpD5TC2iw7dQqFuxTFU5GPUFcxwSFT8E0xMuRJxDIXibX5FRJkl2loaXqjHD5qjZWG7jByjaWqLQvJzyStIMChAuCe3ElwSvHSHhcY+kUsWxkQXYWeRS7uVlTUHXJ8674N4xfdNMZT+MOUdI+m2Y2tjW8rQYKScHKTXMsfAwQLgKjPqxkcKyspN9qBdh6MGqVuyz0qvhV25MpVJQaPSyTsZW0=";
        }
        return "";
    }

    public String getUmengAppKey() {
        return "YOUR_UMENG_APP_KEY";
    }

    /**
     * Each branch, including the fallback, returns a non-empty literal, so isWxLoginVisible is
     * true for every package shown. Packages after mwdkly in the field list share the fallback id.
     */
    public String getWechatAppId() {
        if (TextUtils.equals(mwjsPackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_ID_1";
        } else if (TextUtils.equals(mwboxPackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_ID_2";
        } else if (TextUtils.equals(mwdyhhPackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_ID_3";
        } else if (TextUtils.equals(mwshukePackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_ID_4";
        } else if (TextUtils.equals(mwdkPackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_ID_5";
        } else if (TextUtils.equals(mwsjPackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_ID_6";
        } else if (TextUtils.equals(ltzyPackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_ID_7";
        } else if (TextUtils.equals(mwdklyPackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_ID_8";
        }
        return "YOUR_WECHAT_APP_ID_9";
    }

    /**
     * 微信登录入口只在有微信应用id时显示
     */
    public boolean isWxLoginVisible() {
        // Checks for an empty value only; it makes no call to a server.
        return !TextUtils.isEmpty(getWechatAppId());
    }

    /**
     * Uses the same package order and fallback as getWechatAppId, so each package's id and secret
     * stay matched by position.
     */
    public String getWechatAppSecret() {
        if (TextUtils.equals(mwjsPackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_SECRET_1";
        } else if (TextUtils.equals(mwboxPackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_SECRET_2";
        } else if (TextUtils.equals(mwdyhhPackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_SECRET_3";
        } else if (TextUtils.equals(mwshukePackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_SECRET_4";
        } else if (TextUtils.equals(mwdkPackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_SECRET_5";
        } else if (TextUtils.equals(mwsjPackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_SECRET_6";
        } else if (TextUtils.equals(ltzyPackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_SECRET_7";
        } else if (TextUtils.equals(mwdklyPackage, getBuildPackage())) {
            return "YOUR_WECHAT_APP_SECRET_8";
        }
        return "YOUR_WECHAT_APP_SECRET_9";
    }

    public static UserConfig getConfig() {
        return config;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // If the process runs under a different package name, the method returns before instance,
        // config or any SDK is set up. An empty package name or an empty build package skips the
        // check, and initialization goes ahead.
        String packageName = getPackageName();
        // Skip initialization when running under a package other than the configured build package
        if (!TextUtils.isEmpty(packageName)) {
            if (!TextUtils.isEmpty(getBuildPackage())) {
                if (!TextUtils.equals(getBuildPackage(), packageName)) {
                    return;
                }
            }
        }
        instance = this;
        config = new UserConfig();
        // Restores the saved colour style and uses 1 when nothing has been saved.
        config.colorStyle = SpUtils.getInt("user_style_color", 1);

        // This must run on the calling thread before anything reads config through getConfig().
        // The EventBus registration inside it is what later lets the two event handlers run.
        initCommonSdks();
        // Loading the native player libraries takes time, so it is moved off the calling thread.
        // The rest of startup does not wait for it.
        new Thread(() -> {
            loadPlayerLibraries();
        }).start();
    }

    public void initCommonSdks() {
        try {
            // Unregistering first lets this method be called more than once without registering
            // the same subscriber twice.
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().register(this);
            // Fills in the channel from AppInfoUtils only when none is set. Both the Umeng calls
            // and the isTtChannel check below read this value.
            if (TextUtils.isEmpty(getConfig().channel)) {
                getConfig().channel = AppInfoUtils.getChannel();
            }
            UMConfigure.setLogEnabled(false);
            // preInit only records the key and channel. The full UMConfigure.init happens later in
            // initUmeng, after an OffsetHolder event arrives.
            UMConfigure.preInit(this, getUmengAppKey(), getConfig().channel);
            // The ad SDK options are built only for the channel that isTtChannel accepts.
            // Device-info collection and background file access are turned off; downloads are
            // allowed and phone state is blocked.
            if (getConfig().isTtChannel()) {
                SdkOptions tTAdSdk = new SdkOptions();
                tTAdSdk.setCollectDeviceInfo(false);
                tTAdSdk.setBlockPhoneState(true);
                tTAdSdk.setAllowDownload(true);
                tTAdSdk.setBackgroundFileAccess(false);
                SdkManager.instance.init(this, tTAdSdk);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnicornEvent(OffsetHolder event) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                initUmengOn(App.this);
            }
        }).start();
    }

    /**
     * Must follow initCommonSdks, because it reuses the channel set there and completes the Umeng
     * preInit.
     */
    public final void initUmeng() {
        try {
            // Reports that consent was granted before init is called.
            UMConfigure.submitPolicyGrantResult(getInstance(), true);
            UMConfigure.init(getInstance(), getInstance().getUmengAppKey(), getConfig().channel, 1, "");
            // The OAID comes back through the listener and is stored through AppInfoUtils. The
            // callback may arrive after this method has returned.
            UMConfigure.getOaid(getInstance(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String idString) {
                    AppInfoUtils.setOaid(idString);
                }
            });
            if (getConfig().isTtChannel()) {
                try {
                    String market = HumeChannelHelper.getChannel(getInstance());
                    // Stores the channel reported by the helper. If that value is empty or equals
                    // "bytedance_hume", the config channel is stored instead; for example, a
                    // result of "bytedance_hume" stores getConfig().channel.
                    SpUtils.putString("user_key_market_hume", TextUtils.isEmpty(market) || TextUtils.equals("bytedance_hume", market) ? getConfig().channel : market);
                    // Started only after init has run, on the same worker thread, and only for the
                    // isTtChannel case that also ran SdkManager.init in initCommonSdks.
                    SdkManager.instance.start(getInstance());
                } catch (Exception ep) {
                    ep.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point used by the worker thread in onUnicornEvent; it only forwards to the
     * instance method.
     */
    public static void initUmengOn(App app) {
        app.initUmeng();
    }

    /**
     * Called on the background thread started in onCreate. Passing null to loadLibrariesOnce uses
     * the player's own library loader.
     */
    public static void loadPlayerLibraries() {
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True for nine packages, including emhz. It is false for mwsymxt, mwwskhy, mwqwlm, mwdddwj
     * and any unlisted package. With getBuildPackage as shown, it returns true.
     */
    public boolean isMainAppPackage() {
        return TextUtils.equals(mwjsPackage, getBuildPackage()) || TextUtils.equals(mwboxPackage, getBuildPackage())
                || TextUtils.equals(mwdyhhPackage, getBuildPackage()) || TextUtils.equals(mwshukePackage, getBuildPackage())
                || TextUtils.equals(mwdkPackage, getBuildPackage()) || TextUtils.equals(mwsjPackage, getBuildPackage())
                || TextUtils.equals(ltzyPackage, getBuildPackage()) || TextUtils.equals(mwdklyPackage, getBuildPackage()) || TextUtils.equals(emhzPackage, getBuildPackage());
    }

    /**
     * True only for the mwjs, mwdk and mwsj builds; with getBuildPackage as shown, it returns
     * false.
     */
    public boolean isSpecialPackage() {
        if (TextUtils.equals(mwjsPackage, getBuildPackage())) {
            return true;
        } else if (TextUtils.equals(mwdkPackage, getBuildPackage())) {
            return true;
        } else if (TextUtils.equals(mwsjPackage, getBuildPackage())) {
            return true;
        }
        return false;
    }

    /**
     * The first SplashReadyEvent unregisters this App, so later SplashReadyEvent and OffsetHolder events no longer
     * reach it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(SplashReadyEvent event) {
        EventBus.getDefault().unregister(this);
        // The ad SDK starts only when AdManager already holds a config. Otherwise the event is
        // used up with no effect, because the subscriber has just been removed.
        if (AdManager.getInstance().config != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdManager.getInstance().initSdk();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
