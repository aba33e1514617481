/*
 * Pairs the rank view callbacks that LiveRankDialog implements with two tab callbacks shaped like
 * the presenter calls it makes.
 */
package app.dialog.liverank;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.LiveRankBaseBean;

public class LiveRankContract {
    public interface RankView extends BaseView {
        void showFirstRank(boolean owner, LiveRankBaseBean baseBean);
        void showSecondRank(LiveRankBaseBean baseBean);
    }
    public interface RankTabListener{
        void onRankTabSelected(boolean isOwner);
        void onRankTabSwitched();
    }

}
