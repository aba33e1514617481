/*
 * Declares the two interfaces that connect the game main screen's view and presenter. View2
 * receives loaded results, such as banner pages, device and user lists, live data, lottery and box
 * counts, and limitation and teenager outcomes. Presenter exposes the requests the view makes:
 * loading banners, games and ranks, entering games or rooms, and lifecycle steps such as
 * clearCache, stopPolling and release. GameMainFragment implements View2 and calls Presenter
 * methods from its callbacks. Data therefore flows from presenter to a View2 method to the views,
 * and user actions flow from the view to a Presenter method.
 */
package com.selrivel.mwbox.ui.game.main;

import com.selrivel.mwbox.bean.base.BannerBaseBean;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.bean.game.GameGxBean;
import com.selrivel.mwbox.bean.game.GameLimitationBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.LiveRankBean;
import com.selrivel.mwbox.bean.task.BoxBaseBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.util.List;

import mvp.BaseView;

public class GameMainContract {

    /**
     * GameMainFragment posts showBanners, showDeviceList and onRefreshDone to the UI thread
     * itself, so those can be called from any thread. Its other implementations touch views
     * directly and must be called on the main thread.
     */
    public interface View2 extends BaseView {

        //显示banner
        void showBanners(List<BannerBean> topBanner, List<BannerBean> rightTabIcons, List<BannerBean> rightActivityBanners, List<BannerBean> rightBottomBanners, int pageNum, int pageSize);

        void showBannerPages(List<List<BannerBean>> bannerList);

        void showDeviceList(boolean z, int pageType, List<DeviceLitBean> gameList);

        /**
         * In GameMainFragment the first flag rebinds adapter listeners unless an update is
         * running, and the second also triggers the activity's login refresh. A true third flag
         * skips reloading the current game list.
         */
        void onRefreshDone(boolean z, boolean z2, boolean isCloseRefresh);

        /**
         * GameMainFragment stops with a real-name dialog when the last flag is false. It compares
         * the fourth argument against the device's gameRankId before starting a game.
         */
        void onDeviceSelected(DeviceLitBean str, int gameType, int payType, int payMethod, boolean isBindMobile);

        void showTipDialog(boolean z);

        void openLive(LiveInfoBean liveInfoBean);

        void showLiveRank(String str, List<LiveRankBean> list);

        void showUserList(List<DeviceUserBean> list);

        void onLiveClick(LiveInfoBean liveInfoBean, int idx);

        void onLimitation(GameLimitationBean limitation);

        void setTeenagerMode(boolean isTeenager);

        void showRankBanners(List<BannerBaseBean> banners, List<BannerBaseBean> banners2, List<BannerBaseBean> banners3, List<BannerBaseBean> banners4);

        /**
         * A non-null limitation takes precedence. GameMainFragment only uses the flag when no
         * teenager choice has been stored yet, and then passes it to checkTeenager.
         */
        void onLimitationResult(boolean present, GameLimitationBean limitation);

        void showLotteryNum(LotteryNumBean lotteryNumBean);

        void showLotteryUser(boolean showNum, LotteryNumBean lotteryNumBean);

        void showBox(BoxBaseBean boxBaseBean);

        void showBoxInfo(boolean z, BoxBaseBean boxBaseBean);

        void showScoreCoin(GameScoreCoinBean gameScoreCoinBean);

        void showGxList(List<GameGxBean> files);

        void onTeenagerChoice(boolean isTeenager, boolean isGame);

        void onTextAction(String content, int type);

        //弹起游戏弹框
        void showGameDialog(DeviceLitBean gameLitBean);

        void startGame(DeviceLitBean gameLitBean, int payType);
    }

    /**
     * GameMainFragment.loadData calls clearCache, loadBanner, loadLotteryInfo and loadTopBar in
     * that order. It then calls setCurrentPage and setGxList only when game type 0 is open, and
     * finally loadUserInfo.
     */
    public interface Presenter {

        void loadBanner();

        void setGxList(List<GameGxBean> files);

        void loadLotteryInfo();

        void showBrowseList();

        void loadTopBar();

        void loadGames(boolean isLogin);

        void loadRankData(boolean isHide);

        void loadLiveRank();

        void getEliteRankList(int tag, String name);

        void showLimitDialog();

        void loadGameList(String indexType, boolean bindUserData);

        void refreshDeviceList();

        void setGameMode(boolean isGame);

        void setRefreshing(boolean isAllow);

        void setCurrentPage(int currentPage);

        void loadUserInfo();

        void release();

        void loadMore();

        void stopPolling();

        void checkTeenager(boolean isGame);

        void setBanners(List<BannerBean> topBanner);

        void enterGame(int payType, int isWatch, int cardId, DeviceLitBean deviceLitBean);

        void enterRoom(DeviceLitBean gameLitBean, int gameType, int payType, int cardId, boolean forceExit, String text, String text2);

        void joinRoom(String roomId, int cardId, String times);

        void sendNotice(String str, int i, int isInnerAd);

        void startGameWithMode(int i, int payType, int cardId, DeviceLitBean deviceLitBean, boolean forceExit);

        void onTeenagerRestricted();

        void clearCache();

        void openWebPage(String page);

        void resetState();
    }
}
