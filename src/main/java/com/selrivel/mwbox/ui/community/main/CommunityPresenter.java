/*
 * Builds requests for the community feed and for actions on single posts, runs each one through
 * addSubscribe with an HttpSubscriber, and reports the result to the attached view. The action
 * methods share one shape. When the request starts they show loading. On error they hide loading
 * and toast the server message. On success they hide loading and pass the post id to a view
 * callback. The two feed loaders override only _onNext, so they show no loading indicator, and
 * they rewrite display fields on the returned beans before the view sees them.
 */
package com.selrivel.mwbox.ui.community.main;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.google.gson.JsonNull;
import app.config.AppConstants;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;
import com.selrivel.mwbox.bean.community.PraiseBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import utils.SpUtils;
import utils.TimeFormatter;
import utils.UserUtils;

/**
 * Each write action sends getCommunityOperate with an operation code and, on success, passes that
 * same code back to view.handleAction so the view can choose its local update.
 */
public class CommunityPresenter extends BasePresenter<CommunityContract.CommunityView> implements CommunityContract.Presenter {

    /**
     * Code 2 goes out with userId in the third slot and the last three arguments empty, and the
     * view gets an empty third argument back because there is no extra text to return.
     */
    @Override
    public void submitComment(String communityId,String userId){
        addSubscribe(HttpManager.getApi().getCommunityOperate(communityId,2, userId,"","",""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                // Each callback calls super before touching the view, so HttpSubscriber's own
                // handling stays in place.
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String msg, int code) {
                // hideLoading has to run on error as well, or the indicator shown in _onStart
                // would stay up.
                super._onError(msg, code);
                view.hideLoading();
                view.showToast(msg);
            }

            @Override
            public void _onNext(JsonNull jsonNull) {
                super._onNext(jsonNull);
                view.hideLoading();
                view.handleAction(2, communityId, "");
            }
        });
    }

    /**
     * Mirrors setHot but sends code 9 instead of 8, so the view tells the two results apart only
     * by the code it gets back.
     */
    @Override
    public void cancelHot(String communityId,String userId){
        addSubscribe(HttpManager.getApi().getCommunityOperate(communityId,9,userId,"","",""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                view.showToast(msg);
            }

            @Override
            public void _onNext(JsonNull jsonNull) {
                super._onNext(jsonNull);
                view.hideLoading();
                view.handleAction(9,communityId, "");
            }
        });
    }

    @Override
    public void setHot(String communityId,String userId){
        addSubscribe(HttpManager.getApi().getCommunityOperate(communityId,8,userId,"","",""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                view.showToast(msg);
            }

            @Override
            public void _onNext(JsonNull jsonNull) {
                super._onNext(jsonNull);
                view.hideLoading();
                view.handleAction(8,communityId, "");
            }
        });
    }

    /**
     * Same request shape with code 5. The post id is the only thing the view needs back to update
     * its row.
     */
    @Override
    public void deleteComment(String communityId,String userId){
        addSubscribe(HttpManager.getApi().getCommunityOperate(communityId,5,userId,"","",""), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                view.showToast(msg);
            }

            @Override
            public void _onNext(JsonNull jsonNull) {
                super._onNext(jsonNull);
                view.hideLoading();
                view.handleAction(5, communityId, "");
            }
        });
    }

    /**
     * Unlike the other write actions, the third slot, which they fill with a user id, carries
     * reason here.
     */
    @Override
    public void reportPost(String communityId, String reason, String reasonName) {
        // Operation code 4 rejects the post; the reason text goes out last and back to the view.
        addSubscribe(HttpManager.getApi().getCommunityOperate(communityId, 4, reason, "", "", reasonName), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                view.showToast(msg);
            }

            @Override
            public void _onNext(JsonNull jsonNull) {
                super._onNext(jsonNull);
                view.hideLoading();
                view.handleAction(4, communityId, reasonName);
            }
        });
    }

    /**
     * Code 3 is sent without content. content never reaches the server and only travels back to
     * the view through handleAction, so the caller chooses the text that goes with a success.
     */
    @Override
    public void loadPraiseRecord(String communityId, String userId,String content) {
        addSubscribe(HttpManager.getApi().getCommunityOperate(communityId,3, userId,"","",""), new HttpSubscriber<JsonNull>() {

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                view.showToast(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(JsonNull jsonNull) {
                super._onNext(jsonNull);
                view.hideLoading();
                view.handleAction(3, communityId, content);
            }
        });
    }

    @Override
    public void loadPraiseList(String communityId,int page) {
        // Asks for pages of five entries. The post id is handed back with the list so the view can
        // attach it to the right item.
        addSubscribe(HttpManager.getApi().getPraiseList(communityId,page,5), new HttpSubscriber<List<CommunityPraiseBean>>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                view.showToast(msg);
            }

            @Override
            public void _onNext(List<CommunityPraiseBean> list) {
                super._onNext(list);
                view.hideLoading();
                view.showPraiseList(communityId, list);
            }

        });
    }

    @Override
    public void loadCommunity(int page) {
        // The second argument is 1 when the stored KEY_SEX is 1, and 2 for any other value,
        // including the default 0 when nothing is stored. Seven posts are requested per page.
        addSubscribe(HttpManager.getApi().getCommunityList(1,  SpUtils.getInt(AppConstants.KEY_SEX, 0) == 1 ? 1 : 2, page, 7), new HttpSubscriber<CommunityBaseBean>() {
            @Override
            public void _onNext(CommunityBaseBean bean) {
                super._onNext(bean);
                // A null body reaches no view method, so the view keeps whatever it showed before.
                if(bean != null){
                    // Each post is rewritten in place before the view sees it. An empty or null
                    // list skips the loop but still goes to showBaseList.
                    if(bean.communityList != null && bean.communityList.size() > 0){
                        for (CommunityBean communityBean : bean.communityList) {
                            // Only non-empty rejection causes get the leading rejection-reason
                            // label. Empty ones stay empty.
                            if (!TextUtils.isEmpty(communityBean.cause)) {
                                communityBean.cause = String.format("驳回原因：%s", communityBean.cause);
                            }
                            communityBean.praiseNum = TextUtils.isEmpty(communityBean.praiseNum) ? "0" : communityBean.praiseNum;
                            communityBean.setPraiseName(0, communityBean.detailList);
                            // Age is taken from two server values, sysTime and createTime, so the
                            // device clock plays no part. The formatter also gets createTime
                            // itself, and the text gets a trailing published label.
                            long time = communityBean.sysTime - communityBean.createTime;
                            communityBean.mTime = String.format("%s发布", TimeFormatter.formatDuration(time, communityBean.createTime));
                            communityBean.mHeadWear = App.getConfig().getBadgeResource(communityBean.userId);
                            // The icon is looked up by resource name. For example, grade 5 looks
                            // up cp_v5.
                            communityBean.mLvIcon = UserUtils.getResourceId(App.getInstance(), "cp_v" + communityBean.grade);
                            // Grades below 10 get a leading zero: grade 5 gives Lv05 and grade 12
                            // gives Lv12.
                            communityBean.mLv = "Lv" + (communityBean.grade >= 10 ? "" : "0") + communityBean.grade;
                        }
                    }
                    view.showBaseList(page, bean);
                }

            }
        });
    }

    @Override
    public void refreshPraise() {
        // Repeats the first-page feed request with the same arguments, but uses only its praise
        // list and leaves the posts untouched.
        addSubscribe(HttpManager.getApi().getCommunityList(1, SpUtils.getInt(AppConstants.KEY_SEX, 0) == 1 ? 1 : 2, 1, 7), new HttpSubscriber<CommunityBaseBean>() {
            @Override
            public void _onNext(CommunityBaseBean bean) {
                super._onNext(bean);
                if(bean != null){
                    List<PraiseBean> praiseBeans = bean.praiseList;
                    if(praiseBeans != null && praiseBeans.size() > 0) {
                        for (PraiseBean praiseBean : praiseBeans) {
                            praiseBean.mHeadWear = App.getConfig().getBadgeResource(praiseBean.userId);
                        }
                    }
                }
                // This call sits outside the null check, so showPraiseHeader receives null when
                // the body is null and has to cope with it.
                view.showPraiseHeader(bean);
            }
        });
    }

    @Override
    public void getPraise(String communityId, String userId) {
        // Uses its own getPraise endpoint instead of getCommunityOperate. On success it opens a
        // tip dialog for the post rather than calling handleAction.
        addSubscribe(HttpManager.getApi().getPraise(communityId, userId), new HttpSubscriber<JsonNull>() {
            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }
            
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                view.hideLoading();
                view.showToast(msg);
            }

            @Override
            public void _onNext(JsonNull jsonNull) {
                super._onNext(jsonNull);
                view.hideLoading();
                view.showTipDialog(communityId, true);
            }
        });
    }
}
