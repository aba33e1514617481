package com.selrivel.mwbox.ui.web;

import mvp.BaseView;

import com.selrivel.mwbox.bean.base.UpdateAppBean;
import com.selrivel.mwbox.bean.me.WxKFBean;

/**
 * Web page: the calls its page can make to the app.
 */
public class WebContract {

    public interface View extends BaseView {
        /** WeChat customer service details, to open the chat. */
        void onWxKFInfo(WxKFBean bean);

        void showUpdateDialog(UpdateAppBean bean);

        /** The user may invite (bound to WeChat): start the invite of this user. */
        void startInvite(String inviteId, String inviteName, String inviteIcon);
    }

    public interface Presenter {
        void getWxKFInfo();

        void checkUpdate();

        void invite(String inviteId, String inviteName, String inviteIcon);
    }
}
