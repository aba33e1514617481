/*
 * Screen that shows game deposit offers on three pages (a type 5 grid, a type 4 grid and a type 6
 * score-exchange page), a card-receive list and a reward-ad lottery block, all fed by
 * DepositPresenter through the DepositContract.View2 callbacks below. initViews builds the pages
 * and applies one of two color palettes. onResume and pull-to-refresh then reload everything,
 * while a tab switch reloads only the data for the selected type. Tapping an offer opens a
 * GamePlayDialog with the cached pay channels, and the lottery block runs reward ad, then
 * presenter.obtainNum, then getLotteryNum. Header views are kept in fields that later callbacks
 * update, and onDestroy releases the timer, ads and dialog.
 */
package com.selrivel.mwbox.ui.deposit;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.pay.GameCardBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.databinding.ActivityDepositBinding;
import com.selrivel.mwbox.databinding.ItemGameDepositExchangeBinding;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.utils.ad.AdManager;
import com.selrivel.mwbox.utils.ad.BaseAd;
import com.selrivel.mwbox.widget.AdTimeTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tipdialog.TipDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.dialog.tip.ScoreExchanger;

import utils.ActivityUtils;
import utils.ImageLoader;
import utils.NumberUtils;
import utils.TimeFormatter;
import utils.UserUtils;

import ef.OnTabSelectListener;

import listener.OnTimerStopListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class DepositActivity extends BaseActivity<DepositPresenter> implements DepositContract.View2, View.OnClickListener,
        OnRefreshListener, OnTabSelectListener {

    public ActivityDepositBinding binding;
    public TipDialog loadingDialog;
    /**
     * initViews assigns only fifthDepositAdapter (built with type 5) and fourthDepositAdapter
     * (type 4); the number in each name matches the deposit type passed to createDepositAdapter.
     */
    public GameDepositNewAdapter firstDepositAdapter, secondDepositAdapter, fourthDepositAdapter, fifthDepositAdapter;
    public GameReceiveAdapter receiveAdapter;
    public ItemGameDepositExchangeBinding exchangeBinding;
    /**
     * Coin amount from the latest lottery response; it fills the claim dialog text and is sent to
     * presenter.obtainNum, and while it is empty the lottery tap does nothing.
     */
    public String coinNum;
    /**
     * Set by showPayChannels and handed unchanged to each GamePlayDialog; it stays null until the
     * first loadPayChannels callback.
     */
    public List<PayChannelBean> payChannels;
    /**
     * Set by bindLotteryViews, and each call overwrites them; in initViews only the type 5 header
     * calls it, so showLotteryNum drives that header.
     */
    public View lotteryContainer, countdownLayout, claimedIcon, claimButton;
    public RefreshView coinNumView, coinTimeView, statusView, secondTabView, firstTabView, thirdTabView;
    public AdTimeTextView countdownTimer;
    /**
     * Whole exchange units the current score allows, from showGameScore; an empty value makes
     * onClick reject every exchange attempt.
     */
    public String exchangeAmount = "";


    @Override
    public View inflateView() {
        // Stored before initViews runs because initViews and every callback read it; onDestroy
        // clears it, and the timer listener checks it for null.
        binding = ActivityDepositBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        // Must be attached before onResume, which issues presenter requests straight away.
        presenter = new DepositPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, binding.f);
        binding.h.setLayoutManager(new LinearLayoutManager(this));
        receiveAdapter = new GameReceiveAdapter();
        binding.h.setAdapter(receiveAdapter);
        // Stays hidden until showCardInfo receives a non-empty list.
        binding.b.setVisibility(View.GONE);
        //初始页面数据
        ArrayList<View> views = new ArrayList<>();
        List<TitleBean> titles = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Titles and views are built in matching order: type 5 grid, type 4 grid, then the type 6
        // exchange page, which has no adapter.
        RecyclerView recyclerView1 = (RecyclerView) inflater.inflate(R.layout.X2, null);
        fifthDepositAdapter = createDepositAdapter(inflater, recyclerView1, 5);
        titles.add(new TitleBean(5, getString(R.string.g2)));

        RecyclerView recyclerView0 = (RecyclerView) inflater.inflate(R.layout.Y2, null);
        fourthDepositAdapter = createDepositAdapter(inflater, recyclerView0, 4);
        titles.add(new TitleBean(4, getString(R.string.c2)));

        // Type 6 has no deposit list, so refreshData skips getGameDepositList on this tab.
        titles.add(new TitleBean(6, getString(R.string.C2)));
        views.add(recyclerView1);
        views.add(recyclerView0);
        // createExchangeView has to run here, before the palette branch below, because that branch
        // dereferences exchangeBinding.
        views.add(createExchangeView(inflater));

        // Color style 1 takes the else branch and any other value takes this one; styleRefreshTab
        // and updateReceiveButton make the same split.
        if (App.getConfig().getColorStyle() != 1) {
            binding.f.setBackgroundResource(R.drawable.rg);
            ImageLoader.loadResource(binding.e, R.drawable.d);
            binding.k.setTextColorRes(R.color.e);
            binding.o.setBackgroundResource(R.drawable.z0);
            binding.n.setTextColorRes(R.color.e);
            binding.m.setBackgroundResource(R.drawable.z0);
            binding.l.setTextColorRes(R.color.e);
            binding.b.setBackgroundResource(R.drawable.mb);
            binding.j.setBackgroundResource(R.drawable.ng);
            binding.g.setBackgroundResource(R.drawable.mb);
            binding.g.setTextColorRes(R.color.P2);
            binding.c.setBackgroundResource(R.drawable.cf);
            binding.c.setTabColors(getResColor(R.color.P2), getResColor(R.color.e), getResColor(R.color.d2));
            binding.d.setBackgroundColor(getResColor(R.color.C));
            binding.p.setBackgroundResource(R.drawable.Me);

            exchangeBinding.e.setBackgroundResource(R.drawable.Me);
            exchangeBinding.h.setTextColorRes(R.color.K1);
            exchangeBinding.g.setTextColorRes(R.color.e);
            exchangeBinding.i.setTextColorRes(R.color.K1);
            exchangeBinding.c.setBackgroundResource(R.drawable.sb);
            exchangeBinding.j.setTextColorRes(R.color.P);
            exchangeBinding.b.setTextColorRes(R.color.P2);
            exchangeBinding.f.setBackgroundResource(R.drawable.W);
            exchangeBinding.f.setTextColorRes(R.color.J3);
        } else {
            binding.f.setBackgroundResource(R.drawable.qg);
            ImageLoader.loadResource(binding.e, R.drawable.e);
            binding.k.setTextColorRes(R.color.J3);
            binding.o.setBackgroundResource(R.drawable.w0);
            binding.n.setTextColorRes(R.color.J3);
            binding.m.setBackgroundResource(R.drawable.w0);
            binding.l.setTextColorRes(R.color.J3);
            binding.b.setBackgroundResource(R.drawable.bb);
            binding.j.setBackgroundResource(R.drawable.bg);
            binding.g.setBackgroundResource(R.drawable.bb);
            binding.g.setTextColorRes(R.color.b3);
            binding.c.setBackgroundResource(R.drawable.Xe);
            binding.c.setTabColors(getResColor(R.color.Z2), getResColor(R.color.J3), getResColor(R.color.j2));
            binding.d.setBackgroundColor(getResColor(R.color.Z));
            binding.p.setBackgroundResource(R.drawable.Ke);

            exchangeBinding.e.setBackgroundResource(R.drawable.Ke);
            exchangeBinding.h.setTextColorRes(R.color.O1);
            exchangeBinding.g.setTextColorRes(R.color.J3);
            exchangeBinding.i.setTextColorRes(R.color.O1);
            exchangeBinding.c.setBackgroundResource(R.drawable.ib);
            exchangeBinding.j.setTextColorRes(R.color.P);
            exchangeBinding.b.setTextColorRes(R.color.b3);
            exchangeBinding.f.setBackgroundResource(R.drawable.kb);
            exchangeBinding.f.setTextColorRes(R.color.P);
        }
        binding.c.setViewPager(binding.p, titles, views);
        binding.e.setOnClickListener(this);
        binding.j.setOnClickListener(this);
        binding.i.setOnRefreshListener(this);
        // Worked cases: page 1 selects tab 1 (type 4), page 2 selects tab 2, page 3 selects min(2,
        // 2) = 2, and page 5 selects min(4, 2) = 2; 0 or values outside 1..5 keep the default tab.
        int page = getIntent().getIntExtra("page", 0);
        if (page > 0 && page <= 5) {
            // 页码 3 及以上对应的标签下标少 1，超出标签数的落在最后一个标签（积分兑换）
            if (page >= 3) {
                binding.c.setCurrentTab(Math.min(page - 1, titles.size() - 1));
            } else {
                binding.c.setCurrentTab(page);
            }
        }
        // The listener is set after the initial tab is chosen, so that setCurrentTab cannot call
        // refreshData; the first load comes from onResume instead.
        binding.c.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int position) {
        // A tab switch skips the VIP, card and pay-channel requests and reloads only the
        // type-specific data.
        refreshData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on first show, so the initial data load happens here rather than in
        // initViews.
        refreshData(true);
    }

    /**
     * loadVip true adds the three account-wide requests. The type-specific part always runs: the
     * deposit list for any type except 6, plus the lottery count on type 5. For example, on the
     * exchange tab (6) with loadVip false, nothing is requested.
     */
    private void refreshData(boolean loadVip) {
        if (loadVip) {
            presenter.getVipInfo();
            presenter.getCardInfo();
            presenter.loadPayChannels();
        }
        int currentType = getCurrentType();
        if (currentType != 6) {
            presenter.getGameDepositList(currentType);
        }
        if (currentType == 5) {
            presenter.getLotteryNum();
        }
    }

    /**
     * Kept in a field because showGameScore, the palette branch and onClick all read it later; its
     * f view sends clicks to this activity.
     */
    public final View createExchangeView(LayoutInflater inflater) {
        exchangeBinding = ItemGameDepositExchangeBinding.inflate(inflater);
        exchangeBinding.f.setOnClickListener(this);
        return exchangeBinding.getRoot();
    }


    /**
     * Type 4 gets a 2-column grid with a single h3 header. Type 5 gets a 3-column grid with the
     * bonus/lottery header followed by h3. Any other type gets a 3-column grid with the
     * bonus/lottery header plus a d3 header, whose D7 view is stored per type for bindTabHeader.
     */
    public final GameDepositNewAdapter createDepositAdapter(LayoutInflater inflater, RecyclerView recyclerView, int type) {
        GameDepositNewAdapter depositAdapter = new GameDepositNewAdapter(type);
        if (type == 4) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(depositAdapter);
            depositAdapter.addHeaderView(inflater.inflate(R.layout.h3, null));
        } else if (type == 5) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(depositAdapter);
            View headerView = inflater.inflate(R.layout.g3, null);
            // bindLotteryViews overwrites the shared lottery fields, so when several headers are
            // built only the last one stays wired to showLotteryNum.
            bindBonusText(headerView.findViewById(R.id.kp), headerView.findViewById(R.id.jp));
            bindLotteryViews(headerView);
            depositAdapter.addHeaderView(headerView);
            depositAdapter.addHeaderView(inflater.inflate(R.layout.h3, null));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(depositAdapter);
            View headerView = inflater.inflate(R.layout.g3, null);
            bindBonusText(headerView.findViewById(R.id.kp), headerView.findViewById(R.id.jp));
            bindLotteryViews(headerView);
            depositAdapter.addHeaderView(headerView);
            View tabView = inflater.inflate(R.layout.d3, null);
            View tabButtonLeft = tabView.findViewById(R.id.E7);
            View tabButtonRight = tabView.findViewById(R.id.F7);
            // Types 1 to 3 each keep their own D7 view so that showGameDepositList can set that
            // tab's description.
            if (type == 1) {
                firstTabView = tabView.findViewById(R.id.D7);
                styleRefreshTab(firstTabView, tabButtonLeft, tabButtonRight);
            } else if (type == 2) {
                secondTabView = tabView.findViewById(R.id.D7);
                styleRefreshTab(secondTabView, tabButtonLeft, tabButtonRight);
            } else if (type == 3) {
                thirdTabView = tabView.findViewById(R.id.D7);
                styleRefreshTab(thirdTabView, tabButtonLeft, tabButtonRight);
            }
            depositAdapter.addHeaderView(tabView);
        }
        // All adapters share one handler; it reads depositType back from the adapter to know which
        // offer type was tapped.
        depositAdapter.setOnItemClickListener(
                this::onDepositItemClick);
        return depositAdapter;
    }

    @Override
    public void showGameScore(String score, GameScoreCoinBean scoreCoinBean) {
        binding.l.setTextValue(scoreCoinBean.gameCoin);
        binding.n.setTextValue(scoreCoinBean.gameScore);
        exchangeBinding.g.setTextValue(scoreCoinBean.gameScore);
        if (NumberUtils.isGreaterOrEqual(scoreCoinBean.gameScore, score)) {
            exchangeAmount = NumberUtils.divide(scoreCoinBean.gameScore, score, 0);
            exchangeBinding.i.setStyledText(R.color.k3, exchangeAmount, R.color.J3, score + ":1", R.string.b5);
            exchangeBinding.b.setInputText(exchangeAmount);
        } else {
            // Clearing the amount makes onClick refuse exchanges until the next score update.
            exchangeAmount = "";
            exchangeBinding.i.setStyledText(R.color.k3, "0", R.color.J3, score + ":1",
                    R.string.b5);
            exchangeBinding.b.setInputText(exchangeAmount);
        }
    }

    @Override
    public void showGameDepositList(int type, List<GameDepositBean> list) {
        // For types 1 to 3, the header text comes from the first item, and a null or empty list
        // hides it. Type 3 updates only that header. Type 6 and unknown types fall through with no
        // effect.
        if (type == 1) {
            firstDepositAdapter.notifyDataChanged(true, list);
            bindTabHeader(firstTabView, list != null && list.size() > 0 ? list.get(0) : null);
        } else if (type == 2) {
            secondDepositAdapter.notifyDataChanged(true, list);
            bindTabHeader(secondTabView, list != null && list.size() > 0 ? list.get(0) : null);
        } else if (type == 3) {
            bindTabHeader(thirdTabView, list != null && list.size() > 0 ? list.get(0) : null);
        } else if (type == 4) {
            fourthDepositAdapter.notifyDataChanged(true, list);
        } else if (type == 5) {
            fifthDepositAdapter.notifyDataChanged(true, list);
        }
    }

    @Override
    public void showPayChannels(List<PayChannelBean> data) {
        payChannels = data;
    }

    @Override
    public void onExchangeSuccess(String exchangeNum) {
        // Dismissing the result dialog triggers showInterstitialAd through onAdDismissed.
        ScoreExchanger exchanger = new ScoreExchanger(this);
        exchanger.setOnDismissListener(dialog -> onAdDismissed(dialog));
        exchanger.showResult(exchangeNum);
        presenter.getVipInfo();
    }

    /**
     * The dialog is created once and reused, and its button leads to onRewardAdClick. The
     * isShowing check stops repeated taps from stacking showTip calls. The text is formatted with
     * the current coinNum each time.
     */
    public final void showClaimDialog() {
        if (loadingDialog == null) {
            loadingDialog = new TipDialog(this, view -> onRewardAdClick(view));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showTip(String.format(getString(R.string.b), coinNum));
        }
    }

    public final void onRewardAdClick(View v) {
        if (UserUtils.isFastClick(200L)) {
            return;
        }
        showRewardAd();
    }

    public final void onAdDismissed(DialogInterface dialog) {
        showInterstitialAd();
    }

    /**
     * An offer with an imageHideUrl is locked unless limitFlag is true; a locked offer shows the
     * W4 toast instead of the pay dialog. GameDepositNewAdapter.convert uses the same rule to pick
     * the image, so the picture and the tap result agree.
     */
    public void onDepositItemClick(BaseQuickAdapter adapter, View view, int position) {
        GameDepositNewAdapter depositAdapter = (GameDepositNewAdapter) adapter;
        if (depositAdapter == null || UserUtils.isFastClick()) {
            return;
        }
        // getItem may return null, and the next check ends the tap in that case.
        GameDepositBean depositItem = depositAdapter.getItem(position);
        if(depositItem == null){
            return;
        }
        if (TextUtils.isEmpty(depositItem.imageHideUrl)) {
            openGamePlayDialog(depositItem, depositAdapter.depositType);
        } else {
            if (!depositItem.limitFlag) {
                showToast(getString(R.string.W4));
            } else {
                openGamePlayDialog(depositItem, depositAdapter.depositType);
            }
        }
    }

    public void openGamePlayDialog(GameDepositBean gameDepositBean, int depositType) {
        // Loading is hidden only once channels are cached; with null channels the dialog still
        // opens and receives null.
        if (payChannels != null) {
            hideLoading();
        }
        new GamePlayDialog(this, true, depositType, "").showPay(payChannels, gameDepositBean.amount, gameDepositBean.amountShow, gameDepositBean.crystal, gameDepositBean.amountScore, gameDepositBean.id, gameDepositBean.amountType);
    }

    @Override
    public void onObtainNumSuccess() {
        // Reloads the count after a claim so that showLotteryNum moves the block to its next
        // state.
        presenter.getLotteryNum();
    }

    @Override
    public void onReceiveSuccess() {
        updateReceiveButton(0);
        // The list is updated locally, with no new card request.
        receiveAdapter.markReceivedCards();
    }

    @Override
    public void showCardInfo(int receiveState, List<GameCardBean> list) {
        // A null or empty list hides the whole card area; otherwise the button state and list are
        // refreshed together.
        if (list == null || list.size() == 0) {
            binding.b.setVisibility(View.GONE);
        } else {
            binding.b.setVisibility(View.VISIBLE);
            updateReceiveButton(receiveState);
            receiveAdapter.notifyDataChanged(true, list);
        }
    }

    @Override
    public void showLotteryNum(LotteryNumBean bean) {
        // The block is shown only when a bean arrived and a reward ad is available. It then takes
        // one of three states. If receiveFlag is set, it is claimable: enabled, with the claim
        // button shown and the timer stopped. If coinTime has reached maxCoinTime, it is finished
        // and disabled. Otherwise it shows a countdown.
        if (bean != null && AdManager.getInstance().isRewardAvailable()) {
            if (lotteryContainer != null) {
                this.coinNum = bean.coinNum;
                lotteryContainer.setVisibility(View.VISIBLE);
                coinNumView.setTextValue(String.format("%s电玩币", coinNum));
                coinTimeView.setTextValue(String.format("今日%s/%s", bean.coinTime, bean.maxCoinTime));
                if (bean.receiveFlag) {
                    lotteryContainer.setEnabled(true);
                    claimedIcon.setVisibility(View.VISIBLE);
                    claimButton.setVisibility(View.VISIBLE);
                    countdownLayout.setVisibility(View.GONE);
                    countdownTimer.stopTimer();
                    claimedIcon.setBackgroundResource(R.drawable.l0);
                    statusView.setTextValue("");
                } else {
                    // Example: coinTime "3" and maxCoinTime "3" give finished; unparsable values
                    // both become 0, and 0 >= 0 also counts as finished.
                    if (NumberUtils.parseInt(bean.coinTime, 0) >= NumberUtils.parseInt(bean.maxCoinTime, 0)) {
                        lotteryContainer.setEnabled(false);
                        claimedIcon.setVisibility(View.VISIBLE);
                        claimButton.setVisibility(View.GONE);
                        countdownLayout.setVisibility(View.GONE);
                        countdownTimer.stopTimer();
                        claimedIcon.setBackgroundResource(R.drawable.m0);
                        statusView.setTextValue("");
                    } else {
                        lotteryContainer.setEnabled(false);
                        claimedIcon.setVisibility(View.GONE);
                        countdownLayout.setVisibility(View.VISIBLE);
                        countdownTimer.stopTimer();
                        // Both times use the same pattern and are passed as end and start to the
                        // timer, whose stop listener in bindLotteryViews requests the count again.
                        long nowTime = TimeFormatter.parseTime(bean.nowTime, "yyyy-MM-dd HH:mm:ss");
                        long endTime = TimeFormatter.parseTime(bean.endTime, "yyyy-MM-dd HH:mm:ss");
                        countdownTimer.startTimer(endTime, nowTime);
                    }
                }
            }
        } else {
            if (lotteryContainer != null) {
                lotteryContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * State 0 disables the button with label J; 1 enables it with label xe; any other value
     * enables it with label I. The text color depends on whether the color style is 1.
     */
    public final void updateReceiveButton(int state) {
        if (state == 0) {
            binding.j.setEnabled(false);
            binding.j.setTextValue(this.getString(R.string.J));
            binding.j.setTextColorRes(App.getConfig().getColorStyle() == 1 ? R.color.k1 : R.color.t1);
        } else {
            binding.j.setEnabled(true);
            binding.j.setTextValue(state == 1 ? this.getString(R.string.xe) : this.getString(R.string.I));
            binding.j.setTextColorRes(App.getConfig().getColorStyle() == 1 ? R.color.P : R.color.J3);
        }
    }

    /**
     * The claim dialog is closed before loading, and both callbacks hide the loading indicator.
     * Only a SUCCESS update calls obtainNum, using coinNum as read at callback time. An ERROR
     * state change, or any non-SUCCESS update, shows the m9 toast.
     */
    public final void showRewardAd() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showLoading();
        AdManager.getInstance().loadRewardAd(false, this, new BaseAd.AdListener() {
            @Override
            public void onStateChanged(BaseAd ad, BaseAd.AD_STATE state) {
                hideLoading();
                if (BaseAd.AD_STATE.ERROR == state) {
                    showToastRes(R.string.m9);
                }
            }

            @Override
            public void onStateUpdated(BaseAd ad, BaseAd.AD_STATE state) {
                hideLoading();
                if (BaseAd.AD_STATE.SUCCESS == state) {
                    presenter.obtainNum(coinNum);
                } else {
                    showToastRes(R.string.m9);
                }
            }
        });
    }

    public final void showInterstitialAd() {
        // Skips the load entirely when no full-screen ad is available.
        if (!AdManager.getInstance().isFullScreenAvailable()) {
            return;
        }
        AdManager.getInstance().loadFullScreenAd(false, this, new BaseAd.AdListener() {
            @Override
            public void onStateChanged(BaseAd ad, BaseAd.AD_STATE state) {
                // 本页面不需要做什么处理
            }

            @Override
            public void onStateUpdated(BaseAd ad, BaseAd.AD_STATE state) {
                // 本页面不需要做什么处理
            }
        });
    }

    @Override
    public void onClick(View v) {
        // An exchange must be non-empty, positive and not above exchangeAmount, and an empty
        // exchangeAmount rejects every attempt. For example, with exchangeAmount 3, input 4 shows
        // the g5 toast and input 2 calls exchangeScore("2").
        int i = v.getId();
        if (i == R.id.wk) {
            String score = exchangeBinding.b.getTextString();
            if (TextUtils.isEmpty(score) || TextUtils.isEmpty(exchangeAmount) || NumberUtils.toDouble(score, 0) <= 0 || !NumberUtils.isLessOrEqual(score, exchangeAmount)) {
                showToast(getString(R.string.g5));
                return;
            }
            presenter.exchangeScore(score);
        } else if (i == R.id.o8) {
            finish();
        } else if (i == R.id.Fm) {
            presenter.getReceive();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData(true);
        // finishRefresh is called right after the requests are issued, not when their results
        // arrive.
        binding.i.finishRefresh();
    }

    public final int getCurrentType() {
        return binding.c.getCurrentTypeNum();
    }

    public final void bindBonusText(View layContainer, RefreshView textView) {
        // Hidden when the bonus text or percent is empty or the percent is "0". The first span
        // starts at 2 to skip the two leading characters 限时. Example: bonusText "AB" and percent
        // "10" give 限时AB 可额外获赠10%电玩币; the first span covers 2 to 4, and the second covers the
        // detail part at the end of the text.
        if (TextUtils.isEmpty(App.getConfig().bonusText) || TextUtils.isEmpty(App.getConfig().bonusPercent) || TextUtils.equals("0", App.getConfig().bonusPercent)) {
            layContainer.setVisibility(View.GONE);
            return;
        }
        layContainer.setVisibility(View.VISIBLE);
        String detail = String.format(" 可额外获赠%s电玩币",
                App.getConfig().bonusPercent + "%");
        String text = String.format("限时%s%s", App.getConfig().bonusText, detail);
        textView.setSpanColors(2, App.getConfig().bonusText.length() + 2, getResColor(R.color.b3), text.length() - detail.length(),
                text.length(), getResColor(R.color.b3), text);
    }

    public final void bindTabHeader(RefreshView textView, GameDepositBean data) {
        // Types without a stored tab view pass null and stop here.
        if (textView == null) {
            return;
        }
        if (data != null && !TextUtils.isEmpty(data.tabTypeDesc)) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextValue(data.tabTypeDesc);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public final void bindLotteryViews(View headerView) {
        lotteryContainer = headerView.findViewById(R.id.hp);
        coinNumView = headerView.findViewById(R.id.Zo);
        coinTimeView = headerView.findViewById(R.id.bp);
        claimedIcon = headerView.findViewById(R.id.cp);
        claimButton = headerView.findViewById(R.id.dp);
        statusView = headerView.findViewById(R.id.gp);
        countdownLayout = headerView.findViewById(R.id.fp);
        countdownTimer = headerView.findViewById(R.id.ep);
        // When the countdown ends, a new lottery count is requested; the binding null check stops
        // this after onDestroy.
        countdownTimer.setStopTimerListener(new OnTimerStopListener() {
            @Override
            public void onTimerStop() {
                if (binding != null) {
                    presenter.getLotteryNum();
                }
            }
        });
        // Hidden until showLotteryNum finds a bean and an available reward ad.
        lotteryContainer.setVisibility(View.GONE);
        lotteryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserUtils.isFastClick(200L)) {
                    return;
                }
                // The tap does nothing until a lottery response has set coinNum.
                if (TextUtils.isEmpty(coinNum)) {
                    return;
                }
                showClaimDialog();
            }
        });
    }

    /**
     * Uses the same palette split as initViews, applied to a type 1 to 3 tab header and the two
     * views beside it.
     */
    public final void styleRefreshTab(RefreshView textView, View leftView, View rightView) {
        if (App.getConfig().getColorStyle() == 1) {
            textView.setBackgroundResource(R.drawable.ed);
            textView.setTextColorRes(R.color.Z2);
            leftView.setBackgroundResource(R.drawable.Aa);
            rightView.setBackgroundResource(R.drawable.Aa);
        } else {
            textView.setBackgroundResource(R.drawable.gd);
            textView.setTextColorRes(R.color.e);
            leftView.setBackgroundResource(R.drawable.Ba);
            rightView.setBackgroundResource(R.drawable.Ba);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is released and the bindings are nulled, and the timer callback checks binding
        // before calling the presenter; the dialog is destroyed and its field cleared.
        if (countdownTimer != null) {
            countdownTimer.release();
        }
        binding = null;
        exchangeBinding = null;
        AdManager.getInstance().release(false);
        if (loadingDialog != null) {
            loadingDialog.onDestroy();
            loadingDialog = null;
        }
    }

}
