/* Part of the ad SDK stand-in (renamed Pangle/CSJ wrapper, adsdk.*): a filled ad of any kind, a plain placeholder
   view. It reports shown once its view is on screen; clicked, closed and, for a reward video watched to the end,
   the reward come only from a test's own call (click(), close() = dislike/skip/close early, watchToEnd()). */
package adsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import admediation.ExpressRenderListener;

/**
 * One object serves as every ad kind, so it can hold listeners of several kinds at once, and each
 * report goes to whichever of them are set. The static shown field is one slot for the whole
 * process. Each attach of any ad overwrites it, close or destroy of that same ad clears it, and
 * AdSdk.reset empties it.
 */
public class FilledAd implements LoadedSplashAd, ExpressAd, FeedExpressAd, TTRewardVideoAd, TTFullScreenVideoAd,
        MediationBaseManager {
    static FilledAd shown;

    public final String codeId;
    private final TextView view;
    private SplashInteractionListener splash;
    private ExpressInteractionListener express;
    private ExpressRenderListener render;
    private DislikeDialog.DislikeCallback dislike;
    private RewardAdInteractionListener reward;
    private FullScreenVideoAdInteractionListener fullScreen;

    FilledAd(Context context, String codeId) {
        this.codeId = codeId;
        view = new TextView(context);
        view.setText("AD " + codeId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown = FilledAd.this;
                if (splash != null) splash.onSplashAdShow(FilledAd.this);
                if (express != null) express.onAdShow(view, 1);
                if (render != null) render.onAdShow();
                if (reward != null) reward.onAdShow();
                if (fullScreen != null) fullScreen.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** The ad last put on screen and not closed since, or null. */
    public static FilledAd shown() {
        return shown;
    }

    public View view() {
        return view;
    }

    public void click() {
        if (splash != null) splash.onSplashAdClick(this);
        if (express != null) express.onAdClicked(view, 1);
        if (render != null) render.onAdClick();
        if (reward != null) reward.a();
        if (fullScreen != null) fullScreen.a();
    }

    /** The user closes the ad: skips the splash, picks "not interested" on a banner or feed ad, leaves a video early. */
    public void close() {
        if (splash != null) splash.onSplashAdClose(this, 1);
        if (dislike != null) dislike.onSelected(0, "not interested", false);
        if (reward != null) reward.onSkippedVideo();
        if (fullScreen != null) fullScreen.onSkippedVideo();
        closeVideo();
        if (shown == this) shown = null;
    }

    /** The user watches a video to the end, then closes it; a reward video reports its reward first. */
    public void watchToEnd() {
        if (reward != null) {
            reward.onVideoComplete();
            reward.onRewardVerify(true, 1, "reward", 0, "");
            reward.onRewardArrived(true, 1, new Bundle());
        }
        if (fullScreen != null) fullScreen.onVideoComplete();
        closeVideo();
    }

    private void closeVideo() {
        RewardAdInteractionListener r = reward;
        FullScreenVideoAdInteractionListener f = fullScreen;
        if (r != null || f != null) {
            destroy();
        }
        if (r != null) r.onAdClose();
        if (f != null) f.onAdClose();
    }

    private void showIn(ViewGroup container) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public MediationBaseManager getMediationManager() {
        return this;
    }

    @Override
    public void setSplashAdListener(SplashInteractionListener listener) {
        splash = listener;
    }

    @Override
    public void showSplashView(ViewGroup container) {
        showIn(container);
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public void setExpressInteractionListener(ExpressInteractionListener listener) {
        express = listener;
    }

    @Override
    public void setDislikeCallback(Activity activity, DislikeDialog.DislikeCallback callback) {
        dislike = callback;
    }

    @Override
    public View getAdView() {
        return view;
    }

    @Override
    public void setExpressRenderListener(ExpressRenderListener listener) {
        render = listener;
    }

    @Override
    public void render() {
        // Reports success synchronously with the view's current size, which is 0 by 0 if the view
        // has not been laid out yet.
        if (render != null) render.onRenderSuccess(view, view.getWidth(), view.getHeight(), true);
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        reward = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        showIn((ViewGroup) activity.getWindow().getDecorView());
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreen = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        showIn((ViewGroup) activity.getWindow().getDecorView());
    }

    @Override
    public void destroy() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        splash = null;
        express = null;
        render = null;
        dislike = null;
        reward = null;
        fullScreen = null;
        if (shown == this) shown = null;
    }
}
