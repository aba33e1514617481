/*
 * Hosts the tabbed main screen and implements the view callbacks that the presenter drives.
 * initViews stops early if the app version is missing. Otherwise it subscribes to EventBus,
 * applies the base theme, adds the tab fragments, and then either reports first-launch statistics
 * or checks for an update. Tab taps lead to switchTab directly, while new intents and EventBus
 * page events go through navigateToPage, which checks a tab button. onResume refreshes whichever
 * managers already exist and asks the presenter for fresh data. onDestroy unregisters and drops
 * the static fragment references.
 */
package com.selrivel.mwbox.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import app.game.DeviceLitDialog;
import app.message.IntPair;
import app.message.RestartAppEvent;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.base.UpdateAppBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.community.main.CommunityFragment;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.ui.rank.main.RankFragment;
import com.selrivel.mwbox.ui.task.main.TaskFragment;
import com.selrivel.mwbox.ui.user.main.UserFragment;

import manager.ChannelManager;
import manager.UserManager;
import manager.VoiceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.ActivityUtils;
import utils.ClipboardHelper;
import utils.SpUtils;
import utils.UserUtils;

public class MainActivity extends MainBaseActivity<MainPresenterImpl> implements MainContract.MainView,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Opens a fixed in-app link only when the fast-click guard lets the tap through and checkLogin
     * returns true.
     */
    private void onWelfareClick(View view) {
        if (UserUtils.isFastClick()) {
            return;
        }
        if (!checkLogin()) {
            return;
        }

        ClipboardHelper.openUrl(this, "ddbox://mall/mall/welfareGuanNew?login=true");
    }

    @Override
    public void showDeviceMac(DeviceLitBean bean) {
        // The presenter passes null when the response has no gameMac, so that case shows no
        // dialog.
        if (null != bean) {
            new DeviceLitDialog(this).showDevice(bean, true);
        }
    }

    @Override
    public void onAppUpdateResult(UpdateAppBean result) {
        // A failed update request arrives here as null, which needsUpdate rejects, so no dialog
        // appears.
        if (presenter.needsUpdate(result)) {
            showUpdateDialog(result);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new MainPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * 社区红点
     *
     * @param needRedDot false不需要红点
     */
    @Override
    public void setCommunityRedDot(boolean needRedDot) {
        binding.rbCommunity.setNeedRedDot(needRedDot);
    }

    @Override
    public void initViews() {
        if (TextUtils.isEmpty(App.getConfig().appVersion)) {
            // restartApp ends the process, so the return only skips setup that would never finish.
            restartApp();
            return;
        }
        // Unregistering first keeps a repeated initViews from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        ActivityUtils.addActivity(this);
        // The base initViews themes the tab bar and sets the tab labels before the fragments are
        // added and the tab listener is attached.
        super.initViews();
        binding.ivWelfare.setOnClickListener(this::onWelfareClick);
        setupFragments(getSupportFragmentManager());
        binding.rgTab.setOnCheckedChangeListener(this);
        // The flag is false only until this branch stores true, so the first run reports
        // statistics and every later run checks for updates instead.
        if (!SpUtils.getBoolean("novice_kye_login", false)) {
            SpUtils.putBoolean("novice_kye_login", true);
            presenter.reportStatistics();
        } else {
            // 检查更新
            presenter.checkAppUpdate();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switchTab(checkedId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseSdks();
        // Clearing the static fragment references keeps them from outliving this activity.
        GameMainFragment.instance = null;
        RankFragment.instance = null;
        TaskFragment.provider.setInstance(null);
        CommunityFragment.instance = null;
        CCNestFragment.instance = null;
        UserFragment.instance = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // A missing extra yields -1, which navigateToPage ignores.
            int page_id = intent.getIntExtra("page", -1);
            int smPage_id = intent.getIntExtra("smPage", -1);
            navigateToPage(page_id, smPage_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEvent(IntPair event) {
        // Events can arrive before inflateView has set binding. minValue is used as the page id
        // and maxValue as the sub-page id.
        if (binding != null) {
            navigateToPage(event.minValue, event.maxValue);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRestartAppEvent(RestartAppEvent event) {
        restartApp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each manager is touched only when its static instance already exists, so resuming
        // creates none of them.
        if (UserManager.instance != null) {
            UserManager.getInstance().reconnect();
            UserManager.getInstance().refreshData();
        }

        if (ChannelManager.instance != null) {
            ChannelManager.getInstance().refresh();
        }

        if (owt.conference.ConferenceManager.instance != null) {
            owt.conference.ConferenceManager.getInstance().leave();
        }

        if (VoiceManager.instance != null) {
            VoiceManager.getInstance().resume();
        }

        // 获取社区标记
        presenter.getCommunityFlag();

        // The device query runs only for users whose game is bound.
        if (UserManager.instance != null && UserManager.getInstance().isGameBound()) {
            presenter.checkGameMac();
        }
    }

}
