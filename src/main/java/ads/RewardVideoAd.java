/*
 * Loads a rewarded video ad for a code id and shows it as soon as the load callback delivers it,
 * provided the activity is still usable. Failures are reported as ERROR and a close as CLOSE
 * through onStateChanged. A verified reward is reported as SUCCESS through onStateUpdated. destroy
 * and loadAd release any held ad through its mediation manager, and destroy also clears the
 * listener, loader and activity.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.selrivel.mwbox.utils.ad.BaseAd;

import adsdk.AdNative;
import adsdk.AdSdk;
import adsdk.AdSlot;

import utils.Logger;

import admediation.RequestExtras;

public class RewardVideoAd extends BaseAd {

    public String codeId;

    public Activity activity;
    public TTRewardVideoAd rewardAd;
    public AdNative adNative;

    public RewardVideoAd(Activity activity,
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
        if (rewardAd != null) {
            // The ad is released through its mediation manager rather than directly.
            rewardAd.getMediationManager().destroy();
            rewardAd = null;
        }
        adNative = null;
        activity = null;
    }

    @Override
    public void loadAd() {
        // Any previous ad is released before reloading, so only one is held.
        if (rewardAd != null) {
            rewardAd.getMediationManager().destroy();
            rewardAd = null;
        }

        loadRewardVideoAd();
    }

    public void loadRewardVideoAd() {
        AdSlot adSlot = new AdSlot.AdSlotBuilder()
                .codeId(codeId)
                .setOrientation(1)
                .setRequestExtras(new RequestExtras.RequestExtrasBuilder().setAllowFullScreen(true).build())
                .build();
        adNative.loadRewardVideoAd(adSlot, new AdNative.RewardListener() {
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is shown only while an activity is held and not finishing, which rejects
                // loads arriving after destroy. Otherwise ERROR is reported if a listener remains.
                if (activity != null && !activity.isFinishing() && ad != null) {
                    rewardAd = ad;
                    // The interaction listener is bound before showRewardVideoAd, so reward and
                    // close callbacks are in place when the ad plays.
                    bindRewardListener();
                    rewardAd.showRewardVideoAd(activity);
                } else {
                    if (listener != null) {
                        listener.onStateChanged(RewardVideoAd.this, AD_STATE.ERROR);
                    }
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // A cached ad only replaces the held reference and is never shown from here.
                rewardAd = ad;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The error message is logged before ERROR is reported.
                Logger.log("zab", "errorMsg:" + errorMsg);
                if (listener != null) {
                    listener.onStateChanged(RewardVideoAd.this, AD_STATE.ERROR);
                }
            }

            @Override
            public void onAdLoadStart() {
            }
        });
    }

    private void bindRewardListener() {
        if (rewardAd != null) {
            rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {

                }

                @Override
                public void a() {

                }

                @Override
                public void b() {

                }

                @Override
                public void onAdClose() {
                    // Closing the ad reports CLOSE, whether or not a reward arrived.
                    if (listener != null) {
                        listener.onStateChanged(RewardVideoAd.this, AD_STATE.CLOSE);
                    }

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onRewardArrived(boolean rewardVerify, int rewardAmount, Bundle bundle) {
                    // Only a verified reward is reported, as SUCCESS through onStateUpdated. An
                    // unverified reward is ignored, and the amount and bundle are never read.
                    if (rewardVerify) {
                        if (listener != null) {
                            listener.onStateUpdated(RewardVideoAd.this, AD_STATE.SUCCESS);
                        }
                    }
                }

                // Reward handling relies only on onRewardArrived, so this callback reports
                // nothing.
                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String s, int errorCode, String errorMsg) {

                }

                @Override
                public void onSkippedVideo() {

                }
            });
        }
    }
}
