/*
 * Defines a view callback that receives a share link and a listener with one share trigger.
 */
package app.share;

import mvp.BaseView;

public class LiveShareContract {
    public interface LiveShareView extends BaseView {
        void showShareUrl(String shareUrl);
    }

    public interface LiveShareListener {
        void onLiveShare();
    }
}
