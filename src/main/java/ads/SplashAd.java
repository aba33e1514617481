/*
 * Loads a splash ad for a code id and, once rendering succeeds, shows it in the caller's container
 * and records the current time. Load and render failures report ERROR through onStateChanged, and
 * a successful render reports SUCCESS the same way. The splash closing is reported through
 * onStateUpdated as CLOSE. destroy and loadAd release any held ad through its mediation manager,
 * and destroy also clears the listener, loader and activity.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.selrivel.mwbox.utils.ad.BaseAd;

import adsdk.AdError;
import adsdk.AdNative;
import adsdk.AdSdk;
import adsdk.AdSlot;
import adsdk.LoadedSplashAd;

import utils.Logger;
import utils.SpUtils;
import utils.UserUtils;

import admediation.PangleConfig;
import admediation.RequestExtras;

public class SplashAd extends BaseAd {

    public FrameLayout container;
    public String codeId;

    public Activity activity;
    public LoadedSplashAd splashAd;
    public AdNative adNative;

    public SplashAd(Activity activity,
                    FrameLayout container,
                    String codeId,
                    AdListener listener) {
        this.activity = activity;
        this.container = container;
        this.codeId = codeId;
        this.listener = listener;

        // The loader is created once and reused by each loadAd until destroy clears it.
        adNative = AdSdk.getInstance().createAdNative(activity);
    }

    @Override
    public void destroy() {
        // The listener is cleared first, so callbacks fired during teardown report nothing.
        listener = null;
        if (splashAd != null) {
            splashAd.getMediationManager().destroy();
            splashAd = null;
        }
        adNative = null;
        activity = null;
    }

    @Override
    public void loadAd() {
        // Any previous ad is released before reloading, so only one is held.
        if (splashAd != null) {
            splashAd.getMediationManager().destroy();
            splashAd = null;
        }

        loadSplashAd();
    }

    private void loadSplashAd() {
        new PangleConfig("pangle", "YOUR_AD_SLOT_ID", "YOUR_APP_ID", "") {
        };

        // The requested size is the full screen width by height. Caching is disabled, download and
        // full screen are allowed, and ad network error detail is requested.
        AdSlot adSlot = new AdSlot.AdSlotBuilder()
                .codeId(codeId)
                .setOrientation(1)
                .setImageAcceptedSize(UserUtils.getScreenWidth(activity), UserUtils.getScreenHeight(activity))
                .setRequestExtras(new RequestExtras.RequestExtrasBuilder()
                        .setAllowCache(false)
                        .setAllowDownload(true)
                        .setAllowFullScreen(true)
                        .addParam("show_adn_load_error_detail", Boolean.TRUE)
                        .build())
                .build();
        adNative.loadSplashAd(adSlot, new AdNative.SplashListener() {
            @Override
            public void onSplashLoadSuccess(LoadedSplashAd ad) {
                Logger.log("zab", "onSplashLoadSuccess:");
                // A loaded ad is only stored. Nothing is shown or reported until render success.
                splashAd = ad;
            }

            @Override
            public void onSplashLoadFail(AdError adError) {
                // Both the error message and the code are logged before ERROR is reported.
                Logger.log("zab", "onSplashLoadFail:" + adError.getMsg() + "====getCode:" + adError.getCode());
                if (listener != null) {
                    listener.onStateChanged(SplashAd.this, AD_STATE.ERROR);
                }
            }

            @Override
            public void onSplashRenderFail(LoadedSplashAd ad, AdError adError) {
                // A render failure reports ERROR without storing the failed ad.
                if (listener != null) {
                    listener.onStateChanged(SplashAd.this, AD_STATE.ERROR);
                }
            }

            @Override
            public void onSplashRenderSuccess(LoadedSplashAd ad) {
                Logger.log("zab", "onSplashRenderSuccess=====" + (ad == null));
                // A null ad on render success is treated as ERROR, and nothing is shown.
                if (ad == null) {
                    if (listener != null) {
                        listener.onStateChanged(SplashAd.this, AD_STATE.ERROR);
                    }
                } else {
                    if (listener != null) {
                        // SUCCESS is reported before the interaction listener is set and before
                        // the view is shown.
                        listener.onStateChanged(SplashAd.this, AD_STATE.SUCCESS);
                    }
                    splashAd = ad;
                    //设置SplashView的交互监听器
                    splashAd.setSplashAdListener(new LoadedSplashAd.SplashInteractionListener() {
                        @Override
                        public void onSplashAdShow(LoadedSplashAd ad) {

                        }

                        @Override
                        public void onSplashAdClose(LoadedSplashAd ad, int closeType) {
                            if (listener != null) {
                                // A close is reported through onStateUpdated rather than
                                // onStateChanged, and the close type is ignored.
                                listener.onStateUpdated(SplashAd.this, AD_STATE.CLOSE);
                            }
                        }

                        @Override
                        public void onSplashAdClick(LoadedSplashAd ad) {

                        }
                    });
                    // The splash view is placed in the container supplied at construction.
                    splashAd.showSplashView(container);

                    // The current epoch milliseconds are stored under user_ad_time, and only after
                    // the splash has been handed to the container.
                    SpUtils.putLong("user_ad_time", System.currentTimeMillis());
                }
            }
        }, 3500);
    }
}
