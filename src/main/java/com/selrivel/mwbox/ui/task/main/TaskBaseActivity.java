/*
 * Builds the task screen's views and holds the state its subclass fills in: the binding, one
 * adapter per list, the sign gift data and its countdown. initViews wires the sign grid, the three
 * tab pages in the order daily, weekly, VIP, the color theme and every click listener. It routes
 * these to hook methods that do nothing here and are overridden by TaskActivity. A java.util.Timer
 * ticks once a second on its own thread, passes the time to signGift and posts to a main-thread
 * Handler. That handler redraws the countdown and ends it when the gift reports stopped.
 * stopCountdown clears both the timer and signGift, and onDestroy calls it before dropping the
 * binding.
 */
package com.selrivel.mwbox.ui.task.main;

import app.dialog.gift.SignGiftDialog;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvp.BasePresenter;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.databinding.ActivityMainTaskBinding;
import com.selrivel.mwbox.ui.vip.VipAdapter;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.dialog.seat.RuleDialog;

import utils.ActivityUtils;
import utils.ImageLoader;
import utils.UserUtils;

public abstract class TaskBaseActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * Created in inflateView and set to null in onDestroy.
     */
    public ActivityMainTaskBinding binding;
    public TaskSignAdapter signAdapter;
    public TaskAdapter taskAdapter;
    public TaskWeekAdapter weekAdapter;
    public VipAdapter vipAdapter;
    /**
     * Shared by the Timer thread, the handler and the subclass. Null means there is no countdown
     * to draw.
     */
    public SignGiftBean signGift;
    public SignGiftDialog signGiftDialog;
    /**
     * Non-null only while a countdown runs; startCountdown checks it to avoid starting a second
     * timer.
     */
    public Timer countdownTimer;
    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread, so
     * handleMessage may touch views. The signGift check drops ticks queued after it was cleared.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (signGift != null) updateCountdown();
        }
    };

    @Override
    public View inflateView() {
        binding = ActivityMainTaskBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, binding.viewStatusBar);
        binding.tvCardReceive.setEnabled(false);

        findViewById(R.id.D1).setOnClickListener(v -> onRuleClick(v));
        // 签到日期
        RecyclerView recyclerSign = findViewById(R.id.bh);
        // Sign days are laid out in three columns.
        recyclerSign.setLayoutManager(new GridLayoutManager(this, 3));
        signAdapter = new TaskSignAdapter();
        recyclerSign.setAdapter(signAdapter);
        signAdapter.initFooterView(this);
        // 今日任务／每周任务／vip任务
        ArrayList<View> views = new ArrayList<>();
        List<TitleBean> datas = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // 今日任务
        RecyclerView recyclerTask = (RecyclerView) inflater.inflate(R.layout.b5, null);
        recyclerTask.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new TaskAdapter(false);
        recyclerTask.setAdapter(taskAdapter);
        taskAdapter.setOnItemChildClickListener((adapter, view, position) -> onTaskItemChildClick(adapter, view, position));
        // 每周任务
        RecyclerView recyclerWeek = (RecyclerView) inflater.inflate(R.layout.b5, null);
        recyclerWeek.setLayoutManager(new LinearLayoutManager(this));
        weekAdapter = new TaskWeekAdapter(false);
        recyclerWeek.setAdapter(weekAdapter);
        weekAdapter.setOnItemChildClickListener((adapter, view, position) -> onWeekItemChildClick(adapter, view, position));
        // vip任务
        RecyclerView recyclerVip = (RecyclerView) inflater.inflate(R.layout.b5, null);
        recyclerVip.setLayoutManager(new LinearLayoutManager(this));
        vipAdapter = new VipAdapter(false);
        recyclerVip.setAdapter(vipAdapter);
        vipAdapter.setOnItemChildClickListener((adapter, view, position) -> onVipItemChildClick(adapter, view, position));
        MyViewPager viewPager = findViewById(R.id.Oo);
        views.add(recyclerTask);
        views.add(recyclerWeek);
        views.add(recyclerVip);
        // Title ids "0" to "2" follow the same order as the pages.
        datas.add(new TitleBean("0", getString(R.string.Ra)));
        datas.add(new TitleBean("1", getString(R.string.fb)));
        datas.add(new TitleBean("2", getString(R.string.eb)));
        // Color style 1 selects one complete set of drawables and colors; any other value selects
        // the second set.
        if (App.getConfig().getColorStyle() == 1) {
            ImageLoader.loadResource(binding.ivHeader, R.drawable.qg);
            ImageLoader.loadResource(binding.ivBanner, R.drawable.e);
            binding.tvTaskTitle.setTextColorRes(R.color.J3);
            binding.tvTaskProgress.setTextColorRes(R.color.J3);
            binding.progressTask.setBackgroundResource(R.drawable.Wa);
            binding.progressTask.setProgressDrawable(getCompatDrawable(R.drawable.Ua));
            binding.layoutSign.setBackgroundResource(R.drawable.cc);
            binding.tvSignTitle.setTextColorRes(R.color.J3);
            binding.tvSignDays.setTextColorRes(R.color.J3);
            binding.layoutSignGift.setBackgroundResource(R.drawable.t3);
            binding.tvSignGiftTitle.setTextColorRes(R.color.x);
            binding.layoutCard.setBackgroundResource(R.drawable.oc);
            binding.tvCardTitle.setTextColorRes(R.color.J3);
            binding.tvCardTime.setTextColorRes(R.color.j2);
            binding.tvCardTip.setTextColorRes(R.color.J3);
            binding.tvCardAmount.setTextColorRes(R.color.J3);
            binding.tvCardProgress.setTextColorRes(R.color.J3);
            binding.layoutTask.setBackgroundResource(R.drawable.hf);
            binding.tabLayout.setTabColors(getResColor(R.color.E3), getResColor(R.color.J3), getResColor(R.color.j2));
            binding.layoutTab.setBackgroundResource(R.drawable.Dc);
        } else {
            ImageLoader.loadResource(binding.ivHeader, R.drawable.pg);
            ImageLoader.loadResource(binding.ivBanner, R.drawable.d);
            binding.tvTaskTitle.setTextColorRes(R.color.e);
            binding.tvTaskProgress.setTextColorRes(R.color.e);
            binding.progressTask.setBackgroundResource(R.drawable.o0);
            binding.progressTask.setProgressDrawable(getCompatDrawable(R.drawable.Sa));
            binding.layoutSign.setBackgroundResource(R.drawable.lc);
            binding.tvSignTitle.setTextColorRes(R.color.e);
            binding.tvSignDays.setTextColorRes(R.color.e);
            binding.layoutSignGift.setBackgroundResource(R.drawable.W);
            binding.tvSignGiftTitle.setTextColorRes(R.color.J3);
            binding.layoutCard.setBackgroundResource(R.drawable.Cc);
            binding.tvCardTitle.setTextColorRes(R.color.e);
            binding.tvCardTime.setTextColorRes(R.color.d2);
            binding.tvCardTip.setTextColorRes(R.color.e);
            binding.tvCardAmount.setTextColorRes(R.color.e);
            binding.tvCardProgress.setTextColorRes(R.color.e);
            binding.layoutTask.setBackgroundResource(R.drawable.jf);
            binding.tabLayout.setTabColors(getResColor(R.color.P2), getResColor(R.color.e), getResColor(R.color.j1));
            binding.layoutTab.setBackgroundResource(R.drawable.Ec);
        }
        binding.tabLayout.setViewPager(viewPager, datas, views);
        binding.tabLayout.setOnTabSelectListener(this::onTabSelected);
        // With game type 0 off, the tabs become INVISIBLE, which keeps their space, and swiping is
        // switched off.
        if (App.getConfig().isGameTypeOpen(0)) {
            binding.tabLayout.setVisibility(View.VISIBLE);
            viewPager.setCanScroll(true);
        } else {
            binding.tabLayout.setVisibility(View.INVISIBLE);
            viewPager.setCanScroll(false);
        }
        // 签到 领取
        binding.tvSign.setOnClickListener(this::signClick);
        // 签到礼金
        binding.layoutSignGift.setOnClickListener(this::signClickSignGift);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        findViewById(R.id.o8).setOnClickListener(v -> onCloseClick(v));
        // Starts the sign row in its disabled signed look until the subclass receives sign info.
        updateSignButton(true, true);
    }

    /**
     * This and the empty methods below are default hooks. TaskActivity overrides them, and
     * initViews wires listeners to them.
     */
    public void onTabSelected(int position) {
    }

    private void onRuleClick(View v) {
        if (UserUtils.isFastClick()) return;
        new RuleDialog(this).show();
    }


    public void requestSign() {
    }

    /**
     * Created once on first use and reused afterwards; onPause and onDestroy touch it only when it
     * exists.
     */
    public SignGiftDialog getSignGiftDialog() {
        if (signGiftDialog == null) {
            signGiftDialog = new SignGiftDialog(this);
        }
        return signGiftDialog;
    }

    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    public void onTaskItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onVipItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onWeekItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }


    public void updateSignButton(boolean isError, boolean canSign) {
    }


    public void signClick(View v) {
    }

    public void signClickSignGift(View v) {
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Runs on the main thread from handleMessage and copies the hour, minute and second strings to
     * the views and to an open dialog. Any exception, such as one from a null binding, is printed
     * and that tick is skipped.
     */
    public final void updateCountdown() {
        try {
            binding.tvGiftHour.setTextValue(signGift.mHH);
            binding.tvGiftMinute.setTextValue(signGift.mMM);
            binding.tvGiftSecond.setTextValue(signGift.mSS);
            if (signGiftDialog != null && signGiftDialog.isShowing()) {
                signGiftDialog.updateGift(signGift);
            }
            // Once the gift reports stopped, the timer is stopped, which also sets signGift to
            // null, the signed label is shown and the dialog is closed.
            if (signGift.isStop()) {
                // 签到领取礼券/计时 --> 立即签到
                stopCountdown();
                updateSignButton(true, true);
                if (signGiftDialog != null && signGiftDialog.isShowing()) {
                    signGiftDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void startCountdown() {
        // synchronized plus the null check keeps a single timer even if this is called twice, and
        // nothing starts without a gift.
        if (countdownTimer != null || signGift == null)
            return;
        countdownTimer = new Timer();
        // Delay 0 and period 1000 ms: the first tick runs at once, then one runs every second on
        // the Timer's own thread.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 获得现在时间
                if (signGift == null || handler == null) {
                    stopCountdown();
                    return;
                }
                try {
                    // signGift receives the current time here, off the main thread. View updates
                    // go through the handler.
                    signGift.setEndTime(System.currentTimeMillis());
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, 1000);
    }


    public void stopCountdown() {
        try {
            // signGift is cleared only when a timer existed, so calling this with no timer running
            // leaves a stored gift in place.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
                signGift = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is stopped before binding is cleared, and the dialog gets its own
        // onDestroy.
        stopCountdown();
        binding = null;
        if (signGiftDialog != null) {
            signGiftDialog.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the dialog is closed on pause; the countdown keeps ticking.
        if (signGiftDialog != null && signGiftDialog.isShowing()) {
            signGiftDialog.dismiss();
        }
    }
}
