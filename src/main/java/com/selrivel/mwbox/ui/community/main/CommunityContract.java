/*
 * Defines the two sides of the community feed screen's MVP pairing. Presenter lists the requests
 * the screen makes: feed pages, per-post praise pages, hot flags, praise, comments and reports.
 * CommunityView lists the callbacks that push results back to the screen.
 */
package com.selrivel.mwbox.ui.community.main;

import mvp.BaseView;

import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;

import java.util.List;

public class CommunityContract {

    public interface Presenter {
        void loadCommunity(int page);

        void loadPraiseList(String communityId, int page);

        void setHot(String communityId, String userId);

        void cancelHot(String communityId, String userId);

        void getPraise(String communityId, String communityUserId);

        void submitComment(String communityId, String comment);

        void deleteComment(String communityId, String id);

        void refreshPraise();

        void loadPraiseRecord(String communityId, String userId, String content);

        void reportPost(String communityId, String reason, String reasonName);
    }

    public interface CommunityView extends BaseView {
        /**
         * page is the page the response belongs to, and the fragment treats page 1 as a full
         * replace of its list.
         */
        void showBaseList(int page, CommunityBaseBean baseBean);

        void showPraiseList(String communityId, List<CommunityPraiseBean> praiseBeans);

        void showPraiseHeader(CommunityBaseBean baseBean);

        void showTipDialog(String communityId, boolean showTip);

        /**
         * The fragment removes the post on codes 2 and 7, marks a coin award and shows obj on 3,
         * rejects with obj on 4, marks it passed on 5, and sets hot on or off on 8 and 9.
         */
        void handleAction(int type, String communityId, String obj);
    }
}
