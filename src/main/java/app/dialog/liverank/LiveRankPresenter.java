package app.dialog.liverank;

import com.selrivel.mwbox.bean.game.LiveRankBaseBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import mvp.BasePresenter;

/**
 * Loads the live show's two ranks: this show's (type 1, first tab) and the overall one (type 2).
 */
public class LiveRankPresenter extends BasePresenter<LiveRankContract.RankView> implements LiveRankContract.RankTabListener {
    public static final int TYPE_SHOW = 1;
    public static final int TYPE_TOTAL = 2;

    /**
     * @param isOwner true when opening the dialog, which then shows itself with the rank
     */
    @Override
    public void onRankTabSelected(boolean isOwner) {
        addSubscribe(HttpManager.getApi().getLiveRank(TYPE_SHOW), new HttpSubscriber<LiveRankBaseBean>() {
            @Override
            public void _onNext(LiveRankBaseBean bean) {
                view.showFirstRank(isOwner, bean);
            }

            @Override
            public void _onError(String message, int code) {
                view.showToast(message);
            }
        });
    }

    @Override
    public void onRankTabSwitched() {
        addSubscribe(HttpManager.getApi().getLiveRank(TYPE_TOTAL), new HttpSubscriber<LiveRankBaseBean>() {
            @Override
            public void _onNext(LiveRankBaseBean bean) {
                view.showSecondRank(bean);
            }

            @Override
            public void _onError(String message, int code) {
                view.showToast(message);
            }
        });
    }
}
