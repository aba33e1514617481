/*
 * Backs the "me" screen's view: it fetches game score, real-name info, teenager-mode state and
 * card count over HttpManager, and builds the menu tab list locally. Each request is registered
 * with addSubscribe together with an HttpSubscriber whose callbacks push the result into the
 * attached view. The presenter keeps no fields of its own. loadUserInfo and loadRealName check
 * login first, while the other requests are sent regardless. Null payloads are either turned into
 * view defaults (null score, false, 0) or dropped.
 */
package com.selrivel.mwbox.ui.user.main;

import android.text.TextUtils;

import app.config.AppConstants;

import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.PagCardBaseBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinV3Bean;
import com.selrivel.mwbox.bean.me.MeTabBean;
import com.selrivel.mwbox.bean.me.UserRzInfoBen;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import utils.NumberUtils;

public class MePresenter extends BasePresenter<UserContract.UserView> implements UserContract.UserPresenter {

    @Override
    public void loadUserInfo() {
        // 判断是否登录
        if (App.getConfig().isLoggedIn()) {
            // An error and a missing score both end in showGameScore(null), so the view gets
            // exactly one call for each outcome.
            addSubscribe(HttpManager.getApi().getGameScoreV3(AppConstants.MW_TECH_URL + "game/user/v3/score"), new HttpSubscriber<GameScoreCoinV3Bean>() {
                @Override
                public void _onError(String msg, int code) {
                    super._onError(msg, code);
                    view.showGameScore(null);
                }

                @Override
                public void _onNext(GameScoreCoinV3Bean data) {
                    super._onNext(data);
                    if (null == data || null == data.score) {
                        view.showGameScore(null);
                    } else {
                        // gameScore is the same object as data.score, so both calls prepare that
                        // one bean in place, in this order, before the view sees it.
                        GameScoreCoinBean gameScore = data.score;
                        gameScore.initScoreCoinBean();
                        data.score.setSpLevel();
                        // A null or empty cardNum becomes "0", so the view always receives a
                        // non-empty count string.
                        if (TextUtils.isEmpty(data.cardNum)) {
                            data.cardNum = "0";
                        }
                        view.showGameScore(data);
                    }
                }
            });
        } else {
            // Logged out gives the same null as a failed request, so the view cannot tell the two
            // apart.
            view.showGameScore(null);
        }
    }

    @Override
    public void loadRealName() {
        // Unlike loadUserInfo, a logged-out user gets no view call at all, so the tip keeps
        // whatever it last showed.
        if (!App.getConfig().isLoggedIn()) {
            return;
        }
        addSubscribe(HttpManager.getApi().getUserRzInfo(""), new HttpSubscriber<UserRzInfoBen>() {
            @Override
            public void _onNext(UserRzInfoBen data) {
                super._onNext(data);
                // No _onError override here, so a failure or null payload leaves the tip unchanged
                // and shows no toast.
                if (null != data) {
                    view.updateRealNameTip(data);
                }
            }
        });
    }

    @Override
    public void gotoTeenagers() {
        // No login check is done before this request.
        addSubscribe(HttpManager.getApi().getTeenagersState(), new HttpSubscriber<Boolean>() {
            @Override
            public void _onError(String msg, int code) {
                super._onError(msg, code);
                // Hiding the loading indicator on error as well as on success keeps it from
                // staying on screen after a failed request.
                view.hideLoading();
                view.showToast(msg);
            }

            @Override
            public void _onStart() {
                super._onStart();
                view.showLoading();
            }

            @Override
            public void _onNext(Boolean data) {
                super._onNext(data);
                view.hideLoading();
                // A null payload is mapped to false rather than unboxed, which would throw a
                // NullPointerException.
                view.setTeenagerMode(null == data ? false : data);
            }
        });
    }

    @Override
    public void loadTabList() {
        // Entries appear in the order they are added. Both branches build the same list and differ
        // only in the drawables and colors picked for colour style 1. Keep them in step when adding
        // or moving a tab.
        List<MeTabBean> tabList = new ArrayList<>();
        if (App.getConfig().getColorStyle() == 1) {
            // 手机认证
            tabList.add(new MeTabBean(2, R.drawable.ci,
                    R.color.j2, getStringRes(R.string.Pd), "ddbox://mall/mall/phoneVerification?page=0&login=true"));
            // Example for a small list: colour style not 1, game type 2 closed, not the main
            // package, lottery off gives 6 entries: phone, record, about, teenagers, feedback,
            // risk; all conditions true gives 9.
            if (App.getConfig().isGameTypeOpen(2)) {
                // 游戏认证
                tabList.add(new MeTabBean(3, R.drawable.ii,
                        R.color.j2, getStringRes(R.string.Od), "ddbox://mall/mall/gameVerification?login=true"));
            }
            if (App.getInstance().isMainAppPackage()) {
                // This entry and the risk warning entry use the longer constructor with a leading
                // boolean, and the share entry also passes 1 and 0; keep these leading arguments
                // when copying an entry.
                tabList.add(new MeTabBean(false, 1, 0, R.drawable.Zh,
                        R.color.j2, getStringRes(R.string.Md), AppConstants.SHARE_URL));
            }
            // 游戏记录
            tabList.add(new MeTabBean(0, R.drawable.gi, R.color.j2,
                    getStringRes(R.string.Rd), "ddbox://mall/mall/gameRecord?page=0&login=true"));
            tabList.add(new MeTabBean(0, R.drawable.Th,
                    R.color.j2, getStringRes(R.string.Id), AppConstants.ABOUT_URL));
            // 未成年人游戏限制
            tabList.add(new MeTabBean(4, R.drawable.ki,
                    R.color.j2, getStringRes(R.string.Gc), "ddbox://mall/mall/gameTeenagers?login=true"));
            // 意见反馈
            tabList.add(new MeTabBean(0, R.drawable.Xh,
                    R.color.j2, getStringRes(R.string.Kd), "ddbox://mall/mall/feedback?login=true"));
            tabList.add(new MeTabBean(true, 0, R.drawable.ei,
                    R.color.j2, getStringRes(R.string.Qd), AppConstants.RISK_WARNING_URL));
            // The lottery entry is always appended last and only when isLotteryEnabled holds.
            if (isLotteryEnabled()) {
                tabList.add(new MeTabBean(0, R.drawable.Th,
                        R.color.j2, getStringRes(R.string.Nd), "https://app.example/activity/zblottery"));
            }
        } else {
            // 手机认证
            tabList.add(new MeTabBean(2, R.drawable.di,
                    R.color.d2, getStringRes(R.string.Pd), "ddbox://mall/mall/phoneVerification?page=0&login=true"));
            if (App.getConfig().isGameTypeOpen(2)) {
                // 游戏认证
                tabList.add(new MeTabBean(3, R.drawable.ji,
                        R.color.d2, getStringRes(R.string.Od), "ddbox://mall/mall/gameVerification?login=true"));
            }
            if (App.getInstance().isMainAppPackage()) {
                tabList.add(new MeTabBean(false, 1, 0, R.drawable.ai,
                        R.color.d2, getStringRes(R.string.Md), AppConstants.SHARE_URL));
            }
            // 游戏记录
            tabList.add(new MeTabBean(0, R.drawable.hi,
                    R.color.d2, getStringRes(R.string.Rd), "ddbox://mall/mall/gameRecord?page=0&login=true"));
            tabList.add(new MeTabBean(0, R.drawable.Uh,
                    R.color.d2, getStringRes(R.string.Id), AppConstants.ABOUT_URL));
            // 未成年人游戏限制
            tabList.add(new MeTabBean(4, R.drawable.li,
                    R.color.d2, getStringRes(R.string.Gc), "ddbox://mall/mall/gameTeenagers?login=true"));
            // 意见反馈
            tabList.add(new MeTabBean(0, R.drawable.Yh,
                    R.color.d2, getStringRes(R.string.Kd), "ddbox://mall/mall/feedback?login=true"));
            tabList.add(new MeTabBean(true, 0, R.drawable.fi,
                    R.color.d2, getStringRes(R.string.Qd), AppConstants.RISK_WARNING_URL));
            if (isLotteryEnabled()) {
                tabList.add(new MeTabBean(0, R.drawable.Uh,
                        R.color.d2, getStringRes(R.string.Nd), "https://app.example/activity/zblottery"));
            }
        }
        // The view receives the complete list in a single call, after every conditional add.
        view.showTabList(tabList);
    }

    @Override
    public void gotoPhoneVerify() {
        // Same request as loadRealName, but with a loading indicator and an error toast. The
        // result goes to navigateToPhoneVerification.
        addSubscribe(HttpManager.getApi().getUserRzInfo(""), new HttpSubscriber<UserRzInfoBen>() {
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
            public void _onNext(UserRzInfoBen data) {
                super._onNext(data);
                view.hideLoading();
                if (null != data) {
                    view.navigateToPhoneVerification(data);
                }
            }
        });
    }

    @Override
    public void getPagCardNum() {
        // No login check and no error handling: a failure or null payload leaves the shown count
        // unchanged.
        addSubscribe(HttpManager.getApi().getPagCardNum(), new HttpSubscriber<PagCardBaseBean>() {
            @Override
            public void _onNext(PagCardBaseBean data) {
                super._onNext(data);
                if (null != data) {
                    // The second argument 0 is the fallback value given to NumberUtils.parseInt
                    // for cardNumTotal.
                    view.showMessageCount(NumberUtils.parseInt(data.cardNumTotal, 0));
                }
            }
        });
    }

    /**
     * Resolves the string through the application instance, so it does not depend on the view's
     * context.
     */
    public final String getStringRes(int resId) {
        return App.getInstance().getString(resId);
    }

    public final boolean isLotteryEnabled() {
        // True only when the app type is exactly "4" and the channel code equals one of the three
        // listed values; TextUtils.equals treats a null channel code as unequal, so null gives
        // false.
        return TextUtils.equals("4", App.getInstance().getAppType())
                && (TextUtils.equals("10001", App.getConfig().channelCode)
                || TextUtils.equals("301768", App.getConfig().channelCode)
                || TextUtils.equals("220353", App.getConfig().channelCode)
        );
    }

    @Override
    public void gotoGameVerify() {
        // Same request as gotoPhoneVerify, but the result goes to showRealNameDialog.
        addSubscribe(HttpManager.getApi().getUserRzInfo(""), new HttpSubscriber<UserRzInfoBen>() {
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
            public void _onNext(UserRzInfoBen data) {
                super._onNext(data);
                view.hideLoading();
                if (null != data) {
                    view.showRealNameDialog(data);
                }
            }
        });
    }
}
