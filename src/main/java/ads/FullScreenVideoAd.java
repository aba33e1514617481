/*
 * Loads a full-screen video ad for a code id and shows it as soon as the load callback delivers
 * it, provided the activity is still usable. The listener receives ERROR for a failed or unusable
 * load and CLOSE when the shown ad closes. destroy and loadAd both release any held ad through its
 * mediation manager, and destroy also clears the listener, loader and activity.
 */
package ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.selrivel.mwbox.utils.ad.BaseAd;

import adsdk.AdNative;
import adsdk.AdSdk;
import adsdk.AdSlot;

import utils.Logger;

import admediation.RequestExtras;

public class FullScreenVideoAd extends BaseAd {

    public String codeId;

    public Activity activity;
    public TTFullScreenVideoAd fullScreenAd;
    public AdNative adNative;

    public FullScreenVideoAd(Activity activity,
                             String codeId,
                             AdListener listener) {
        this.activity = activity;
        this.codeId = codeId;
        this.listener = listener;

        // The loader is created once and reused by each loadAd until destroy clears it.
        adNative = AdSdk.getInstance().createAdNative(activity);
    }

    @Override
    public void destroy() {
        listener = null;
        if (fullScreenAd != null) {
            // The ad is released through its mediation manager, not directly.
            fullScreenAd.getMediationManager().destroy();
            fullScreenAd = null;
        }
        adNative = null;
        activity = null;
    }

    @Override
    public void loadAd() {
        // Any previous ad is released before reloading, so only one is held.
        if (fullScreenAd != null) {
            fullScreenAd.getMediationManager().destroy();
            fullScreenAd = null;
        }

        loadFullScreenAd();
    }

    public void loadFullScreenAd() {
        // The slot carries the code id, the orientation and full-screen permission, but no image
        // size.
        AdSlot adSlot = new AdSlot.AdSlotBuilder()
                .codeId(codeId)
                .setOrientation(1)
                .setRequestExtras(new RequestExtras.RequestExtrasBuilder().setAllowFullScreen(true).build())
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new AdNative.FullScreenListener() {
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenAdCached(TTFullScreenVideoAd ad) {
                // A cached ad only replaces the held reference and is never shown from here.
                // Showing happens only in onFullScreenAdLoad.
                fullScreenAd = ad;
            }

            @Override
            public void onFullScreenAdLoad(TTFullScreenVideoAd ad) {
                // The ad is shown only while an activity is held and not finishing, which also
                // rejects loads that arrive after destroy. Otherwise ERROR is reported, unless the
                // listener was already cleared.
                if (activity != null && !activity.isFinishing() && ad != null) {
                    fullScreenAd = ad;
                    showFullScreenAd();
                } else {
                    if (listener != null) {
                        listener.onStateChanged(FullScreenVideoAd.this, AD_STATE.ERROR);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The error message is logged before the listener is notified.
                Logger.log("zab", "errorMsg:" + errorMsg);
                if (listener != null) {
                    listener.onStateChanged(FullScreenVideoAd.this, AD_STATE.ERROR);
                }
            }
        });
    }

    private void showFullScreenAd() {
        // The interaction listener is attached before showFullScreenVideoAd, so the close callback
        // is in place when the ad appears.
        if (fullScreenAd != null) {
            //设置全面屏广告互动回调
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {

                }

                @Override
                public void a() {

                }

                @Override
                public void onAdClose() {
                    if (listener != null) {
                        // A close is the only interaction reported. Show, completion and skip
                        // report nothing.
                        listener.onStateChanged(FullScreenVideoAd.this, AD_STATE.CLOSE);
                    }
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onSkippedVideo() {

                }
            });

            //在获取到广告后展示
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }
}
