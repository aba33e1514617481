/*
 * Loads the daily task list and claims a finished task's reward, both at paths under
 * AppConstants.MW_TECH_URL. loadTasks hands the bean to view.showTasks; receive claims one task by
 * its type and on success calls loadTasks, so the view redraws with the new state. Either failure
 * only shows a toast.
 */
package com.selrivel.mwbox.dialog.task;

import com.selrivel.mwbox.bean.base.NullBean;
import com.selrivel.mwbox.bean.task.TaskInfoBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import app.config.AppConstants;
import mvp.BasePresenter;
import mvp.BaseView;

/**
 * The daily tasks and claiming a finished task's reward.
 */
public class TaskPresenter extends BasePresenter<TaskPresenter.View> {

    public interface View extends BaseView {
        void showTasks(TaskInfoBean bean);
    }

    public void loadTasks() {
        addSubscribe(HttpManager.getApi().getTaskInfo(AppConstants.MW_TECH_URL + "game/task/v1/list"),
                new HttpSubscriber<TaskInfoBean>() {
                    @Override
                    public void _onNext(TaskInfoBean bean) {
                        view.showTasks(bean);
                    }

                    @Override
                    public void _onError(String message, int code) {
                        view.showToast(message);
                    }
                });
    }

    public void receive(int taskType) {
        // The second argument is fixed at 1 and the third is the type of the tapped task.
        addSubscribe(HttpManager.getApi().getTask(AppConstants.MW_TECH_URL + "game/task/v1/user/receive", 1, taskType),
                new HttpSubscriber<NullBean>() {
                    @Override
                    public void _onNext(NullBean data) {
                        // Reloading, rather than changing the tapped row, means the claimed state
                        // shown is the one returned by the list call.
                        loadTasks();
                    }

                    @Override
                    public void _onError(String message, int code) {
                        view.showToast(message);
                    }
                });
    }
}
