/*
 * Each public method issues one request through `HttpManager`'s API, registers it with
 * `addSubscribe`, and routes the answer to the view in an `HttpSubscriber`. Only `getGameState`
 * and `exitSeat` show a loading state and report errors; the other subscribers override `_onNext`
 * alone. Score answers pass through `initScoreCoinBean` before the view sees them. The three live
 * calls share one request and differ only in how the answer is handed on.
 */
package com.selrivel.mwbox.ui.game.mgc.mgc;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.card.PagCardBaseBean;
import com.selrivel.mwbox.bean.competition.BuffBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GiftNewUserBean;
import com.selrivel.mwbox.bean.game.LiveInfoBean;
import com.selrivel.mwbox.bean.game.SdpBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.io.File;
import java.util.List;

import app.config.AppConstants;
import manager.UserManager;
import mvp.BasePresenter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import utils.NumberUtils;

/**
 * Server calls of the Halloween room; every answer goes to the room through its view.
 */
public class TeamAwardPresenter extends BasePresenter<TeamAwardContract.CompetitionView>
        implements TeamAwardContract.Presenter {

    @Override
    public void getScore() {
        // Unlike the other two score reads, this one also calls `setSpLevel` before handing the
        // bean on.
        addSubscribe(HttpManager.getApi().getGameScore(AppConstants.MW_TECH_URL + "game/user/v1/score"),
                new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onNext(GameScoreCoinBean bean) {
                        // A null body is dropped and the view hears nothing.
                        if (bean != null) {
                            bean.initScoreCoinBean();
                            bean.setSpLevel();
                            view.onScoreCoin(bean);
                        }
                    }
                });
    }

    /**
     * The start check: with the balance confirmed, the seat is asked for on the game socket.
     */
    @Override
    public void getGameState() {
        UserManager manager = UserManager.getInstance();
        // The second argument is 1 when the game account is bound and 2 otherwise.
        addSubscribe(HttpManager.getApi().getGameScoreStart(AppConstants.MW_TECH_URL + "game/user/v2/score",
                manager.getUserId(), manager.isGameBound() ? 1 : 2, manager.getDeviceId()),
                new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void _onError(String message, int code) {
                        // This hide pairs with the show in `_onStart`; without it a failed check
                        // would leave the loading state up.
                        view.hideLoading();
                        view.showMessage(message);
                    }

                    @Override
                    public void _onNext(GameScoreCoinBean bean) {
                        view.hideLoading();
                        if (bean != null) {
                            bean.initScoreCoinBean();
                            view.onScoreCoin(bean);
                        }
                        // `sendSeatQuery` runs even when the body is null, so the seat request
                        // depends only on the call succeeding.
                        view.sendSeatQuery();
                    }
                });
    }

    /**
     * dialog: the first pack is offered for buying; otherwise the packs fill the room's banner.
     */
    @Override
    public void getNewUserGift(boolean dialog) {
        addSubscribe(HttpManager.getApi().getGiftNewUser(AppConstants.MW_TECH_URL + "game/user/v1/gift/list",
                UserManager.getInstance().getGameType()), new HttpSubscriber<List<GiftNewUserBean>>() {
            @Override
            public void _onNext(List<GiftNewUserBean> list) {
                if (dialog) {
                    // Example: with three packs the first is offered; with a null or empty list
                    // the view gets null.
                    view.onNewUserGift(list == null || list.isEmpty() ? null : list.get(0));
                } else {
                    view.onNewUserGiftList(false, list);
                }
            }
        });
    }

    /**
     * The user's exclusive cards: shown when asked for and held, the buy tip when asked for and
     * none is left.
     */
    @Override
    public void getExclusiveCard(boolean show) {
        addSubscribe(HttpManager.getApi().getPagCardNum(), new HttpSubscriber<PagCardBaseBean>() {
            @Override
            public void _onNext(PagCardBaseBean bean) {
                // A null bean or a null total counts as "0".
                String cardNum = bean == null || bean.cardNumTotal == null ? "0" : bean.cardNumTotal;
                boolean held = NumberUtils.parseInt(cardNum, 0) > 0;
                // Example: `show` true with "3" gives `onCardState(false, 1)` and an open card
                // view with "3". `show` true with "0" gives the buy tip and `onCardState(true,
                // 0)`. With `show` false both flags are false and only the held state carries
                // news.
                view.onCardState(show && !held, held ? 1 : 0);
                // The card's name is a fixed label, not taken from the answer.
                view.onExclusiveCard(show && held, "独享卡", cardNum);
            }
        });
    }

    @Override
    public void getLiveInfo() {
        loadLive(0);
    }

    @Override
    public void getLiveStatus() {
        loadLive(1);
    }

    @Override
    public void getActivityInfo() {
        loadLive(2);
    }

    /**
     * 0: the show (null when off air), 1: only whether it is on air, 2: the show's latest state.
     */
    private void loadLive(int answer) {
        // All three modes hit the same endpoint with the device's MAC.
        addSubscribe(HttpManager.getApi().getLiveInfo(AppConstants.MW_TECH_URL + "game/user/v1/live/info",
                UserManager.getInstance().getMac()), new HttpSubscriber<LiveInfoBean>() {
            @Override
            public void _onNext(LiveInfoBean bean) {
                // On air means `liveStatus` 1; any other value, or a null bean, counts as off air.
                boolean onAir = bean != null && bean.liveStatus == 1;
                if (answer == 0) {
                    view.onLiveInfo(onAir ? bean : null);
                } else if (answer == 1) {
                    view.onLiveStatus(onAir);
                } else if (bean != null) {
                    view.onLiveInfoRefresh(bean);
                }
            }
        });
    }

    @Override
    public void getTaskState(boolean show) {
        addSubscribe(HttpManager.getApi().getGameBuff(AppConstants.MW_TECH_URL + "game/user/v1/buff",
                UserManager.getInstance().getGameType()), new HttpSubscriber<BuffBean>() {
            @Override
            public void _onNext(BuffBean bean) {
                if (bean != null) {
                    view.onBuff(bean);
                }
            }
        });
    }

    @Override
    public void getLotteryNum(boolean show) {
        addSubscribe(HttpManager.getApi().getLotteryNum(1), new HttpSubscriber<LotteryNumBean>() {
            @Override
            public void _onNext(LotteryNumBean bean) {
                if (bean != null) {
                    // `show` is passed through so the view knows whether the draw was asked for.
                    view.onLotteryNum(show, bean);
                }
            }
        });
    }

    /**
     * The lottery wheel's entry: the same draws as the badge, the wheel opened when asked for.
     */
    @Override
    public void getAutoState(boolean show) {
        getLotteryNum(show);
    }

    @Override
    public void getSdp(String sdp, String streamUrl, String serviceStreamUrl) {
        addSubscribe(HttpManager.getApi().getSdp(AppConstants.MW_TECH_URL + "game/user/v1/sdp", sdp, streamUrl,
                serviceStreamUrl), new HttpSubscriber<SdpBean>() {
            @Override
            public void _onNext(SdpBean bean) {
                // The bean is passed on even when null, together with the service stream URL the
                // request used.
                view.onSdp(serviceStreamUrl, bean);
            }
        });
    }

    /**
     * Refuelling spends from the balance: the balance is read again and the room refuels with it.
     */
    @Override
    public void getRefuelGiftList() {
        addSubscribe(HttpManager.getApi().getGameScore(AppConstants.MW_TECH_URL + "game/user/v1/score"),
                new HttpSubscriber<GameScoreCoinBean>() {
                    @Override
                    public void _onNext(GameScoreCoinBean bean) {
                        // The same score endpoint as `getScore`, without `setSpLevel`, answered to
                        // `onRefuelResult` instead.
                        if (bean != null) {
                            bean.initScoreCoinBean();
                            view.onRefuelResult(bean);
                        }
                    }
                });
    }

    /**
     * The game socket reports the free seat (1003) once the server has let the user go.
     */
    @Override
    public void exitSeat(int seat) {
        addSubscribe(HttpManager.getApi().exitSeat(AppConstants.MW_TECH_URL + "game/user/v1/mac/exit",
                UserManager.getInstance().getMac(), seat), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                view.showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                view.hideLoading();
                view.showMessage(message);
            }

            @Override
            public void _onNext(JsonNull data) {
                // Success only ends the loading state; the view gets no callback of its own here.
                view.hideLoading();
            }
        });
    }

    @Override
    public void uploadScreenshot(File file, String name, int playMode) {
        // The file goes as the multipart part "file" under its own file name; the name, game type,
        // user id and token go as further arguments.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        addSubscribe(HttpManager.getApi().uploadGameFile(part, name, UserManager.getInstance().getGameType(),
                UserManager.getInstance().getUserId(), UserManager.getInstance().getToken()),
                new HttpSubscriber<String>() {
                    @Override
                    public void _onNext(String url) {
                        // The returned URL is not used; the view only learns that the upload
                        // finished.
                        view.onUploadSuccess();
                    }
                });
    }
}
