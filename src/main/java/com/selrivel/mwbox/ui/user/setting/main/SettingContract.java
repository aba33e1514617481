/*
 * Declares the calls between the settings screen and its presenter: logout and the two-step avatar
 * update, plus the view callbacks that answer them.
 */
package com.selrivel.mwbox.ui.user.setting.main;

import mvp.BaseView;

import java.io.File;

/**
 * 设置
 */
public class SettingContract {
    public interface SettingPresenter {
        void outLogin();

        void uploadAvatar(File file);

        void updateHeadUrl(String url);
    }

    public interface SettingView extends BaseView {
        void onAvatarUpdated(String headUrl);

        void onLogoutSuccess();
    }
}
