/* Stand-in for the ad SDK's express (banner) ad (renamed Pangle/CSJ wrapper, adsdk.ExpressAd); not served. The stand-in ad is
   adsdk.FilledAd. */
package adsdk;

import android.app.Activity;
import android.view.View;

public interface ExpressAd {
    View getExpressAdView();

    void setExpressInteractionListener(ExpressInteractionListener listener);

    void setDislikeCallback(Activity activity, DislikeDialog.DislikeCallback callback);

    void destroy();

    interface ExpressInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdDismiss();

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
