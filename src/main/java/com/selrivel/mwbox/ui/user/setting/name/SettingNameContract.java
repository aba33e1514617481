/*
 * Links the nickname screen to its presenter: the presenter saves the name, and the view receives
 * the stored result.
 */
package com.selrivel.mwbox.ui.user.setting.name;

import mvp.BaseView;

public class SettingNameContract {

    public interface View2 extends BaseView {
        void onNameSaved(String name);
    }

    public interface Presenter {
        void saveNickname(String name);
    }

}
