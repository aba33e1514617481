/*
 * Issues the VIP screen's four HTTP requests through addSubscribe, each with an HttpSubscriber
 * whose callbacks forward results to the attached View2. Each method starts its request
 * independently of the others.
 */
package com.selrivel.mwbox.ui.vip;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.bean.task.VipTaskBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.bean.vip.VipDepositBean;
import com.selrivel.mwbox.bean.vip.VipInfoBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

public class VipPresenter extends BasePresenter<VipContract.View2> implements
        VipContract.Presenter {

    @Override
    public void getVipInfo() {
        addSubscribe(HttpManager.getApi().getVipInfo(), new HttpSubscriber<VipInfoBean>() {
            @Override
            public void _onNext(VipInfoBean item) {
                super._onNext(item);
                // A null body is ignored; otherwise saveLevelData runs before the view draws the
                // item.
                if (item != null) {
                    item.saveLevelData();
                    view.showVipInfo(item);
                }
            }
        });
    }

    @Override
    public void getVipTask() {
        addSubscribe(HttpManager.getApi().getVipTask(), new HttpSubscriber<VipTaskBaseBean>() {
            @Override
            public void _onNext(VipTaskBaseBean item) {
                super._onNext(item);
                if (item == null) {
                    return;
                }
                // A fresh empty list is passed to getDataCount, and whatever it holds afterwards
                // is shown together with the returned count.
                List<VipTaskItemBean> items = new ArrayList<>();
                int taskReceiveNumber = item.getDataCount(items);
                view.showTaskProgress(taskReceiveNumber, items);
            }
        });
    }

    @Override
    public void getVipDepositGift() {
        addSubscribe(HttpManager.getApi().getVipDepositGift(), new HttpSubscriber<List<VipDepositBean>>() {
                    @Override
                    public void _onError(String toast, int errorCode) {
                        super._onError(toast, errorCode);
                        // On error the view gets null, which VipActivity treats like an empty list
                        // by hiding the gift section.
                        view.showDepositGifts(null);
                    }

                    @Override
                    public void _onNext(List<VipDepositBean> list) {
                        super._onNext(list);
                        view.showDepositGifts(list);
                    }
                });
    }

    @Override
    public void getVipReceive(String taskId) {
        // The loading indicator shown in _onStart is hidden on both error and success, and the
        // error toast text is shown as given.
        addSubscribe(HttpManager.getApi().getVipReceive(taskId), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onError(String toast, int errorCode) {
                super._onError(toast, errorCode);
                view.hideLoading();
                view.showToast(toast);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(JsonNull item) {
                super._onNext(item);
                view.hideLoading();
                // The captured taskId is passed back so the adapter can find and mark that task.
                view.showReceiveSuccess(taskId);
            }
        });
    }
}
