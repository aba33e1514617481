/* Stand-in for the ad SDK's mediation render callback (renamed Pangle/CSJ wrapper, admediation.ExpressRenderListener);
   not served. */
package admediation;

import android.view.View;

public interface ExpressRenderListener {
    void onAdClick();

    void onAdShow();

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(View view, float width, float height, boolean isExpress);
}
