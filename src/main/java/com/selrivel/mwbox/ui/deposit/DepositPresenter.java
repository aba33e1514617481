/*
 * Runs the deposit screen's network calls through HttpManager's API and hands each response to the
 * view. Every request is registered with addSubscribe, and its HttpSubscriber forwards the result
 * in _onNext. Action calls (exchange, obtain, receive) show a loading indicator on start and hide
 * it on error or success, so the indicator is always paired. Query calls only forward data. Card
 * data is rewritten before display, and getVipInfo chains into loadGameScore, so the VIP request
 * must succeed before the score is fetched.
 */
package com.selrivel.mwbox.ui.deposit;

import android.text.TextUtils;

import app.config.AppConstants;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.pay.GameCardBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import utils.TimeFormatter;

public class DepositPresenter extends BasePresenter<DepositContract.View2> implements DepositContract.Presenter{
	@Override
	public void exchangeScore(String score) {
		// Uses an absolute URL built from MW_TECH_URL, not the default API host. On success the
		// same score string goes back to the view.
		addSubscribe(HttpManager.getApi().getExGame(AppConstants.MW_TECH_URL + "game/user/v1/score/exchange", score, 1),
				new HttpSubscriber<JsonNull>() {
					@Override
					public void _onStart() {
						super._onStart();
						view.showLoading();
					}

					@Override
					public void _onError(String error, int errorCode) {
						super._onError(error, errorCode);
						view.hideLoading();
						view.showToast(error);
					}

					@Override
					public void _onNext(JsonNull s) {
						super._onNext(s);
						view.hideLoading();
						view.onExchangeSuccess(score);
					}
				});
	}

	@Override
	public void obtainNum(String lotteryId) {
		// The fixed 0 is passed through as the API's first argument, and the result comes back
		// only as a success callback with no payload.
		addSubscribe(HttpManager.getApi().getObtainNum(0, lotteryId), new HttpSubscriber<JsonNull>() {
			@Override
			public void _onStart() {
				super._onStart();
				view.showLoading();
			}

			@Override
			public void _onError(String error, int errorCode) {
				super._onError(error, errorCode);
				view.hideLoading();
				view.showToast(error);
			}

			@Override
			public void _onNext(JsonNull s) {
				super._onNext(s);
				view.hideLoading();
				view.onObtainNumSuccess();
			}
		});
	}

	@Override
	public void loadPayChannels() {
		// The channel list depends on the app type reported by App. With no _onStart or _onError
		// override, this query shows no loading indicator and no toast of its own.
		addSubscribe(HttpManager.getApi().getPayChannel(App.getInstance().getAppType()), new HttpSubscriber<List<PayChannelBean>>() {
			@Override
			public void _onNext(List<PayChannelBean> payChannelBeans) {
				super._onNext(payChannelBeans);
				view.showPayChannels(payChannelBeans);
			}
		});
	}

	@Override
	public void getCardInfo() {
		addSubscribe(HttpManager.getApi().getCardInfo(), new HttpSubscriber<List<GameCardBean>>() {
			@Override
			public void _onNext(List<GameCardBean> cardBeans) {
				super._onNext(cardBeans);
				// Counts cards whose receiveFlag is false, meaning still claimable; three cards
				// with flags true, false, false give a count of 2.
				int count = 0;
				if (cardBeans != null && cardBeans.size() > 0) {
					for (GameCardBean item : cardBeans) {
						boolean receiveFlag = item.receiveFlag;
						if (!receiveFlag) {
							count++;
						}
						// chargeBeginTime is overwritten with a claimed or claimable label for
						// card types 2 to 5. Any other type keeps its original value. The adapter
						// shows this field in its begin-time view.
						if (item.chargeCardType == 2) {
							item.chargeBeginTime = receiveFlag
									? "超级周卡今日已领取电玩币" : "超级周卡今日可领取电玩币";
						} else if (item.chargeCardType == 4) {
							item.chargeBeginTime = receiveFlag
									? "周卡今日已领取电玩币" : "周卡今日可领取电玩币";
						} else if (item.chargeCardType == 3) {
							item.chargeBeginTime = receiveFlag
									? "超级月卡今日已领取电玩币" : "超级月卡今日可领取电玩币";
						} else if (item.chargeCardType == 5) {
							item.chargeBeginTime = receiveFlag
									? "月卡今日已领取电玩币" : "月卡今日可领取电玩币";
						}
						// Reparses chargeEndTime from the "yyyy-MM-dd HH:mm:ss" pattern into the
						// validity-label pattern. This runs for every card, whatever its type.
						item.chargeEndTime = TimeFormatter.formatTime(item.chargeEndTime,"yyyy-MM-dd HH:mm:ss","有效期：yyyy年MM月dd日");
					}
				}
				// Called even when the list is null or empty, in which case the count is 0 and the
				// list is passed as is.
				view.showCardInfo(count, cardBeans);
			}
		});
	}

	/**
	 * 获取游戏充值列表信息
	 */
	@Override
	public void getGameDepositList(int gameCode) {
		// Only codes 1 to 5 start a request. Any other code sends nothing and the view never gets
		// a callback. Each branch echoes its own code back so the view can tell which list
		// arrived.
		if (gameCode == 1) {
			addSubscribe(HttpManager.getApi().getGameDepositList(gameCode), new HttpSubscriber<List<GameDepositBean>>() {
				@Override
				public void _onNext(List<GameDepositBean> list) {
					super._onNext(list);
					view.showGameDepositList(1, list);
				}
			});
		} else if (gameCode == 2) {
			addSubscribe(HttpManager.getApi().getGameDepositList(gameCode), new HttpSubscriber<List<GameDepositBean>>() {
				@Override
				public void _onNext(List<GameDepositBean> list) {
					super._onNext(list);
					view.showGameDepositList(2, list);
				}
			});
		} else if (gameCode == 3) {
			addSubscribe(HttpManager.getApi().getGameDepositList(gameCode), new HttpSubscriber<List<GameDepositBean>>() {
				@Override
				public void _onNext(List<GameDepositBean> list) {
					super._onNext(list);
					view.showGameDepositList(3, list);
				}
			});
		} else if (gameCode == 4) {
			addSubscribe(HttpManager.getApi().getGameDepositList(gameCode), new HttpSubscriber<List<GameDepositBean>>() {
				@Override
				public void _onNext(List<GameDepositBean> list) {
					super._onNext(list);
					view.showGameDepositList(4, list);
				}
			});
		} else if (gameCode == 5) {
			addSubscribe(HttpManager.getApi().getGameDepositList(gameCode), new HttpSubscriber<List<GameDepositBean>>() {
				@Override
				public void _onNext(List<GameDepositBean> list) {
					super._onNext(list);
					view.showGameDepositList(5, list);
				}
			});
		}

	}

	@Override
	public void getLotteryNum() {
		// The 0 argument is fixed and the whole bean goes to the view unchanged.
		addSubscribe(HttpManager.getApi().getLotteryNum(0), new HttpSubscriber<LotteryNumBean>() {
			@Override
			public void _onNext(LotteryNumBean lotteryNumBean) {
				super._onNext(lotteryNumBean);
				view.showLotteryNum(lotteryNumBean);
			}
		});
	}

	@Override
	public void getReceive() {
		addSubscribe(HttpManager.getApi().getReceive(), new HttpSubscriber<JsonNull>() {
			@Override
			public void _onStart() {
				super._onStart();
				view.showLoading();
			}

			@Override
			public void _onError(String error, int errorCode) {
				super._onError(error, errorCode);
				view.hideLoading();
				view.showToast(error);
			}

			@Override
			public void _onNext(JsonNull s) {
				super._onNext(s);
				view.hideLoading();
				// The fixed success toast is shown before onReceiveSuccess so the view can
				// refresh, for example through GameReceiveAdapter.markReceivedCards.
				view.showToast("领取成功");
				view.onReceiveSuccess();
			}
		});
	}

	/**
	 * 获取VIP等级信息
	 */
	@Override
	public void getVipInfo() {
		addSubscribe(HttpManager.getApi().getVipInfo(), new HttpSubscriber<VipInfoBean>() {
			@Override
			public void _onNext(VipInfoBean vipInfoBean) {
				super._onNext(vipInfoBean);
				// The guard checks rankCharge, but rankConvert is what gets passed on. When the
				// bean is null or rankCharge is empty, nothing is saved, no score is loaded and
				// the view is not told.
				if (vipInfoBean != null && !TextUtils.isEmpty(vipInfoBean.rankCharge)) {
					vipInfoBean.saveLevelData();
					//调游戏充值积分接口
					loadGameScore(vipInfoBean.rankConvert);
				}
			}
		});
	}

	@Override
	public void loadGameScore(String rankConvert) {
		// rankConvert is not sent with the request. It is only captured and handed back to the
		// view together with the score.
		addSubscribe(HttpManager.getApi().getGameScore(AppConstants.MW_TECH_URL + "game/user/v1/score"), new HttpSubscriber<GameScoreCoinBean>() {
			@Override
			public void _onNext(GameScoreCoinBean gameScoreCoinBean) {
				super._onNext(gameScoreCoinBean);
				if (gameScoreCoinBean != null) {
					// Both setup calls run before the view sees the bean. A null response is
					// dropped silently.
					gameScoreCoinBean.initScoreCoinBean();
					gameScoreCoinBean.setSpLevel();
					view.showGameScore(rankConvert,gameScoreCoinBean);
				}
			}
		});
	}
}
