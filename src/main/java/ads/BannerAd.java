/*
 * Loads one express banner ad for a code id into a caller-supplied container and reports its
 * lifecycle to the BaseAd listener. loadAd drops any current ad and requests a new one. The load
 * callback keeps the first ad returned, and bindExpressListeners wires the dislike and interaction
 * callbacks and puts the ad view into the container. destroy and hide both release the ad and null
 * the listener, so later callbacks report nothing. destroy also clears adNative and activity, and
 * a late load result checks adNative to discard itself.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.utils.ad.BaseAd;

import java.util.List;

import adsdk.AdNative;
import adsdk.AdSdk;
import adsdk.AdSlot;
import adsdk.DislikeDialog;
import adsdk.ExpressAd;

import utils.Logger;
import utils.UserUtils;

import admediation.RequestExtras;

public class BannerAd extends BaseAd {

    public FrameLayout container;
    public String codeId;

    public Activity activity;

    public ExpressAd expressAd;
    public AdNative adNative;

    public BannerAd(Activity activity,
                    FrameLayout container,
                    String codeId,
                    AdListener listener) {
        this.activity = activity;
        this.container = container;
        this.codeId = codeId;
        this.listener = listener;

        // The loader is created once per instance from the activity, and each loadAd reuses it
        // until destroy clears it.
        adNative = AdSdk.getInstance().createAdNative(activity);
    }

    private void loadBannerAd() {
        int screenWidth = UserUtils.getScreenWidth(activity);
        // The requested width is the screen width minus the R.dimen.V pixel size, and the height
        // is 15% of that, truncated. For a 1080 px screen and a 40 px dimension this gives 1040 by
        // 156.
        int imgWidth = screenWidth - activity.getResources().getDimensionPixelSize(R.dimen.V);
        AdSlot adSlot = new AdSlot.AdSlotBuilder()
                .codeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(imgWidth, (int) (imgWidth * 0.15f))
                .setRequestExtras(new RequestExtras.RequestExtrasBuilder().addParam("show_adn_load_error_detail", Boolean.TRUE).setLoadLocal(true).build())
                .build();
        adNative.loadBannerExpressAd(adSlot, new AdNative.BannerListener() {
            @Override
            public void onBannerAdLoad(List<ExpressAd> ads) {
                // Only the first ad of a non-empty list is used. A null or empty list is reported
                // as ERROR, the same as a load error.
                if (null != ads && !ads.isEmpty()) {
                    ExpressAd ad = ads.get(0);
                    // destroy nulls adNative together with activity, so a null adNative marks a
                    // destroyed instance.
                    if (adNative == null) {
                        // Arrived after destroy: release it instead of binding it.
                        ad.destroy();
                        return;
                    }
                    // The ad is stored before binding because bindExpressListeners reads this
                    // field and returns early when it is null.
                    expressAd = ad;
                    bindExpressListeners();
                } else {
                    if (listener != null) {
                        listener.onStateChanged(BannerAd.this, AD_STATE.ERROR);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Logger.log("zab", "errorMsg:" + errorMsg);
                if (listener != null) {
                    listener.onStateChanged(BannerAd.this, AD_STATE.ERROR);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // The listener is cleared first so that no callback fired during or after teardown reports
        // state.
        listener = null;
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        // loadBannerAd dereferences adNative, so loadAd is only valid before destroy.
        adNative = null;
        activity = null;
    }

    @Override
    public void loadAd() {
        // Any previous ad is destroyed before each reload, so at most one ad is held at a time.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        loadBannerAd();
    }

    public void hide() {
        // Unlike destroy, hide keeps adNative and activity, so loadAd can still run afterwards,
        // but the cleared listener receives nothing.
        listener = null;
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        if (container != null) {
            container.removeAllViews();
            // The container is hidden as well as emptied, and nothing in this class makes it
            // visible again.
            container.setVisibility(View.GONE);
        }
    }

    public final void bindExpressListeners() {
        if (expressAd == null) {
            return;
        }

        expressAd.setDislikeCallback(activity, new DislikeDialog.DislikeCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Logger.log("zab", "====onSelected=====");
                // Choosing a dislike reason is reported as CLOSE. Showing or cancelling the dialog
                // reports nothing.
                if (listener != null) {
                    listener.onStateChanged(BannerAd.this, AD_STATE.CLOSE);
                }
            }

            @Override
            public void onCancel() {

            }
        });

        expressAd.setExpressInteractionListener(new ExpressAd.ExpressInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Logger.log("zab", "====onAdClicked=====");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure reports ERROR and empties the container, so the failed view is
                // not left in it.
                if (listener != null) {
                    listener.onStateChanged(BannerAd.this, AD_STATE.ERROR);
                }

                if (container != null) {
                    container.removeAllViews();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Logger.log("zab", "====onAdShow=====");
            }

            @Override
            public void onAdDismiss() {
                Logger.log("zab", "====onAdDismiss=====");
                if (listener != null) {
                    // A dismissal is reported as ERROR, the same state a failed load produces.
                    listener.onStateChanged(BannerAd.this, AD_STATE.ERROR);
                }
            }
        });

        final View adView = expressAd != null ? expressAd.getExpressAdView() : null;
        if (null != adView && null != container) {
            // Existing children are removed first, so the container holds only the current banner
            // view.
            container.removeAllViews();
            container.addView(adView);
        }
    }
}
