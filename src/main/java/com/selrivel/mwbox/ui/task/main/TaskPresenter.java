/*
 * Runs the task screen's network requests and turns each response into View2 callbacks. Every
 * method passes one Retrofit-style call from HttpManager to addSubscribe with an anonymous
 * HttpSubscriber, and the subscriber's _onStart, _onError and _onNext drive the view. Action
 * requests (receiving rewards, signing in, claiming cards or gifts) show a loading indicator in
 * _onStart and hide it in both _onError and _onNext. Read requests override only _onNext, so they
 * show no loader and leave failures to HttpSubscriber's default handling. The shared `view` field
 * comes from BasePresenter.
 */
package com.selrivel.mwbox.ui.task.main;

import android.text.TextUtils;

import app.config.AppConstants;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.NullBean;
import com.selrivel.mwbox.bean.card.CardTaskBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.TaskInfoBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.TaskSignBaseBean;
import com.selrivel.mwbox.bean.task.TaskSignSucBean;
import com.selrivel.mwbox.bean.task.VipTaskBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import utils.NumberUtils;

/**
 * Binds to TaskContract.View2 through BasePresenter, which provides the `view` that every callback
 * below uses.
 */
public class TaskPresenter extends BasePresenter<TaskContract.View2>
        implements TaskContract.Presenter {

    @Override
    public void receiveDailyTask(int taskType) {
        // The second argument selects the task period: 1 here for daily tasks, 2 in
        // receiveWeeklyTask, both sent to the same receive endpoint.
        addSubscribe(HttpManager.getApi().getTask(AppConstants.MW_TECH_URL + "game/task/v1/user/receive", 1, taskType), new HttpSubscriber<NullBean>() {
            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                view.hideLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(NullBean response) {
                super._onNext(response);
                view.hideLoading();
                // Echoes the requested taskType back so the view can mark only that task as
                // received.
                view.onDailyReceived(taskType);
            }
        });
    }

    @Override
    public void receiveWeeklyTask(int taskType) {
        // Same endpoint and flow as receiveDailyTask, but with period 2, so weekly and daily
        // rewards with the same taskType are kept apart.
        addSubscribe(HttpManager.getApi().getTask(AppConstants.MW_TECH_URL + "game/task/v1/user/receive",
                2, taskType), new HttpSubscriber<NullBean>() {
            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                view.hideLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(NullBean response) {
                super._onNext(response);
                view.hideLoading();
                view.onWeeklyReceived(taskType);
            }
        });
    }

    @Override
    public void loadWeekTasks() {
        addSubscribe(HttpManager.getApi().getTaskWeekInfo(AppConstants.MW_TECH_URL + "game/task/v1/week/list"),
                new HttpSubscriber<List<TaskInfoWeekBean>>() {
                    @Override
                    public void _onNext(List<TaskInfoWeekBean> taskWeekInfoBeans) {
                        super._onNext(taskWeekInfoBeans);
                        // A null list and an empty list both reach the view as null, so the view
                        // has only one "no week tasks" case to handle.
                        if (taskWeekInfoBeans == null || taskWeekInfoBeans.size() == 0) {
                            view.showWeekTasks(null);
                            return;
                        }
                        // setData is called on each item before the list is handed over, so the
                        // adapter sees fields prepared from the raw response.
                        for (TaskInfoWeekBean item : taskWeekInfoBeans) {
                            item.setData();
                        }
                        view.showWeekTasks(taskWeekInfoBeans);
                    }
                });
    }

    @Override
    public void loadTaskList() {
        addSubscribe(HttpManager.getApi().getTaskInfo(AppConstants.MW_TECH_URL + "game/task/v1/list"),
                new HttpSubscriber<TaskInfoBean>() {
                    @Override
                    public void _onNext(TaskInfoBean taskInfoBeans) {
                        super._onNext(taskInfoBeans);
                        // A missing body still reports "0" completed of "0" total, so the counters
                        // never receive null strings.
                        if (taskInfoBeans == null) {
                            view.showTaskList(null, "0", "0");
                            return;
                        }
                        ArrayList<TaskInfoBaseBean> list = new ArrayList<>();
                        // The empty list is passed into the bean's setData, and the same instance
                        // goes to the view, so whatever setData adds is exactly what gets shown.
                        taskInfoBeans.setData(list);
                        view.showTaskList(list, taskInfoBeans.finishNum, taskInfoBeans.getFinishTotalNum());
                    }
                });
    }

    @Override
    public void getCardReceive() {
        addSubscribe(HttpManager.getApi().getCardReceive(), new HttpSubscriber<JsonNull>() {

            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                view.hideLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(JsonNull response) {
                super._onNext(response);
                view.hideLoading();
                view.showToast("领取成功");
                // After a successful claim, the card data is fetched again so the displayed counts
                // reflect the claim.
                getCardTask();
            }
        });
    }

    @Override
    public void getCardTask() {
        addSubscribe(HttpManager.getApi().getCardTask(), new HttpSubscriber<CardTaskBean>() {
            @Override
            public void _onNext(CardTaskBean cardTaskBean) {
                super._onNext(cardTaskBean);
                if (cardTaskBean == null) return;
                // Empty amount and remainder are normalised to "0" so the view always gets a
                // numeric string to display.
                cardTaskBean.amount = TextUtils.isEmpty(cardTaskBean.amount) ? "0" : cardTaskBean.amount;
                cardTaskBean.remainder = TextUtils.isEmpty(cardTaskBean.remainder) ? "0" : cardTaskBean.remainder;
                // mReceive comes from comparing number with "0" via NumberUtils.isGreater, with an
                // empty number treated as "0"; a missing number therefore compares as "0" against
                // "0".
                cardTaskBean.mReceive = NumberUtils.isGreater(TextUtils.isEmpty(cardTaskBean.number) ? "0" : cardTaskBean.number, "0");
                view.showCardTask(cardTaskBean);
            }
        });
    }

    @Override
    public void getSignGift() {
        // Shares its endpoint with loadSignGift; this version shows a loader and turns a null body
        // into a toast instead of forwarding null.
        addSubscribe(HttpManager.getApi().getSignGift(), new HttpSubscriber<SignGiftBean>() {
            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                view.hideLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(SignGiftBean response) {
                super._onNext(response);
                view.hideLoading();
                if (response == null) {
                    view.showToast("暂无礼包");
                } else {
                    // Stamps the device time at arrival onto the gift so the view has a local
                    // reference time alongside the server data.
                    response.mSystemTime = System.currentTimeMillis();
                    view.showSignGift(response);
                }
            }
        });
    }

    @Override
    public void getVipReceive(String vipCode) {
        addSubscribe(HttpManager.getApi().getVipReceive(vipCode), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                view.hideLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(JsonNull response) {
                super._onNext(response);
                view.hideLoading();
                // Passes the claimed code back so the view can find the matching VIP entry.
                view.onVipReceived(vipCode);
            }
        });
    }

    @Override
    public void getVipTask() {
        addSubscribe(HttpManager.getApi().getVipTask(), new HttpSubscriber<VipTaskBaseBean>() {
            @Override
            public void _onNext(VipTaskBaseBean bean) {
                super._onNext(bean);
                if (bean == null) return;
                // getDataCount receives an empty list and returns a count; the view gets both the
                // count and that same list instance, filled by whatever getDataCount added.
                ArrayList<VipTaskItemBean> list = new ArrayList<>();
                int count = bean.getDataCount(list);
                view.onVipTasks(count, list);
            }
        });
    }

    @Override
    public void signIn() {
        addSubscribe(HttpManager.getApi().getTaskSign(AppConstants.MW_TECH_URL + "game/user/v1/user/h5/sign"),
                new HttpSubscriber<TaskSignSucBean>() {
                    @Override
                    public void _onError(String errorMsg, int errorCode) {
                        super._onError(errorMsg, errorCode);
                        view.hideLoading();
                        view.showToast(errorMsg);
                    }

                    @Override
                    public void _onStart() {
                        super._onStart();
                        view.showLoading();
                    }

                    @Override
                    public void _onNext(TaskSignSucBean response) {
                        super._onNext(response);
                        view.hideLoading();
                        // Success shows a fixed resource-string toast before onSignSuccess,
                        // letting the view update its sign-in state.
                        view.showToastRes(R.string.Za);
                        view.onSignSuccess();
                    }
                });
    }

    @Override
    public void loadSignInfo() {
        addSubscribe(HttpManager.getApi().getTaskSignInfo(AppConstants.MW_TECH_URL + "game/user/v1/user/h5/sign/list"), new HttpSubscriber<TaskSignBaseBean>() {
            @Override
            public void _onNext(TaskSignBaseBean taskSignInfoBeans) {
                super._onNext(taskSignInfoBeans);
                // A null body is dropped silently, so the view keeps whatever sign info it already
                // had.
                if (taskSignInfoBeans == null) return;
                view.showSignInfo(taskSignInfoBeans);
            }
        });
    }

    @Override
    public void loadSignGift() {
        // Silent variant of getSignGift with no loader or toast; both failure and an empty body
        // end in showSignGiftResult(null).
        addSubscribe(HttpManager.getApi().getSignGift(), new HttpSubscriber<SignGiftBean>() {
            @Override
            public void _onError(String errorMsg, int errorCode) {
                super._onError(errorMsg, errorCode);
                view.showSignGiftResult(null);
            }

            @Override
            public void _onNext(SignGiftBean response) {
                super._onNext(response);
                // The timestamp is set only when a gift exists; null is still forwarded so the
                // view can hide the gift area.
                if (response != null) {
                    response.mSystemTime = System.currentTimeMillis();
                }
                view.showSignGiftResult(response);
            }
        });
    }
}
