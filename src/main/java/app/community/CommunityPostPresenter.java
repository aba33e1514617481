/*
 * Handles moderation actions on community posts for CommunityView. getMsg hands the view a fixed
 * list of rejection reasons. hidePost and reportPost each send one operate request with a
 * different operation code. Both requests show loading when they start and hide it on either
 * outcome, toasting the server message on error. On success they pass the code and post id back to
 * the view.
 */
package app.community;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区帖子操作
 */
public class CommunityPostPresenter extends BasePresenter<CommunityContract.CommunityView> implements CommunityContract.CommunityPresenter {

    @Override
    public void getMsg() {
        // The list is rebuilt on every call in this fixed order; nothing is fetched from the
        // server.
        List<String> msgList = new ArrayList<>();
        msgList.add("请勿在帖子中显示个人联系方式；");
        msgList.add("您的帖子中存在敏感词汇；");
        msgList.add("请上传与平台电玩相关的战绩图片；");
        msgList.add("您帖子的文案不适宜发布，请修改；");
        view.showMsg(msgList);
    }

    @Override
    public void hidePost(String postId, String reason) {
        // Operation code 7 with the reason; the last three string slots are sent empty.
        addSubscribe(HttpManager.getApi().getCommunityOperate(postId, 7, reason, "", "", ""), new HttpSubscriber<JsonNull>() {

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String message, int status) {
                super._onError(message, status);
                view.hideLoading();
                view.showToast(message);
            }

            @Override
            public void _onNext(JsonNull jsonNull) {
                super._onNext(jsonNull);
                view.hideLoading();
                view.onOperateSuccess(7, postId);
            }
        });
    }

    @Override
    public void reportPost(String postId, String reason, String content) {
        // Same endpoint with code 4. Unlike hidePost, content fills the last slot and is also
        // handed to onReportSuccess, so the view receives exactly what was submitted.
        addSubscribe(HttpManager.getApi().getCommunityOperate(postId, 4, reason, "", "", content), new HttpSubscriber<JsonNull>() {

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String message, int status) {
                super._onError(message, status);
                view.hideLoading();
                view.showToast(message);
            }

            @Override
            public void _onNext(JsonNull jsonNull) {
                super._onNext(jsonNull);
                view.hideLoading();
                view.onReportSuccess(4, postId, content);
            }
        });
    }
}
