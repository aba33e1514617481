package app.community;

import mvp.BaseView;

import java.util.List;

/**
 * Contract between the admin dialogs for a post (ManageDialog, OperationDialog) and
 * CommunityPostPresenter.
 */
public class CommunityContract {

    public interface CommunityView extends BaseView {
        /**
         * The preset reasons an admin can pick from.
         */
        void showMsg(List<String> msgList);

        /**
         * `code` is the operation code sent to the server, e.g. 7 for a hidden post.
         */
        void onOperateSuccess(int code, String postId);

        /**
         * Code 4: the post was rejected; `content` is the reason sent.
         */
        void onReportSuccess(int code, String postId, String content);
    }

    public interface CommunityPresenter {
        void getMsg();

        void hidePost(String postId, String reason);

        void reportPost(String postId, String reason, String content);
    }
}
