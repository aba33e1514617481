/* Stand-in for the ad SDK's feed ad (renamed Pangle/CSJ wrapper, adsdk.FeedExpressAd); not served. The stand-in ad is
   adsdk.FilledAd. */
package adsdk;

import android.app.Activity;
import android.view.View;

import admediation.ExpressRenderListener;

public interface FeedExpressAd {
    View getAdView();

    void setExpressRenderListener(ExpressRenderListener listener);

    void setDislikeCallback(Activity activity, DislikeDialog.DislikeCallback callback);

    void render();

    void destroy();
}
