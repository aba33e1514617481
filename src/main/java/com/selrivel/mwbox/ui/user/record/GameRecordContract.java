/*
 * Declares the request side and the callback side of game record loading. GameRecordPresenter
 * answers each load call through one View2 callback with the same page: game goes to onRecords,
 * recent to onRecentRecords, win to onConsumeRecords, other to onOtherRecords and amount to
 * onAmountRecords, while a delete answers with onRecordDeleted.
 */
package com.selrivel.mwbox.ui.user.record;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.GameRecordBean;

import java.util.List;

/**
 * 游戏记录
 */
public class GameRecordContract {

    public interface Presenter {
        void loadGameRecords(int page, String userId);

        void loadRecentRecords(int page, String userId);

        void loadWinRecords(int page, String userId);

        /**
         * 删除记录
         */
        void delGameRecord(String id);

        /**
         * 其他记录
         *
         * @param state  状态
         */
        void loadOtherRecords(int page, String userId, int state);

        void loadAmountRecords(int page, String userId);
    }

    public interface View2 extends BaseView {

        void onRecords(int page, List<GameRecordBean> records);

        void onRecentRecords(int page, List<GameRecordBean> records);

        void onConsumeRecords(int page, List<GameRecordBean> records);

        /**
         * 其他记录
         *
         * @param state   状态
         * @param records 其他记录
         */
        void onOtherRecords(int page, int state, List<GameRecordBean> records);

        void onAmountRecords(int page, List<GameRecordBean> records);

        /**
         * 游戏记录删除通知
         *
         * @param catId 游戏记录id
         */
        void onRecordDeleted(String catId);
    }
}
