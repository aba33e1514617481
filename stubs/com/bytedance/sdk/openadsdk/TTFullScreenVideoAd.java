/* Stand-in for the ad SDK's full-screen video (Pangle/CSJ, com.bytedance.sdk.openadsdk.TTFullScreenVideoAd); not
   served. The stand-in ad is
   adsdk.FilledAd. a() is the SDK's obfuscated video-bar click. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface TTFullScreenVideoAd {
    MediationBaseManager getMediationManager();

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void a();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
