/* Stand-in for the ad SDK's ad loader (renamed Pangle/CSJ wrapper, adsdk.AdNative); not served. There is no ad
   network here: every load answers "no fill" (the SDK's code 20001) on the main looper, so no ad is shown. Only a
   test's own call to setRewardFill(true) fills reward-video loads, with a video watched to its end. */
package adsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.List;

public class AdNative {
    private static final int NO_FILL = 20001;

    private static volatile boolean rewardFill;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** For tests only: whether later reward-video loads fill. */
    public static void setRewardFill(boolean value) {
        rewardFill = value;
    }

    private static String noFill(AdSlot slot) {
        return "no fill: " + slot.getCodeId();
    }

    public void loadSplashAd(final AdSlot slot, final SplashListener listener, int timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashLoadFail(new AdError(NO_FILL, noFill(slot)));
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardListener listener) {
        listener.onAdLoadStart();
        final boolean fills = rewardFill;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fills) {
                    listener.onRewardVideoAdLoad(new WatchedVideo());
                } else {
                    listener.onError(NO_FILL, noFill(slot));
                }
            }
        });
    }

    /** A reward video that, shown, plays to its end, gives its reward and closes. */
    private static class WatchedVideo implements TTRewardVideoAd {
        private TTRewardVideoAd.RewardAdInteractionListener listener;

        @Override
        public MediationBaseManager getMediationManager() {
            return () -> { };
        }

        @Override
        public void setRewardAdInteractionListener(TTRewardVideoAd.RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardArrived(true, 1, new Bundle());
            listener.onAdClose();
        }
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_FILL, noFill(slot));
            }
        });
    }

    public void loadBannerExpressAd(final AdSlot slot, final BannerListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_FILL, noFill(slot));
            }
        });
    }

    public void loadFeedAd(final AdSlot slot, final FeedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_FILL, noFill(slot));
            }
        });
    }

    public interface SplashListener {
        void onSplashLoadSuccess(LoadedSplashAd ad);

        void onSplashLoadFail(AdError error);

        void onSplashRenderSuccess(LoadedSplashAd ad);

        void onSplashRenderFail(LoadedSplashAd ad, AdError error);
    }

    public interface RewardListener {
        void onError(int code, String msg);

        void onAdLoadStart();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenListener {
        void onError(int code, String msg);

        void onFullScreenAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenAdCached(TTFullScreenVideoAd ad);
    }

    public interface BannerListener {
        void onError(int code, String msg);

        void onBannerAdLoad(List<ExpressAd> ads);
    }

    public interface FeedListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<FeedExpressAd> ads);
    }
}
