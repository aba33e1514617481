/*
 * Declares the two interfaces that link the user posts screen to its presenter. View2 receives
 * post lists, praise lists and per-post updates, and Presenter starts the loads and actions that
 * produce them.
 */
package com.selrivel.mwbox.ui.community.posts;

import mvp.BaseView;

import com.selrivel.mwbox.bean.community.CommunityBaseBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;

import java.util.List;

public class PostsContract {

    public interface View2 extends BaseView {
        void showCommunityList(int page, CommunityBaseBean communityList);
        /**
         * Takes an operation code, a post id and a text value, the same three items an action
         * result carries.
         */
        void updateCommunityList(int code, String communityId, String coins);
        void showPraiseList(String communityId, List<CommunityPraiseBean> praiseList);
        void onRemoved(String communityId);
    }

    public interface Presenter {
        void loadCommunity(int page);
        void loadPraiseRecord(String communityId, String userId,String content);
        void loadPraiseList(String communityId,int page);
        void getPraise(String communityId, String userId);
        void submitComment(String communityId,String userId);
    }
}
