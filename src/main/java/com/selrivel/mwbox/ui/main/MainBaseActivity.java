/*
 * Provides the shared shell of the main screen: it inflates the layout binding, themes the tab
 * bar, keeps the six tab fragments in one container, and handles page navigation, exit and
 * shutdown. Each fragment is added once and afterwards only shown or hidden, so switching tabs
 * never rebuilds them. Config tab 0 decides the rank button: when enabled it shows the rank page
 * and the community tab is visible; when disabled it is labelled and routed as the task tab and
 * community is hidden. restartApp and a confirmed back press both release the SDK managers before
 * killing the process.
 */
package com.selrivel.mwbox.ui.main;

import app.dialog.callback.InviteListener;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.UpdateAppBean;
import com.selrivel.mwbox.databinding.ActivityMainBinding;
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment;
import com.selrivel.mwbox.ui.community.main.CommunityFragment;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.ui.launcher.LauncherActivity;
import com.selrivel.mwbox.ui.rank.main.RankFragment;
import com.selrivel.mwbox.ui.task.main.TaskFragment;
import com.selrivel.mwbox.ui.user.main.UserFragment;
import com.selrivel.mwbox.utils.ad.AdManager;

import manager.UserManager;
import manager.ConnectionManager;

import ezy.boost.update.c_2;

import storage.StorageManager;

import utils.AppInfoUtils;
import utils.ImageLoader;
import utils.UserUtils;

public abstract class MainBaseActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * 视图对象
     */
    public ActivityMainBinding binding;

    /**
     * 双击退出
     */
    public long lastBackPressTime = 0L;

    @Override
    public void showStartupPermission(int messageType) {
        // messageType is not passed on and both callbacks are empty, so the dialog always opens
        // with type 0 and nothing follows its result.
        showPermissionDialog(0, new InviteListener() {
            @Override
            public void onStatus(String type) {
            }

            @Override
            public void onDismissed() {
            }
        });
    }

    /***************************************************************************
     * 基础方法
     **************************************************************************/

    @Override
    public View inflateView() {
        // binding is set here and read by every other method, so they all assume inflateView has
        // already run.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Colour style 1 selects the themed background, a bar with no background, themed icons and
        // theme text colours; any other value gets the default set.
        int themeType = App.getConfig().getColorStyle();
        if (themeType == 1) {
            ImageLoader.loadResource(binding.ivBg, R.drawable.bg_main_theme);
            binding.rgTab.setBackgroundResource(0);
            binding.rbGame.setCompoundDrawables(null, getScaledDrawable(R.drawable.ic_tab_game_theme), null, null);
            binding.rbRank.setCompoundDrawables(null, getScaledDrawable(R.drawable.ic_tab_rank_theme), null, null);
            binding.rbCommunity.setCompoundDrawables(null, getScaledDrawable(R.drawable.ic_tab_community_theme), null, null);
            binding.rbChallenge.setCompoundDrawables(null, getScaledDrawable(R.drawable.ic_tab_challenge_theme), null, null);
            binding.rbUser.setCompoundDrawables(null, getScaledDrawable(R.drawable.ic_tab_user_theme), null, null);
            binding.rbGame.setTextColor(getResColorStateList(R.color.tab_text_theme));
            binding.rbRank.setTextColor(getResColorStateList(R.color.tab_text_theme));
            binding.rbCommunity.setTextColor(getResColorStateList(R.color.tab_text_theme));
            binding.rbChallenge.setTextColor(getResColorStateList(R.color.tab_text_theme));
            binding.rbUser.setTextColor(getResColorStateList(R.color.tab_text_theme));
        } else {
            ImageLoader.loadResource(binding.ivBg, R.drawable.bg_main);
            binding.rgTab.setBackgroundColor(getResColor(R.color.tab_bar_bg));
            binding.rbGame.setCompoundDrawables(null, getScaledDrawable(R.drawable.ic_tab_game), null, null);
            binding.rbRank.setCompoundDrawables(null, getScaledDrawable(R.drawable.ic_tab_rank), null, null);
            binding.rbCommunity.setCompoundDrawables(null, getScaledDrawable(R.drawable.ic_tab_community), null, null);
            binding.rbChallenge.setCompoundDrawables(null, getScaledDrawable(R.drawable.ic_tab_challenge), null, null);
            binding.rbUser.setCompoundDrawables(null, getScaledDrawable(R.drawable.ic_tab_user), null, null);
            binding.rbGame.setTextColor(getResColorStateList(R.color.tab_text));
            binding.rbRank.setTextColor(getResColorStateList(R.color.tab_text));
            binding.rbCommunity.setTextColor(getResColorStateList(R.color.tab_text));
            binding.rbChallenge.setTextColor(getResColorStateList(R.color.tab_text));
            binding.rbUser.setTextColor(getResColorStateList(R.color.tab_text));
        }
        // Runs in both branches so the rank label and community visibility always match the
        // current tab 0 setting.
        updateTabLabels();
    }

    /**
     * 设置fragments
     */
    public void setupFragments(FragmentManager fm) {
        // 初始化页面
        fm.beginTransaction()
                // 游戏
                .add(R.id.fl_container, GameMainFragment.getInstance())
                // 赛事
                .add(R.id.fl_container, RankFragment.getInstance())
                // 任务
                .add(R.id.fl_container, TaskFragment.provider.get())
                // 社区
                .add(R.id.fl_container, CommunityFragment.getInstance())
                // CC
                .add(R.id.fl_container, CCNestFragment.getInstance())
                // 我的
                .add(R.id.fl_container, UserFragment.getInstance())
                // 默认显示游戏页
                .show(GameMainFragment.getInstance())
                // CC
                .hide(CCNestFragment.getInstance())
                // 社区
                .hide(CommunityFragment.getInstance())
                // 赛事
                .hide(RankFragment.getInstance())
                // 任务
                .hide(TaskFragment.provider.get())
                // 我的
                .hide(UserFragment.getInstance())
                .commitNowAllowingStateLoss();
    }

    /**
     * 切换tab
     *
     * @param resId 资源id
     */
    public void switchTab(int resId) {
        // 判断是否登录
        if (resId == R.id.rb_challenge && !checkLogin()) {
            // Checking the game button fires onCheckedChanged again, so switchTab re-enters with
            // the game id and shows the game page instead of the challenge page.
            binding.rbGame.setChecked(true);
            return;
        }
        // 隐藏所有的 fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding all six first leaves exactly one page visible after the commit, or none when the
        // chosen button is hidden or the id matches no branch.
        transaction.hide(GameMainFragment.getInstance());
        transaction.hide(RankFragment.getInstance());
        transaction.hide(TaskFragment.provider.get());
        transaction.hide(CommunityFragment.getInstance());
        transaction.hide(CCNestFragment.getInstance());
        transaction.hide(UserFragment.getInstance());

        // 展示选中的 fragment
        if (resId == R.id.rb_game) {
            transaction.show(GameMainFragment.getInstance());
        } else if (resId == R.id.rb_rank) {
            if (binding.rbRank.getVisibility() == View.VISIBLE) {
                // With tab 0 disabled the rank button shows the task fragment, matching the task
                // label set by updateTabLabels.
                if (App.getConfig().isTabEnabled(0)) {
                    transaction.show(RankFragment.getInstance());
                } else {
                    transaction.show(TaskFragment.provider.get());
                }
            }
        } else if (resId == R.id.rb_community) {
            if (binding.rbCommunity.getVisibility() == View.VISIBLE) {
                transaction.show(CommunityFragment.getInstance());
            }
        } else if (resId == R.id.rb_challenge) {
            if (binding.rbChallenge.getVisibility() == View.VISIBLE) {
                transaction.show(CCNestFragment.getInstance());
            }
        } else if (resId == R.id.rb_user) {
            transaction.show(UserFragment.getInstance());
        }
        // Committing now, with state loss allowed, applies the change at once even when it is
        // called after the state has been saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 更新tab
     */
    public void updateTabLabels() {
        // When tab 0 is disabled, community is set to GONE, so the visibility checks in switchTab
        // and navigateToPage then skip that page.
        if (App.getConfig().isTabEnabled(0)) {
            binding.rbRank.setText(getString(R.string.tab_rank));
            binding.rbCommunity.setVisibility(View.VISIBLE);
        } else {
            binding.rbRank.setText(getString(R.string.tab_task));
            binding.rbCommunity.setVisibility(View.GONE);
        }
    }

    public Drawable getScaledDrawable(int resId) {
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its intrinsic size. A missing resource returns null and leaves that slot empty.
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        if (drawable != null) {
            // 设置图标边界为其原始尺寸
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public void restartApp() {
        // Clears the static fragment references, releases the SDK managers and clears storage,
        // then starts the launcher before the process is killed.
        GameMainFragment.instance = null;
        RankFragment.instance = null;
        TaskFragment.provider.setInstance(null);
        CommunityFragment.instance = null;
        // CC
        CCNestFragment.instance = null;
        UserFragment.instance = null;
        releaseSdks();
        StorageManager.getInstance().clear();
        startActivity(new Intent(this, LauncherActivity.class));
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 页面跳转
     */
    public void navigateToPage(int pageId, int subPageId) {
        // Negative ids, including the -1 default from onNewIntent, are ignored.
        if (pageId < 0) return;
        // Each case only checks a button, and the RadioGroup listener then calls switchTab. Id 1
        // and any other unlisted id fall to default and do nothing. For example, page 4 while the
        // rank button is hidden also does nothing.
        switch (pageId) {
            case 0: // 大厅
                if (!binding.rbGame.isChecked()) {
                    binding.rbGame.setChecked(true);
                }
                break;
            case 2: // 我的
                if (!binding.rbUser.isChecked()) {
                    binding.rbUser.setChecked(true);
                }
                break;
            case 3: // CC
                if (!binding.rbChallenge.isChecked() && binding.rbChallenge.getVisibility() == View.VISIBLE) {
                    if (checkLogin()) {
                        // The sub-page is chosen on the fragment before the button is checked. If
                        // checkLogin fails, neither happens.
                        final CCNestFragment fragment = CCNestFragment.getInstance();
                        fragment.selectPage(subPageId);
                        binding.rbChallenge.setChecked(true);
                    }
                }
                break;
            case 4: // 赛事
                if (!binding.rbRank.isChecked() && binding.rbRank.getVisibility() == View.VISIBLE) {
                    binding.rbRank.setChecked(true);
                }
                break;
            case 5: // 社区
                if (!binding.rbCommunity.isChecked() && binding.rbCommunity.getVisibility() == View.VISIBLE) {
                    binding.rbCommunity.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    public void loadBanner(String imageUrl) {
        // An empty or null URL hides the welfare image; otherwise the image is shown and loaded
        // from the URL with the welfare placeholder.
        if (TextUtils.isEmpty(imageUrl)) {
            binding.ivWelfare.setVisibility(View.GONE);
        } else {
            binding.ivWelfare.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(binding.ivWelfare, imageUrl, R.drawable.ic_welfare_placeholder,
                    R.drawable.ic_welfare_placeholder);
        }
    }

    public void refreshOnLogin() {
        // After login the tab labels are recomputed from config and the challenge fragment is
        // refreshed.
        updateTabLabels();
        // 刷新CC
        CCNestFragment.getInstance().refresh();
    }

    public void releaseSdks() {
        // 清除用户信息
        if (UserManager.instance != null) {
            UserManager.getInstance().logout();
        }
        // 断开连接
        if (ConnectionManager.instance != null) {
            ConnectionManager.getInstance().disconnect();
        }
    }

    public void showUpdateDialog(UpdateAppBean result) {
        // The update is marked as shown before the dialog is built.
        UserUtils.markUpdateShown(this);

        // An empty detail falls back to a string resource; otherwise each literal backslash-n pair
        // in the server text becomes a real line break.
        String versionDetail = TextUtils.isEmpty(result.versionDetail)
                ? getString(ezy.boost.update.b_2.d_2.g)
                : result.versionDetail.replace("\\n", "\n");
        // The version line joins two string resources with the current and the new version
        // numbers.
        String versionName = getString(ezy.boost.update.b_2.d_2.a) + App.getConfig().appVersion
                + getString(ezy.boost.update.b_2.d_2.d) + result.versionNum;
        // The second argument is true only when isUpdate is 1; the value 0 gives false.
        c_2.b().e(this, result.isUpdate.intValue() == 1, versionName, versionDetail,
                AppInfoUtils.getBuildChannel(), result.versionNum, result.url, result.packageMd5);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit the app. A press at 10000 ms shows the tip and records
        // that time. A second press at 11500 ms is 1500 ms later and exits, while one at 12500 ms
        // shows the tip again. Since the field starts at 0, the first press always shows the tip.
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            // 提示
            showToast(getString(R.string.exit_app_tip));
            // 记录时间
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // 释放
            releaseSdks();
            // 调用父类的方法
            super.onBackPressed();
            // 杀掉进程
            android.os.Process.killProcess(android.os.Process.myPid());
            // The process is killed after the normal back handling, so static state and
            // connections do not carry over to the next launch.
            System.exit(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad resources are released after the base teardown.
        AdManager.getInstance().release(true);
    }
}
