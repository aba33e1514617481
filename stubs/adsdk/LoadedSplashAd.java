/* Stand-in for the ad SDK's loaded splash ad (renamed Pangle/CSJ wrapper, adsdk.LoadedSplashAd); not served. The stand-in ad is
   adsdk.FilledAd. */
package adsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface LoadedSplashAd {
    MediationBaseManager getMediationManager();

    void setSplashAdListener(SplashInteractionListener listener);

    void showSplashView(ViewGroup container);

    interface SplashInteractionListener {
        void onSplashAdShow(LoadedSplashAd ad);

        void onSplashAdClick(LoadedSplashAd ad);

        void onSplashAdClose(LoadedSplashAd ad, int closeType);
    }
}
