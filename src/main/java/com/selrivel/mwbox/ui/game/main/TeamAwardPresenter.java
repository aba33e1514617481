package com.selrivel.mwbox.ui.game.main;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.base.HomeBannerBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.GameEnterBean;
import com.selrivel.mwbox.bean.game.GameGxBean;
import com.selrivel.mwbox.bean.game.GameLimitationBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.HomeInfoBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.task.BoxBaseBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.config.AppConstants;
import mvp.BasePresenter;
import utils.ClipboardHelper;

/**
 * Presenter of the home screen (GameMainContract; the fragment names it TeamAwardPresenter): banners,
 * the header's score, badges, players and live show, the device lists of the tabs, entering a device,
 * and the real-name, teenager and play-time checks. The view's banner keywords reach it as
 * loadLiveRank (gameVerification: real name), loadMore (gameTeenagers), stopPolling (gameSign: the
 * box) and refreshDeviceList (gameLive: the live page).
 */
public class TeamAwardPresenter extends BasePresenter<GameMainContract.View2> implements GameMainContract.Presenter {
    /** Lottery draws asked by the side tab. */
    public static final int LOTTERY_TYPE = 1;

    private HomeBannerBean banners;
    private LiveInfoBean liveInfo;
    private List<GameGxBean> gxList;
    private int currentPage;

    @Override
    public void loadBanner() {
        addSubscribe(HttpManager.getApi().getHomeBanner(), new HttpSubscriber<HomeBannerBean>() {
            @Override
            public void _onNext(HomeBannerBean bean) {
                if (bean == null) {
                    return;
                }
                banners = bean;
                markTabs(bean.topTabs);
                markTabs(bean.bottomTabs);
                view.showBanners(bean.topBanner, bean.countdownBanner, bean.topTabs, bean.bottomTabs, 0, 0);
                view.showBannerPages(bean.bannerPages);
                view.showRankBanners(bean.rankOne, bean.rankTwo, bean.rankThree, bean.rankFour);
                // new side tabs: their badge again
                loadLotteryInfo();
            }
        });
    }

    /** A side tab's kind comes as its type. */
    private static void markTabs(List<BannerBean> tabs) {
        if (tabs != null) {
            for (BannerBean tab : tabs) {
                tab.mTabType = tab.type;
            }
        }
    }

    @Override
    public void setBanners(List<BannerBean> topBanner) {
        if (banners == null) {
            banners = new HomeBannerBean();
        }
        banners.topBanner = topBanner;
        view.showBanners(topBanner, banners.countdownBanner, banners.topTabs, banners.bottomTabs, 0, 0);
    }

    @Override
    public void setGxList(List<GameGxBean> files) {
        gxList = files;
    }

    /** The side tab's badge: lottery draws, or boxes left. */
    @Override
    public void loadLotteryInfo() {
        if (App.getConfig().depositType == 1) {
            setRefreshing(false);
        } else {
            setGameMode(false);
        }
    }

    /** Lottery draws; {@code isAllow} opens the wheel with them, otherwise only the badge is set. */
    @Override
    public void setRefreshing(boolean isAllow) {
        addSubscribe(HttpManager.getApi().getLotteryNum(LOTTERY_TYPE), new HttpSubscriber<LotteryNumBean>() {
            @Override
            public void _onNext(LotteryNumBean bean) {
                if (isAllow) {
                    view.showLotteryNum(bean);
                } else if (bean != null && App.getConfig().depositType == 1) {
                    // a badge asked for before the home info changed the kind is dropped
                    view.showLotteryUser(false, bean);
                }
            }

            @Override
            public void _onError(String message, int code) {
                if (isAllow) {
                    view.showToast(message);
                }
            }
        });
    }

    /** The blind boxes; {@code isGame} opens the box dialog, otherwise only the badge is set. */
    @Override
    public void setGameMode(boolean isGame) {
        addSubscribe(HttpManager.getApi().getBox(), new HttpSubscriber<BoxBaseBean>() {
            @Override
            public void _onNext(BoxBaseBean bean) {
                if (isGame) {
                    view.showBox(bean);
                } else if (bean != null && App.getConfig().depositType != 1) {
                    view.showBoxInfo(false, bean);
                }
            }

            @Override
            public void _onError(String message, int code) {
                if (isGame) {
                    view.showToast(message);
                }
            }
        });
    }

    @Override
    public void stopPolling() {
        setGameMode(true);
    }

    @Override
    public void loadTopBar() {
        addSubscribe(HttpManager.getApi().getGameScore(AppConstants.MW_TECH_URL + "game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {
            @Override
            public void _onNext(GameScoreCoinBean bean) {
                if (bean != null) {
                    bean.initScoreCoinBean();
                    view.showScoreCoin(bean);
                }
            }
        });
    }

    /** Header tag, players, contribution animations and the live show. */
    @Override
    public void loadUserInfo() {
        addSubscribe(HttpManager.getApi().getHomeInfo(), new HttpSubscriber<HomeInfoBean>() {
            @Override
            public void _onNext(HomeInfoBean bean) {
                if (bean == null) {
                    return;
                }
                App.getConfig().tagText = bean.tagText;
                App.getConfig().tagIconUrl = bean.tagIconUrl;
                App.getConfig().browseMode = bean.browseMode;
                App.getConfig().depositType = bean.depositType;
                // the side tab's badge follows the kind this names, the header's tag shows with the score
                loadLotteryInfo();
                loadTopBar();
                App.getConfig().allowType3Game = bean.allowType3Game;
                liveInfo = bean.liveInfo;
                view.showUserList(bean.userList);
                view.showGxList(bean.gxList != null ? bean.gxList : gxList);
                view.onLiveClick(liveInfo, currentPage);
            }
        });
    }

    /**
     * First load (and again after a login): the real-name and play-time checks, then the game list.
     */
    @Override
    public void loadGames(boolean isLogin) {
        view.showGameDialog(null);
        view.onRefreshDone(true, true, false);
    }

    /** Rank images come with the banners; a hidden screen keeps its list. */
    @Override
    public void loadRankData(boolean isHide) {
        loadBanner();
        view.onRefreshDone(false, false, isHide);
    }

    /** The real-name entry. */
    @Override
    public void loadLiveRank() {
        view.showGameDialog(null);
    }

    @Override
    public void getEliteRankList(int tag, String name) {
        loadBanner();
    }

    @Override
    public void showBrowseList() {
        view.onRefreshDone(false, false, false);
    }

    /** The play-time limit, or else the teenager choice. */
    @Override
    public void showLimitDialog() {
        addSubscribe(HttpManager.getApi().getGameLimit(), new HttpSubscriber<GameLimitationBean>() {
            @Override
            public void _onNext(GameLimitationBean bean) {
                view.onLimitationResult(true, bean);
            }
        });
    }

    /** Whether teenager mode is on; the view stores the choice and shows its dialog. */
    @Override
    public void checkTeenager(boolean isGame) {
        addSubscribe(HttpManager.getApi().getTeenagersState(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onNext(Boolean teenager) {
                view.onTeenagerChoice(isGame, teenager != null && teenager);
            }
        });
    }

    /** The teenager entry. */
    @Override
    public void loadMore() {
        addSubscribe(HttpManager.getApi().getTeenagersState(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onNext(Boolean teenager) {
                view.setTeenagerMode(teenager != null && teenager);
            }
        });
    }

    /** Without teenager mode the play-time limit still applies. */
    @Override
    public void onTeenagerRestricted() {
        addSubscribe(HttpManager.getApi().getGameLimit(), new HttpSubscriber<GameLimitationBean>() {
            @Override
            public void _onNext(GameLimitationBean bean) {
                view.onLimitation(bean);
            }
        });
    }

    /**
     * @param indexType the tab's game types, e.g. "8" or "6,7"; the list is shown under the first
     */
    @Override
    public void loadGameList(String indexType, boolean bindUserData) {
        int type;
        try {
            type = Integer.parseInt(indexType.split(",")[0].trim());
        } catch (NumberFormatException e) {
            return;
        }
        addSubscribe(HttpManager.getApi().getGameList(AppConstants.MW_TECH_URL + "game/user/v1/mac/list", indexType),
                new HttpSubscriber<List<DeviceLitBean>>() {
                    @Override
                    public void _onNext(List<DeviceLitBean> list) {
                        view.showDeviceList(bindUserData, type, list);
                    }

                    @Override
                    public void _onError(String message, int code) {
                        view.showToast(message);
                    }
                });
    }

    /** The live page, while a show is on. */
    @Override
    public void refreshDeviceList() {
        if (liveInfo != null && liveInfo.liveStatus == 1) {
            view.openLive(liveInfo);
        }
    }

    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        view.onLiveClick(liveInfo, currentPage);
    }

    /**
     * @param payType the seat (1P on), or -1 when not chosen
     */
    @Override
    public void enterGame(int payType, int isWatch, int cardId, DeviceLitBean deviceLitBean) {
        int seat = Math.max(payType, 1);
        addSubscribe(HttpManager.getApi().enterGame(AppConstants.MW_TECH_URL + "game/user/v1/mac/enter",
                deviceLitBean.getPGameMac(seat), seat, isWatch, cardId), new HttpSubscriber<GameEnterBean>() {
            @Override
            public void _onStart() {
                view.showLoading();
            }

            @Override
            public void _onNext(GameEnterBean bean) {
                view.hideLoading();
                if (bean != null) {
                    view.onDeviceSelected(deviceLitBean, payType, isWatch, bean.level, bean.bindMobile);
                }
            }

            @Override
            public void _onError(String message, int code) {
                view.hideLoading();
                view.showToast(message);
            }
        });
    }

    @Override
    public void enterRoom(DeviceLitBean gameLitBean, int gameType, int payType, int cardId, boolean forceExit, String text, String text2) {
        enterGame(payType, 0, cardId, gameLitBean);
    }

    @Override
    public void startGameWithMode(int i, int payType, int cardId, DeviceLitBean deviceLitBean, boolean forceExit) {
        enterGame(payType, i, cardId, deviceLitBean);
    }

    /**
     * Joins the device a player of the user strip is on.
     *
     * @param roomId the device's game mac
     */
    @Override
    public void joinRoom(String roomId, int cardId, String times) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        addSubscribe(HttpManager.getApi().getDeviceInfo(AppConstants.MW_TECH_URL + "game/user/v1/mac/info", roomId),
                new HttpSubscriber<DeviceLitBean>() {
                    @Override
                    public void _onNext(DeviceLitBean device) {
                        if (device != null) {
                            view.startGame(device, cardId);
                        }
                    }

                    @Override
                    public void _onError(String message, int code) {
                        view.showToast(message);
                    }
                });
    }

    @Override
    public void sendNotice(String str, int i, int isInnerAd) {
        view.onTextAction(str, i);
    }

    @Override
    public void resetState() {
        currentPage = 0;
    }

    @Override
    public void clearCache() {
        banners = null;
        liveInfo = null;
    }

    @Override
    public void openWebPage(String page) {
        ClipboardHelper.openWeb(App.getInstance(), page);
    }

    @Override
    public void release() {
        onDestroy();
    }
}
