/*
 * Builds and drives the user page. initViews wires click listeners, themes every view for one of
 * two colour styles, renders the header and registers with EventBus. refreshData and
 * pull-to-refresh ask the presenter to reload, and the presenter's results come back through the
 * UserView callbacks, which write into the binding. Clicks are routed by view id in onClick and by
 * the tab item's openUrl in onItemClick, most of them behind a fast-click guard and a login check.
 * The binding lives from createView until onDestroyView, which nulls it and unregisters from
 * EventBus.
 */
package com.selrivel.mwbox.ui.user.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.message.LabeledValue;
import app.message.RestartAppEvent;
import app.message.UserSession;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseMainFragment;
import com.selrivel.mwbox.bean.game.GameScoreCoinV3Bean;
import com.selrivel.mwbox.bean.me.MeTabBean;
import com.selrivel.mwbox.bean.me.UserRzInfoBen;
import com.selrivel.mwbox.databinding.FragmentUserBinding;
import com.selrivel.mwbox.ui.user.card.PropCardActivity;
import com.selrivel.mwbox.ui.user.setting.main.SettingActivity;
import com.selrivel.mwbox.ui.user.verification.PhoneVerificationActivity;
import com.selrivel.mwbox.utils.ad.AdManager;
import com.selrivel.mwbox.utils.ad.BaseAd;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.RewardDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import utils.ActivityUtils;
import utils.ClipboardHelper;
import utils.ImageLoader;
import utils.SpUtils;
import utils.UserUtils;

import dialog.RealNameDialog;
import dialog.TeenagerDialog;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * <pre>
 *     desc   : 我的
 * </pre>
 */
public class UserFragment extends BaseMainFragment<MePresenter> implements UserContract.UserView, OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Set in createView and nulled in onDestroyView; every view method below reads it.
     */
    public FragmentUserBinding binding;
    public UserTabAdapter tabAdapter;
    /**
     * Created once by getInstance and never cleared in this class, so later calls return the same
     * fragment object.
     */
    public static UserFragment instance;
    /**
     * Created lazily by getWxApi on first use.
     */
    public IWXAPI wxApi = null;

    /**
     * Double-checked locking: the outer null test skips the lock once an instance exists, and the
     * inner test stops two threads that both passed the outer one from each creating a fragment.
     */
    public static UserFragment getInstance() {
        if (instance == null) {
            synchronized (UserFragment.class) {
                if (instance == null) {
                    instance = new UserFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Runs when the reward dialog is dismissed and does nothing unless AdManager reports a
     * full-screen ad available; both listener callbacks are empty, so the ad's outcome changes
     * nothing here.
     */
    private void showAd() {
        if (!AdManager.getInstance().isFullScreenAvailable()) {
            return;
        }
        AdManager.getInstance().loadFullScreenAd(true,
                activity, new BaseAd.AdListener() {
                    @Override
                    public void onStateChanged(BaseAd baseAd, BaseAd.AD_STATE ad_state) {

                    }

                    @Override
                    public void onStateUpdated(BaseAd baseAd, BaseAd.AD_STATE ad_state) {

                    }
                });
    }

    @Override
    public View createView() {
        // initViews dereferences the binding throughout, so it must be inflated here first.
        binding = FragmentUserBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new MePresenter();
        // Hands this fragment to the presenter as its view.
        presenter.attachView(this);
    }

    @Override
    public void showGameScore(GameScoreCoinV3Bean ben) {
        // A null bean shows 0 for both score and coin and skips updateCoinInfo, leaving the coin
        // icon and name as they were.
        if (ben == null) {
            binding.C.setTextValue("0");
            binding.v.setTextValue("0");
        } else {
            binding.C.setTextValue(ben.score.gameScore);
            binding.v.setTextValue(ben.score.gameCoin);
            updateCoinInfo();
        }
    }

    @Override
    public void showTabList(List<MeTabBean> list) {
        // Replaces the grid contents; refreshData asks for this list only while the adapter is
        // empty.
        tabAdapter.notifyDataChanged(true, list);
    }

    @Override
    public void initViews() {
        ActivityUtils.fitStatusBar(activity, binding.S);
        ViewGroup.LayoutParams lp = binding.l.getLayoutParams();
        // Height follows screen width at a fixed ratio; for example, a 1080 px wide screen gives
        // (int)(1080 × 0.56306) = 608 px.
        lp.height = (int) (UserUtils.getScreenWidth(activity) * 0.56306);
        binding.l.setLayoutParams(lp);

        // Tab items are laid out in a 4-column grid, clicks reaching onItemClick.
        binding.N.setLayoutManager(new GridLayoutManager(activity, 4));
        tabAdapter = new UserTabAdapter();
        binding.N.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(this);
        // All of these views share onClick, which dispatches on the view id.
        binding.k.setOnClickListener(this);
        binding.i.setOnClickListener(this);
        binding.p.setOnClickListener(this);
        binding.n.setOnClickListener(this);
        binding.e.setOnClickListener(this);
        binding.s.setOnClickListener(this);
        binding.E.setOnClickListener(this);
        binding.I.setOnClickListener(this);
        binding.O.setOnClickListener(this);
        binding.B.setOnClickListener(this);
        binding.f.setOnClickListener(this);
        binding.z.setOnClickListener(this);
        binding.u.setOnRefreshListener(this);

        binding.b.setVisibility(View.INVISIBLE);

        // e is shown only when game type 2 is open in the config; E is shown only when
        // user_key_invite_flag is stored as false, and the default of true hides it.
        binding.e.setVisibility(App.getConfig().isGameTypeOpen(2) ? View.VISIBLE : View.GONE);
        binding.E.setVisibility(!SpUtils.getBoolean("user_key_invite_flag",
                true) ? View.VISIBLE : View.GONE);
        // h and x stay hidden until a code 4 LabeledValue event reveals them.
        binding.h.setVisibility(View.GONE);
        binding.x.setVisibility(View.GONE);
        binding.y.setTextValue(App.getInstance().getIcpRecord());
        refreshUserInfo();

        // Style 1 selects one resource set, and any other value selects the second. Both branches
        // style the same set of views, but q is shown only in the second style and r only in style
        // 1.
        int color = App.getConfig().getColorStyle();
        if (color == 1) {
            ImageLoader.loadResource(binding.l, R.drawable.Kh);
            ImageLoader.loadResource(binding.i, R.drawable.Qh);
            ImageLoader.loadResource(binding.k, R.drawable.Sh);
            binding.s.setBackgroundResource(R.drawable.j0);
            binding.q.setVisibility(View.GONE);
            binding.t.setTextColorRes(R.color.J3);
            binding.t.setTextRes(R.string.X6);
            binding.r.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(binding.r, R.drawable.Y1);
            binding.B.setTextColorRes(R.color.J3);
            binding.z.setDrawableRight(R.drawable.Nh);
            binding.z.setTextColorRes(R.color.O1);
            binding.m.setBackgroundResource(R.drawable.i1);
            binding.A.setTextColorRes(R.color.j2);
            binding.x.setTextColorRes(R.color.j2);
            binding.v.setTextColorRes(R.color.J3);
            binding.w.setTextColorRes(R.color.O1);
            binding.C.setTextColorRes(R.color.J3);
            binding.D.setTextColorRes(R.color.O1);
            binding.c.setTextColorRes(R.color.J3);
            binding.d.setTextColorRes(R.color.O1);
            binding.M.setBackgroundResource(R.drawable.N);
            ImageLoader.loadResource(binding.G, R.drawable.Vh);
            binding.H.setTextColorRes(R.color.j2);
            ImageLoader.loadResource(binding.F, R.drawable.g);
            ImageLoader.loadResource(binding.K, R.drawable.Vh);
            binding.L.setTextColorRes(R.color.j2);
            ImageLoader.loadResource(binding.J, R.drawable.g);
            ImageLoader.loadResource(binding.Q, R.drawable.mi);
            binding.R_2.setTextColorRes(R.color.j2);
            ImageLoader.loadResource(binding.P, R.drawable.g);

            binding.N.setBackgroundResource(R.drawable.N);
            binding.y.setTextColorRes(R.color.I0);
        } else {
            binding.l.setBackgroundResource(0);
            ImageLoader.loadResource(binding.i, R.drawable.Ph);
            ImageLoader.loadResource(binding.k, R.drawable.Rh);

            binding.s.setBackgroundResource(R.drawable.k0);
            binding.q.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(binding.q, R.drawable.X1);
            binding.t.setTextColorRes(R.color.J3);
            binding.t.setTextRes(R.string.U6);
            binding.r.setVisibility(View.GONE);
            binding.B.setTextColorRes(R.color.e);
            binding.z.setDrawableRight(R.drawable.Mh);
            binding.z.setTextColorRes(R.color.Q0);
            binding.m.setBackgroundResource(R.drawable.j1);
            binding.A.setTextColorRes(R.color.d2);
            binding.x.setTextColorRes(R.color.d2);
            binding.v.setTextColorRes(R.color.e);
            binding.w.setTextColorRes(R.color.X1);
            binding.C.setTextColorRes(R.color.e);
            binding.D.setTextColorRes(R.color.X1);
            binding.c.setTextColorRes(R.color.e);
            binding.d.setTextColorRes(R.color.X1);
            binding.M.setBackgroundResource(R.drawable.Y);
            ImageLoader.loadResource(binding.G, R.drawable.Wh);
            binding.H.setTextColorRes(R.color.d2);
            ImageLoader.loadResource(binding.F, R.drawable.f);
            ImageLoader.loadResource(binding.K, R.drawable.Wh);
            binding.L.setTextColorRes(R.color.d2);
            ImageLoader.loadResource(binding.J, R.drawable.f);
            ImageLoader.loadResource(binding.Q, R.drawable.ni);
            binding.R_2.setTextColorRes(R.color.d2);
            ImageLoader.loadResource(binding.P, R.drawable.f);

            binding.N.setBackgroundResource(R.drawable.Y);
            binding.y.setTextColorRes(R.color.C1);
        }
        // Unregistering first means a repeated initViews does not register this subscriber twice,
        // which EventBus rejects with an exception; unregistering a subscriber that is not
        // registered does not throw.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // The tab list is fetched only while the adapter is empty, whereas user info, real-name
        // state and the card count reload on every call.
        if (tabAdapter.getDataSize() == 0) {
            presenter.loadTabList();
        }
        presenter.loadUserInfo();
        presenter.loadRealName();
        presenter.getPagCardNum();
    }

    @Override
    public void navigateToPhoneVerification(UserRzInfoBen ben) {
        // Nothing happens while the fragment is hidden or its activity is finishing; an empty
        // bindMobile leaves the phone extra out of the intent.
        if (!isHidden() && !isActivityFinishing()) {
            Intent intent = new Intent(activity, PhoneVerificationActivity.class);
            if (!TextUtils.isEmpty(ben.bindMobile)) {
                intent.putExtra("phone", ben.bindMobile);
            }
            startActivity(intent);
        }
    }

    @Override
    public void setTeenagerMode(boolean flag) {
        // Stores 2 for on and 1 for off under user_key_teenagers before the dialog shows the
        // matching state.
        SpUtils.putInt("user_key_teenagers", flag ? 2 : 1);
        new TeenagerDialog(activity).showDialog(flag);
    }

    /**
     * Synchronized so the API object is created and registered with the app id only once.
     */
    public synchronized IWXAPI getWxApi() {
        if (null == wxApi) {
            wxApi = WXAPIFactory.createWXAPI(activity, App.getInstance().getWechatAppId(), true);
            wxApi.registerApp(App.getInstance().getWechatAppId());
        }
        return wxApi;
    }

    /**
     * Reloads only user info and real-name state, not the tab list or card count, and ends the
     * refresh animation right after issuing those calls.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadUserInfo();
        presenter.loadRealName();
        binding.u.finishRefresh();
    }
    
    /**
     * Used as the RealNameDialog callback; whatever the dialog passes in, real-name state is
     * reloaded.
     */
    public final void onRealNameConfirm(Dialog dlg, boolean ok) {
        presenter.loadRealName();
    }
    
    /**
     * Used as the RewardDialog's dismiss listener.
     */
    public final void onDialogDismiss(DialogInterface dialog) {
        showAd();
    }

    public void gotoGameVerification() {
        if (checkLogin()) {
            presenter.gotoGameVerify();
        }
    }

    public void gotoPhoneVerification() {
        if (checkLogin()) {
            presenter.gotoPhoneVerify();
        }
    }

    /**
     * A level icon id of 0 hides the icon with INVISIBLE, so its space in the layout is kept.
     */
    public final void updateLevelIcon() {
        int imgId = App.getConfig().getLevelIcon();
        if (imgId == 0) {
            binding.g.setVisibility(View.INVISIBLE);
        } else {
            binding.g.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(binding.g, imgId);
        }
    }

    @Override
    public void updateRealNameTip(UserRzInfoBen ben) {
        tabAdapter.updateRzTip(ben);
    }

    /**
     * 刷新登录用户信息
     */
    private void refreshUserInfo() {
        // When logged in, the avatar loads from the stored user_key_userpic with Oh as both
        // placeholder and error image, and the ID line is built from string Ld and userId.
        // Otherwise fixed placeholders are shown, which onClick relies on when copying the ID.
        if (App.getConfig().isLoggedIn()) {
            ImageLoader.loadUrl(binding.f,
                    SpUtils.getString("user_key_userpic"),
                    R.drawable.Oh, R.drawable.Oh);
            binding.B.setTextValue(SpUtils.getString("user_key_nickname"));
            binding.z.setTextValue(String.format(getString(R.string.Ld), App.getConfig().userId));
            updateLevelIcon();
        } else {
            binding.g.setVisibility(View.INVISIBLE);
            binding.f.setImageResource(R.drawable.Oh);
            binding.B.setTextValue("登录");
            binding.z.setTextValue("请先登录");
        }
    }

    public final void updateCoinInfo() {
        // When logged out, the coin icon is cleared with resource 0 and the coin name is emptied.
        if (App.getConfig().isLoggedIn()) {
            ImageLoader.loadUrl(binding.j, App.getConfig().coinIcon, R.drawable.ti, R.drawable.ti);
            binding.A.setTextValue(App.getConfig().coinName);
        } else {
            binding.j.setImageResource(0);
            binding.A.setTextValue("");
        }
    }

    @Override
    public void showMessageCount(int msgCount) {
        // Counts of 100 or more are capped in the label; for example, 150 shows "99+" and 99 shows
        // "99".
        if (msgCount >= 100) {
            binding.c.setTextValue("99+");
        } else {
            binding.c.setTextValue(String.valueOf(msgCount));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Three different ids open settings, each only after the login check passes.
        if (id == R.id.P9 || id == R.id.Dl || id == R.id.Z1) {
            if (checkLogin()) {
                startActivity(new Intent(activity, SettingActivity.class));
            }
        } else if (id == R.id.Vk) {
            if (checkLogin()) {
                // Copies only the text after the full-width "ID：" prefix, so a label without that
                // prefix copies nothing and shows no toast.
                String idStr = binding.z.getTextNull();
                if (!TextUtils.isEmpty(idStr) && idStr.contains("ID：")) {
                    idStr = idStr.replace("ID：", "");
                    UserUtils.copyText(activity, idStr);
                    showToast("复制成功...");
                }
            }
        } else if (id == R.id.q9) {
            if (!UserUtils.isFastClick()) {
                ClipboardHelper.openService(activity);
            }
        } else if (id == R.id.yd) {
            if (!UserUtils.isFastClick()) {
                // Flips the stored style between 1 and 0 but does not restyle the current views; a
                // RestartAppEvent is posted instead.
                if (App.getConfig().getColorStyle() == 1) {
                    SpUtils.putInt("user_style_color", 0);
                } else {
                    SpUtils.putInt("user_style_color", 1);
                }
                EventBus.getDefault().post(new RestartAppEvent());
            }
        } else if (id == R.id.qo) {
            if (!UserUtils.isFastClick()) {
                if (checkLogin()) {
                    ClipboardHelper.openUrl(activity,
                            "ddbox://mall/mall/inviteExchange?login=true");
                }
            }
        } else if (id == R.id.uo) {
            if (!UserUtils.isFastClick()) {
                if (checkLogin()) {
                    // Dismissing this dialog triggers showAd through onDialogDismiss.
                    RewardDialog dlg = new RewardDialog(activity);
                    dlg.setOnDismissListener(this::onDialogDismiss);
                    dlg.show(0);
                }
            }
        } else if (id == R.id.Ao) {
            if (!UserUtils.isFastClick()) {
                if (checkLogin()) {
                    ClipboardHelper.openUrl(activity,
                            "ddbox://mall/mall/vipReward?login=true");
                }
            }
        } else if (id == R.id.Hc) {
            if (!UserUtils.isFastClick()) {
                if (checkLogin()) {
                    // This entry and the next open the same deep link and differ only in the page
                    // parameter, 5 here and 0 below.
                    ClipboardHelper.openUrl(activity,
                            "ddBox://mall/mall/gameDeposit?page=5&login=true");
                }
            }
        } else if (id == R.id.Qb) {
            if (!UserUtils.isFastClick()) {
                if (checkLogin()) {
                    ClipboardHelper.openUrl(activity,
                            "ddBox://mall/mall/gameDeposit?page=0&login=true");
                }
            }
        } else if (id == R.id.A1) {
            if (!UserUtils.isFastClick() && checkLogin()) {
                // Fast-click and login checks are combined in one condition, so a fast click skips
                // the login check entirely.
                startActivity(new Intent(activity, PropCardActivity.class));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling the binding and unregistering together mean no EventBus handler runs against the
        // released views.
        super.onDestroyView();
        binding = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Code 3 refreshes only the level icon. Code 4 reveals h and x,
     * using label as the text and count as a drawable resource id. Any other code rebuilds the
     * whole header through refreshUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadNameEvent(LabeledValue headName) {
        if (headName.code == 3) {
            updateLevelIcon();
        } else if (headName.code == 4) {
            binding.h.setVisibility(View.VISIBLE);
            binding.x.setVisibility(View.VISIBLE);
            binding.x.setTextValue(headName.label);
            ImageLoader.loadResource(binding.h, headName.count);
        } else {
            refreshUserInfo();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Routes by substring of openUrl, and the first match wins in the order gameVerification,
        // phoneVerification, gameTeenagers. Any other URL goes to ClipboardHelper.openTab, and a
        // null item or empty URL does nothing. Only the teenager path adds a fast-click guard.
        MeTabBean ben = tabAdapter.getItem(position);
        if (ben != null && !TextUtils.isEmpty(ben.openUrl)) {
            if (ben.openUrl.contains("gameVerification")) {// 游戏实名
                gotoGameVerification();
            } else if (ben.openUrl.contains("phoneVerification")) {// 绑定手机
                gotoPhoneVerification();
            } else if (ben.openUrl.contains("gameTeenagers")) {// 青少年模式
                if (!UserUtils.isFastClick()) {
                    if (checkLogin()) {
                        presenter.gotoTeenagers();
                    }
                }
            } else {
                ClipboardHelper.openTab(ben, activity);
            }
        }
    }

    @Override
    public void showRealNameDialog(UserRzInfoBen ben) {
        // Skipped while the fragment is hidden; the dialog receives ben.real, and its callback
        // reloads real-name state.
        if (!isHidden()) {
            new RealNameDialog(activity, true, true).show(ben.real,
                    this::onRealNameConfirm);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserSession ben) {
        // A login event rebuilds the header from the stored profile.
        refreshUserInfo();
    }
}
