/*
 * Loads the community post list and sends the post actions to the server, then hands the results
 * to the attached view. Each method starts one request through addSubscribe with an HttpSubscriber
 * callback. All of them except loadCommunity show a loading indicator on start and hide it on
 * success or error. loadCommunity prepares each post's display fields before it calls
 * showCommunityList. The action methods report back through onRemoved, showPraiseList or
 * updateCommunityList, keyed by the id they were given.
 */
package com.selrivel.mwbox.ui.community.posts;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import app.config.AppConstants;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import utils.SpUtils;
import utils.TimeFormatter;
import utils.UserUtils;

public class CommunityPostsPresenter extends BasePresenter<PostsContract.View2> implements PostsContract.Presenter {

    @Override
    public void loadCommunity(final int page) {
        // The second argument comes from the stored KEY_SEX value: a stored 1 sends 1, and any
        // other value, including the default 0, sends 2. The page size is fixed at 7. Only _onNext
        // is overridden, so this request shows no loading indicator and has no error handling of
        // its own.
        addSubscribe(HttpManager
                .getApi()
                .getCommunityList(2, SpUtils.getInt(AppConstants.KEY_SEX, 0) == 1 ? 1 : 2, page, 7), new HttpSubscriber<CommunityBaseBean>() {

            @Override
            public void _onNext(CommunityBaseBean data) {
                super._onNext(data);
                if (data != null) {
                    // An empty or missing list skips all formatting, but the view is still called
                    // below with the same page and data.
                    if (data.communityList != null && !data.communityList.isEmpty()) {
                        for (CommunityBean bean : data.communityList) {
                            if (!TextUtils.isEmpty(bean.cause)) {
                                // The rejection reason gets its label prefix only when the server
                                // sent one, so an empty cause stays empty and the view can test
                                // it.
                                bean.cause = String.format("驳回原因：%s", bean.cause);
                            }

                            // A missing praise count becomes "0", so the view never receives a
                            // null or empty count.
                            bean.praiseNum = TextUtils.isEmpty(bean.praiseNum) ? "0" : bean.praiseNum;
                            bean.setPraiseName(0, bean.detailList);
                            // The relative time is built from the gap between the server's sysTime
                            // and the post's createTime. The publish suffix is then appended to
                            // it.
                            bean.mTime = String.format("%s发布", TimeFormatter.formatDuration(bean.sysTime - bean.createTime, bean.createTime));
                            bean.mHeadWear = App.getConfig().getBadgeResource(bean.userId);
                            bean.mLvIcon = UserUtils.getResourceId(App.getInstance(), "cp_v" + bean.grade);
                            // Levels below 10 are zero-padded: grade 5 gives "Lv05" and grade 12
                            // gives "Lv12". The icon above is looked up by the name "cp_v" plus
                            // the raw grade.
                            bean.mLv = bean.grade >= 10 ? "Lv" + bean.grade : "Lv0" + bean.grade;
                        }
                    }
                    // The page number is passed back so the view can tell a first page from an
                    // appended one. A null response never reaches the view.
                    view.showCommunityList(page, data);
                }
            }
        });
    }

    @Override
    public void getPraise(final String id, String userId) {
        addSubscribe(HttpManager
                .getApi()
                .getPraise(id, userId), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(JsonNull data) {
                super._onNext(data);
                view.hideLoading();
                // On success the view is told to drop the item with this id.
                view.onRemoved(id);
            }

            @Override
            public void _onError(String e, int code) {
                super._onError(e, code);
                view.hideLoading();
                view.showError(e);
            }
        });
    }

    @Override
    public void loadPraiseList(final String id, final int page) {
        // Requests the praise list for post id, five entries per page. The id is passed back with
        // the result so the view knows which post it belongs to.
        addSubscribe(HttpManager
                .getApi()
                .getPraiseList(id, page, 5), new HttpSubscriber<List<CommunityPraiseBean>>() {

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(List<CommunityPraiseBean> praiseList) {
                super._onNext(praiseList);
                view.hideLoading();
                view.showPraiseList(id, praiseList);
            }

            @Override
            public void _onError(String e, int code) {
                super._onError(e, code);
                view.hideLoading();
                view.showError(e);
            }
        });
    }

    @Override
    public void submitComment(final String id, String userId) {
        // Sends operation code 2 for the post with empty values in the three trailing fields. On
        // success the view updates its list with the same code and an empty item id.
        addSubscribe(HttpManager
                .getApi()
                .getCommunityOperate(id, 2, userId, "", "", ""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(JsonNull data) {
                super._onNext(data);
                view.hideLoading();
                view.updateCommunityList(2, id, "");
            }

            @Override
            public void _onError(String e, int code) {
                super._onError(e, code);
                view.hideLoading();
                view.showError(e);
            }
        });
    }

    @Override
    public void loadPraiseRecord(final String id, String userId, final String itemId) {
        // Same request as submitComment but with operation code 3. The caller's itemId is not sent
        // to the server and is only passed through to updateCommunityList on success.
        addSubscribe(HttpManager
                .getApi()
                .getCommunityOperate(id, 3, userId, "", "", ""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(JsonNull data) {
                super._onNext(data);
                view.hideLoading();
                view.updateCommunityList(3, id, itemId);
            }

            @Override
            public void _onError(String e, int code) {
                super._onError(e, code);
                view.hideLoading();
                view.showError(e);
            }
        });
    }

}
