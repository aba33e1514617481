package com.selrivel.mwbox.utils.ad;

/**
 * Base of the ad kinds in ads/: load() starts a request through loadAd(), destroy() releases the ad,
 * and the listener hears each state.
 */
public abstract class BaseAd {

    public enum AD_STATE {
        ERROR, SUCCESS, CLOSE
    }

    /**
     * The ad kinds report some states through onStateChanged and others through onStateUpdated
     * (see each class), so a caller handles both.
     */
    public interface AdListener {
        void onStateChanged(BaseAd ad, AD_STATE state);

        void onStateUpdated(BaseAd ad, AD_STATE state);
    }

    public AdListener listener;

    public void load() {
        loadAd();
    }

    /**
     * Called when the page showing the ad comes back; nothing to do unless a kind needs it.
     */
    public void resume() {
    }

    public abstract void loadAd();

    public abstract void destroy();
}
