/*
 * Represents a login or logout and applies it as soon as it is constructed. The bean constructor
 * writes the user's token, id and flags into the app config and preferences. The boolean
 * constructor clears them, along with the web cookies and the user manager. loginState and
 * accountFlag record which of the two cases was built.
 */
package app.message;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.me.LoginUserBean;

import manager.UserManager;
import utils.SpUtils;

public class UserSession {

    public int loginState = 1;

    public int accountFlag;


    public UserSession(LoginUserBean bean) {
        // A true userFlag gives accountFlag 0 and a false one gives 1, while loginState keeps its
        // default of 1.
        accountFlag = bean.userFlag ? 0 : 1;
        saveUser(bean);
    }

    public UserSession(boolean serviceClosed) {
        loginState = 0;
        accountFlag = 0;
        logout(serviceClosed);
    }

    /**
     * 退出登录
     */
    public final void logout(boolean kill) {
        App.getConfig().token = "";
        App.getConfig().userId = "";
        App.getConfig().cachedInfo = "";
        App.getConfig().cachedCount = 0;
        App.getConfig().cachedExtra = "";
        App.getConfig().cachedFlag = false;
        App.getConfig().admin = false;
        // These keys mirror the ones saveUser writes, plus user_key_teenagers, which is removed
        // here but not written there.
        SpUtils.remove("user_key_real");
        SpUtils.remove("user_key_token");
        SpUtils.remove("user_key_phone");
        SpUtils.remove("user_key_mobile");
        SpUtils.remove("user_key_nickname");
        SpUtils.remove("user_key_sex");
        SpUtils.remove("user_key_userpic");
        SpUtils.remove("user_key_user_id");
        SpUtils.remove("user_key_teenagers");
        SpUtils.remove("user_key_admin");
        SpUtils.remove("user_key_admin_mange");
        SpUtils.remove("user_key_force_real");
        SpUtils.remove("user_key_invite_flag");
        // CookieSyncManager.getInstance throws unless createInstance has run first, so this call
        // must stay before the sync below.
        CookieSyncManager.createInstance(App.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Release runs only when a manager instance already exists in the static field.
        if (UserManager.instance != null) {
            UserManager.getInstance().release();
        }
    }

    /**
     * 保存登录信息
     */
    public final void saveUser(LoginUserBean userBean) {
        App.getConfig().token = userBean.token;
        App.getConfig().userId = userBean.userId;
        // Integer flags equal to 1 become true, and any other value, such as 0 or 2, is stored as
        // false.
        App.getConfig().admin = userBean.mangeFlag == 1;
        SpUtils.putBoolean("user_key_real", userBean.real == 1);
        SpUtils.putString("user_key_token", userBean.token);
        SpUtils.putBoolean("user_key_admin", userBean.mangeFlag == 1);
        SpUtils.putInt("user_key_admin_mange", userBean.gameMangeFlag);
        // Optional strings are written only when non-empty, so an empty value in the bean leaves
        // any previously stored entry in place rather than clearing it.
        if (!TextUtils.isEmpty(userBean.phone)) {
            SpUtils.putString("user_key_phone", userBean.phone);
        }

        if (!TextUtils.isEmpty(userBean.mobile)) {
            SpUtils.putString("user_key_mobile", userBean.mobile);
        }

        if (!TextUtils.isEmpty(userBean.nickName)) {
            SpUtils.putString("user_key_nickname", userBean.nickName);
        }
        SpUtils.putInt("user_key_sex", userBean.gender);
        if (!TextUtils.isEmpty(userBean.userPic)) {
            SpUtils.putString("user_key_userpic", userBean.userPic);
        }
        SpUtils.putString("user_key_user_id", userBean.userId);
        SpUtils.putInt("user_key_force_real", userBean.forceRealFlag);
        SpUtils.putBoolean("user_key_invite_flag", userBean.inviteFlag == 1);
    }

}
