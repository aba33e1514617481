/* Stand-in for the ad SDK's reward video (Pangle/CSJ, com.bytedance.sdk.openadsdk.TTRewardVideoAd); not served. The stand-in ad is
   adsdk.FilledAd. a() and b() are the SDK's obfuscated names (video-bar click and
   video error) that the app's listener overrides. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface TTRewardVideoAd {
    MediationBaseManager getMediationManager();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    interface RewardAdInteractionListener {
        void onAdShow();

        void a();

        void b();

        void onAdClose();

        void onVideoComplete();

        void onRewardArrived(boolean rewardVerify, int rewardAmount, Bundle extra);

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
