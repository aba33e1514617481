/*
 * Declares a view callback for a share outcome and a presenter with one share request.
 */
package app.share;

import mvp.BaseView;

public class ShareContract {
    public interface ShareView extends BaseView {
        void onShareResult(boolean isSuccess);
    }

    public interface SharePresenter {
        void requestShare();
    }
}
