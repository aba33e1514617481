/*
 * Declares the view and presenter pair: the view is told when an upload ends and is given start or
 * current scores, and the presenter uploads a game file and loads both scores.
 */
package com.selrivel.mwbox.ui.game.sf.bljx;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.GameScoreCoinBean;

import java.io.File;

import org.jetbrains.annotations.Nullable;

public final class ScoreCoinContract {

    public interface ScoreCoinView extends BaseView {

        void onUploadFinished();

        void showStartScore(@Nullable GameScoreCoinBean gameScoreCoinBean);

        void showScore(@Nullable GameScoreCoinBean gameScoreCoinBean);
    }

    public interface ScoreCoinPresenter{

        void uploadFile(@Nullable File file, @Nullable String orderNo, int gameCode);

        void loadStartScore();

        void getScore();
    }
}
