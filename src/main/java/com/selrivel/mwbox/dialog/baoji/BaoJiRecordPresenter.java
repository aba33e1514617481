/*
 * Loads up to SIZE results for the game type UserManager reports. It hands the list to the
 * attached view, or the error message as a toast.
 */
package com.selrivel.mwbox.dialog.baoji;

import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import manager.UserManager;
import mvp.BasePresenter;
import mvp.BaseView;

/**
 * The user's latest results in the room's game.
 */
public class BaoJiRecordPresenter extends BasePresenter<BaoJiRecordPresenter.View> {
    /** How many results are shown. */
    public static final int SIZE = 20;

    public interface View extends BaseView {
        void showRecords(List<GameRecordBean> list);
    }

    public void loadRecords() {
        // The game type is read from UserManager at each call; the other arguments besides SIZE
        // are fixed.
        addSubscribe(HttpManager.getApi().getGameRecord("1", UserManager.getInstance().getGameType(), SIZE, 1),
                new HttpSubscriber<List<GameRecordBean>>() {
                    @Override
                    public void _onNext(List<GameRecordBean> list) {
                        view.showRecords(list);
                    }

                    @Override
                    public void _onError(String message, int code) {
                        // On an error only a toast is shown; rows already on screen stay.
                        view.showToast(message);
                    }
                });
    }
}
