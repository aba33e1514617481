/* Stand-in for the ad SDK's ad loader (renamed Pangle/CSJ wrapper, adsdk.AdNative); not served. Once the SDK has
   started under an ad app id, a load of a named slot is filled with one plain placeholder ad (adsdk.FilledAd);
   otherwise it answers "no fill" (the SDK's code 20001). Answers come on the main looper. */
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Collections;
import java.util.List;

/**
 * No request leaves the process here. The timeout argument of loadSplashAd is ignored. A slot with
 * an empty code id gets the no-fill answer even after the SDK has started. Only onAdLoadStart of a
 * reward load runs synchronously, before loadRewardVideoAd returns.
 */
public class AdNative {
    private static final int NO_FILL = 20001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    AdNative(Context context) {
        this.context = context;
    }

    private static String noFill(AdSlot slot) {
        return "no fill: " + slot.getCodeId();
    }

    private FilledAd fill(AdSlot slot) {
        return AdSdk.isStarted() && !TextUtils.isEmpty(slot.getCodeId()) ? new FilledAd(context, slot.getCodeId()) : null;
    }

    public void loadSplashAd(final AdSlot slot, final SplashListener listener, int timeout) {
        handler.post(() -> {
            FilledAd ad = fill(slot);
            if (ad == null) {
                listener.onSplashLoadFail(new AdError(NO_FILL, noFill(slot)));
            } else {
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardListener listener) {
        listener.onAdLoadStart();
        handler.post(() -> {
            FilledAd ad = fill(slot);
            if (ad == null) {
                listener.onError(NO_FILL, noFill(slot));
            } else {
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached(ad);
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenListener listener) {
        handler.post(() -> {
            FilledAd ad = fill(slot);
            if (ad == null) {
                listener.onError(NO_FILL, noFill(slot));
            } else {
                listener.onFullScreenAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenAdCached(ad);
            }
        });
    }

    public void loadBannerExpressAd(final AdSlot slot, final BannerListener listener) {
        handler.post(() -> {
            FilledAd ad = fill(slot);
            if (ad == null) {
                listener.onError(NO_FILL, noFill(slot));
            } else {
                listener.onBannerAdLoad(Collections.singletonList(ad));
            }
        });
    }

    public void loadFeedAd(final AdSlot slot, final FeedListener listener) {
        handler.post(() -> {
            FilledAd ad = fill(slot);
            if (ad == null) {
                listener.onError(NO_FILL, noFill(slot));
            } else {
                listener.onFeedAdLoad(Collections.singletonList(ad));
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
