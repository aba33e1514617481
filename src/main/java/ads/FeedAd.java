/*
 * Loads one express feed ad for a code id, renders it inside a caller-supplied container and
 * reports its lifecycle to the BaseAd listener. loadAd drops any current ad and requests a new one
 * sized from the screen. The load callback keeps the first ad, and bindFeedListeners wires the
 * dislike and render callbacks, adds the ad view and starts rendering. destroy and hide release
 * the ad and null the listener. destroy also clears activity, which the load callback checks so
 * that ads arriving late are destroyed rather than shown.
 */
package ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.utils.ad.BaseAd;

import java.util.List;

import adsdk.AdNative;
import adsdk.AdSdk;
import adsdk.AdSlot;
import adsdk.DislikeDialog;
import adsdk.FeedExpressAd;

import utils.UserUtils;

import admediation.ExpressRenderListener;
import admediation.RequestExtras;

public class FeedAd extends BaseAd {

    public FrameLayout container;
    public String codeId;
    public boolean fullWidth;

    public Activity activity;

    public FeedExpressAd feedAd;
    public AdNative adNative;

    public FeedAd(Activity activity,
                  boolean fullWidth,
                  FrameLayout container,
                  String codeId,
                  AdListener listener) {
        this.fullWidth = fullWidth;
        this.activity = activity;
        this.container = container;
        this.codeId = codeId;
        this.listener = listener;

        // The loader is created once per instance and reused by each loadAd until destroy clears
        // it.
        adNative = AdSdk.getInstance().createAdNative(activity);
    }

    private void loadFeedAd() {
        int width = 0, height = 0;
        // In full-width mode the width is the screen width in portrait, or the screen height
        // otherwise, minus the R.dimen.w2 pixel size. The height is a quarter of the width by
        // integer division, so 1080 minus 48 gives 1032 by 258.
        if (fullWidth) {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = UserUtils.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.w2);
            } else {
                width = UserUtils.getScreenHeight(activity) - activity.getResources().getDimensionPixelSize(R.dimen.w2);
            }
            height = width / 4;
        } else {
            // Otherwise the whole screen width is used with the same quarter height, so 1080 gives
            // 1080 by 270.
            width = UserUtils.getScreenWidth(activity);
            height = width / 4;
        }
        AdSlot adSlot = new AdSlot.AdSlotBuilder()
                .codeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setRequestExtras(new RequestExtras.RequestExtrasBuilder().addParam("show_adn_load_error_detail", Boolean.TRUE).setLoadLocal(true).build())
                .build();
        adNative.loadFeedAd(adSlot, new AdNative.FeedListener() {
            @Override
            public void onFeedAdLoad(List<FeedExpressAd> ads) {
                // After destroy() any delivered ads are released and nothing is shown.
                if (activity == null) {
                    // Every delivered ad is destroyed, skipping null entries, and the listener is
                    // not notified.
                    if (ads != null) {
                        for (FeedExpressAd late : ads) {
                            if (late != null) {
                                late.destroy();
                            }
                        }
                    }
                    return;
                }
                // Only the first ad of a non-empty list is kept. A null or empty list reports
                // ERROR.
                if (null != ads && !ads.isEmpty()) {
                    FeedExpressAd ad = ads.get(0);
                    // The field is set before binding because bindFeedListeners returns early when
                    // it is null.
                    feedAd = ad;
                    bindFeedListeners();
                } else {
                    if (listener != null) {
                        listener.onStateChanged(FeedAd.this, AD_STATE.ERROR);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onStateChanged(FeedAd.this, AD_STATE.ERROR);
                }
            }
        });
    }

    private void bindFeedListeners() {
        if (feedAd == null) {
            return;
        }

        feedAd.setDislikeCallback(activity, new DislikeDialog.DislikeCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason is reported as CLOSE. Showing or cancelling the dialog
                // reports nothing.
                if (listener != null) {
                    listener.onStateChanged(FeedAd.this, AD_STATE.CLOSE);
                }
            }

            @Override
            public void onCancel() {

            }
        });

        feedAd.setExpressRenderListener(new ExpressRenderListener() {
            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onRenderFail(android.view.View view, String msg, int code) {
                // A render failure reports ERROR and empties the container. Click, show and render
                // success report nothing.
                if (listener != null) {
                    listener.onStateChanged(FeedAd.this, AD_STATE.ERROR);
                }

                if (container != null) {
                    container.removeAllViews();
                }
            }

            @Override
            public void onRenderSuccess(android.view.View view, float width, float height, boolean callBackRenderTag) {

            }
        });

        final android.view.View adView = feedAd != null ? feedAd.getAdView() : null;
        if (null != adView && null != container) {
            // Existing children are removed, so the container holds only this ad's view.
            container.removeAllViews();
            container.addView(adView);
            // render runs only after the view is in the container, and it is skipped when either
            // the view or the container is missing.
            feedAd.render();
        }
    }

    @Override
    public void destroy() {
        // The listener is cleared first, so callbacks fired during teardown report nothing.
        listener = null;
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }

        adNative = null;
        // A null activity is what makes a later onFeedAdLoad destroy its ads instead of binding
        // them.
        activity = null;
    }

    @Override
    public void loadAd() {
        // Any previous ad is destroyed before reloading, so at most one is held.
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }

        loadFeedAd();
    }

    public void hide() {
        // hide keeps adNative and activity, so loadAd can run again, but no state reaches the
        // cleared listener.
        listener = null;
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }

        if (container != null) {
            container.removeAllViews();
            // The container is hidden as well as emptied.
            container.setVisibility(View.GONE);
        }
    }
}
