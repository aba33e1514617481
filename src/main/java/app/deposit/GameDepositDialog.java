/*
 * Shows a deposit dialog with three tabs: two deposit-package grids (types 5 and 4) and a
 * score-exchange page (type 6). It opens through onScoreTabClicked, onVipTabClicked or
 * reloadCurrentTab, which call presenter.loadDeposits. onDepositsLoaded then shows the dialog,
 * which builds the tabs in onCreate on its first show, and starts the pay-channel and
 * VIP-then-score requests. Switching tabs reloads the selected type's list, tapping a package
 * opens GamePlayDialog with the stored channels, and the exchange page submits an amount checked
 * against the loaded score. tabLayout stays null until onCreate, and several methods use that to
 * detect the first show.
 */
package app.deposit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.game.GameDepositBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.pay.PayChannelBean;
import com.selrivel.mwbox.dialog.deposit.GamePlayDialog;
import com.selrivel.mwbox.ui.deposit.GameDepositNewAdapter;
import com.selrivel.mwbox.widget.MyEditText;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLayout;

import ef.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import app.dialog.tip.ScoreExchanger;

import utils.NumberUtils;
import utils.UserUtils;

public class GameDepositDialog extends BaseDialog<DepositPresenter> implements DepositContract.DepositView,
        View.OnClickListener, OnTabSelectListener {

    /**
     * Fixed at construction; it picks the theme, the layouts and the grid shapes.
     */
    public boolean isLandscape;
    public SlidingPageBeanLayout tabLayout;
    public RefreshView gameScoreView;
    public RefreshView depositInfoView;
    public MyEditText amountEdit;
    /**
     * Pending tab type to select. 0 means none; the click entry points set 4 or 6. onCreate and
     * the delayed apply methods read it when they run.
     */
    public int tabType = 0;
    /**
     * Reference value for the exchange check in onClick. It starts at "0", is written only by
     * showScore, and is not reset by onDepositsLoaded.
     */
    public String scoreText = "0";

    public String sourceTag;

    /**
     * Null until showPayChannels runs while the dialog is showing; passed as-is to GamePlayDialog.
     */
    public List<PayChannelBean> payChannels;
    /**
     * adapterType5 and adapterType4 are created in onCreate; showDeposits routes type 5 and type 4
     * lists to them.
     */
    public GameDepositNewAdapter adapterType5;
    public GameDepositNewAdapter adapterType4;
    public GameDepositNewAdapter adapterType1;
    public GameDepositNewAdapter adapterType2;
    public String channelCode;

    public GameDepositDialog(@NonNull BaseActivity context, boolean isLandscape,
                             String sourceTag, String channelCode) {
        // The theme depends on orientation, like every layout choice below.
        super(context, isLandscape ? R.style.u : R.style.E);
        this.sourceTag = sourceTag;
        this.channelCode = channelCode;
        this.isLandscape = isLandscape;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(isLandscape ? R.layout.y0 : R.layout.x0);
        Window window = getWindow();
        //此处可以设置dialog显示的位置
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width, content height, centred. This is applied before the tabs are built.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        tabLayout = findViewById(R.id.p3);
        ArrayList<View> viewPagerViews = new ArrayList<View>();
        List<TitleBean> titleBeans = new ArrayList<TitleBean>();
        LayoutInflater mInflater = LayoutInflater.from(activity);
        // The page order is 5, 4, then the exchange page, matching titleBeans and tabIndex.
        // Reordering here also requires changing tabIndex.
        RecyclerView recyclerViewType5 = createRecyclerView(mInflater, 5);
        adapterType5 = createAdapter(recyclerViewType5, 5);
        titleBeans.add(new TitleBean(5, getResString(R.string.g2)));
        RecyclerView recyclerViewType4 = createRecyclerView(mInflater, 4);
        adapterType4 = createAdapter(recyclerViewType4, 4);
        titleBeans.add(new TitleBean(4, getResString(R.string.c2)));
        // Type 6 has a title but no adapter; its page is the exchange form from createTabPage.
        titleBeans.add(new TitleBean(6, getResString(R.string.C2)));
        viewPagerViews.add(recyclerViewType5);
        viewPagerViews.add(recyclerViewType4);
        viewPagerViews.add(createTabPage(mInflater));
        MyViewPager viewPager = findViewById(R.id.Mo);
        tabLayout.setViewPager(viewPager, titleBeans, viewPagerViews);
        // Selects a tab requested before the first show. For example, onScoreTabClicked sets 6, so
        // index 2 is chosen. This is skipped when tabType is 0 or the layout has no tab of that
        // type.
        if (tabType != 0
                && tabLayout.findTabType(tabType) == tabType) {
            tabLayout.setCurrentTab(tabIndex(tabType));
        }
        // The limit of 4 is higher than the 3 pages, so the pager never drops a page when
        // switching.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setOnTabSelectListener(this);
        findViewById(R.id.B8).setOnClickListener(this);
    }

    /**
     * Builds the exchange page and keeps the score, info and amount views that showScore,
     * onDepositsLoaded and onClick use. Its xj button closes the dialog and its Ck button submits
     * the exchange.
     */
    private View createTabPage(LayoutInflater mInflater) {
        View rootView =
                mInflater.inflate(isLandscape ? R.layout.y3 : R.layout.x3, null);
        gameScoreView = rootView.findViewById(R.id.Qm);
        depositInfoView = rootView.findViewById(R.id.tn);
        amountEdit = rootView.findViewById(R.id.k5);
        rootView.findViewById(R.id.xj).setOnClickListener(this);
        rootView.findViewById(R.id.Ck).setOnClickListener(this);
        return rootView;
    }

    public final RecyclerView createRecyclerView(LayoutInflater mInflater, int type) {
        RecyclerView rv;
        if (isLandscape) {
            // Type 4 gets its own layout in each orientation; every other type shares the second
            // one.
            rv = (RecyclerView) mInflater.inflate(type == 4 ? R.layout.Z2 : R.layout.b3, null);
        } else {
            rv = (RecyclerView) mInflater.inflate(type == 4 ? R.layout.a3 : R.layout.c3, null);
        }
        return rv;
    }

    public final GameDepositNewAdapter createAdapter(RecyclerView rv, int type) {
        GameDepositNewAdapter adapter;
        if (isLandscape) {
            // Only the portrait adapter receives the activity.
            adapter = new GameDepositNewAdapter(type);
        } else {
            adapter = new GameDepositNewAdapter(activity, type);
        }
        if (isLandscape) {
            // Landscape uses vertical grids with 2 columns for type 4 and 3 for other types.
            // Portrait uses horizontal grids with 2 rows.
            rv.setLayoutManager(new GridLayoutManager(activity, type == 4 ? 2 : 3));
        } else {
            rv.setLayoutManager(new GridLayoutManager(activity, 2,
                    GridLayoutManager.HORIZONTAL, false));
        }
        rv.setAdapter(adapter);
        // Both grids route taps to onDepositItemClick, which reads the tapped adapter's
        // depositType.
        adapter.setOnItemClickListener(this::onDepositItemClick);
        return adapter;
    }

    @Override
    public void showPayChannels(List<PayChannelBean> list) {
        // Results arriving after dismiss are dropped, so payChannels keeps its earlier value.
        if (isShowing()) {
            payChannels = list;
        }
    }

    @Override
    public void showScore(String coinName, GameScoreCoinBean bean) {
        // Same guard as showPayChannels. coinName is the VIP bean's rankConvert passed through
        // getVipInfo.
        if (isShowing()) {
            gameScoreView.setTextValue(bean.gameScore);
            // When NumberUtils.canDivide accepts the pair, scoreText becomes
            // NumberUtils.divide(gameScore, coinName, 0), and that value is prefilled in the
            // amount field and shown with coinName + ":1". Otherwise scoreText, the field and the
            // info text fall back to "0".
            if (NumberUtils.canDivide(bean.gameScore, coinName)) {
                scoreText = NumberUtils.divide(bean.gameScore, coinName, 0);
                amountEdit.setInputText(scoreText);
                if (isLandscape) {
                    depositInfoView.setStyledText(R.color.b3, scoreText,
                            R.color.b3, coinName + ":1", R.string.b5);
                } else {
                    depositInfoView.setStyledText(R.color.b3, scoreText,
                            R.color.b3, coinName + ":1", R.string.U4);
                }
            } else {
                scoreText = "0";
                amountEdit.setInputText("0");
                if (isLandscape) {
                    depositInfoView.setStyledText(R.color.b3, "0",
                            R.color.b3, coinName + ":1", R.string.b5);
                } else {
                    depositInfoView.setStyledText(R.color.b3, "0",
                            R.color.b3, coinName + ":1", R.string.U4);
                }
            }
        }
    }

    @Override
    public void onTabSelect(int tabPosition) {
        if (isShowing()) {
            // The layout's current type is sent. Selecting the exchange tab passes 6, for which
            // getGameDepositList sends no request.
            presenter.getGameDepositList(getTabType());
        }
    }


    @Override
    public void showDeposits(int type, List<GameDepositBean> list) {
        // Routes by type to the matching grid; for example, a type 4 list replaces adapterType4's
        // data.
        if (type == 5) {
            adapterType5.notifyDataChanged(true, list);
        } else if (type == 4) {
            adapterType4.notifyDataChanged(true, list);
        } else if (type == 1) {

        } else if (type == 2) {

        } else if (type == 3) {
        }
    }

    @Override
    public void onExchangeSuccess(String score) {
        // Passes the submitted amount to ScoreExchanger before closing this dialog.
        new ScoreExchanger(activity).showResult(score);
        dismiss();
    }

    /**
     * Before onCreate there is no layout, so 5 (the first tab) is used. After that, the selected
     * tab's type is returned.
     */
    private int getTabType() {
        if (tabLayout == null) {
            return 5;
        } else {
            return tabLayout.getCurrentTypeNum();
        }
    }

    @Override
    public void initPresenter() {
        // Created here and attached with this dialog as its view, so DepositPresenter's callbacks
        // land in this class.
        presenter = new DepositPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDepositsLoaded(int type, List<GameDepositBean> list) {
        // show() must come first. On the first show it runs onCreate, which creates the adapters
        // and score views that the following lines use.
        show();
        showDeposits(type, list);
        // Resets the score and info text before the new score arrives. scoreText keeps its last
        // value until showScore writes it.
        gameScoreView.setTextValue("0");
        depositInfoView.setTextValue("");
        // Channels and VIP info are requested on every load, so their results refresh payChannels
        // and the score.
        presenter.loadPayChannels();
        presenter.getVipInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // B8 from the dialog layout and xj from the exchange page both close the dialog.
            case R.id.B8:
            case R.id.xj:
                dismiss();
                break;
            case R.id.Ck:
                String amount = amountEdit.getTextString();
                if (!TextUtils.isEmpty(amount) &&
                        !TextUtils.isEmpty(scoreText) &&
                        NumberUtils.toDouble(amount, 0) > 0 &&
                        NumberUtils.isLessOrEqual(amount, scoreText)) {
                    presenter.exchangeScore(amount);
                } else {
                    showToast(getResString(R.string.g5));
                }
                break;
        }
    }

    public void openPlayDialog(GameDepositBean bean, int depositType) {
        if (payChannels != null) {
            hideLoading();
        }
        // GamePlayDialog receives the inverse of isLandscape, the tapped adapter's type, both
        // constructor tags and the bean's amount fields. payChannels can still be null here.
        new GamePlayDialog(activity,
                !isLandscape, depositType,
                sourceTag, channelCode).showPay(
                payChannels, bean.amount,
                bean.amountShow, bean.crystal, bean.amountScore,
                bean.id, bean.amountType);
    }

    /**
     * Before the first show, loads type 4 to open the dialog. Afterwards, if the exchange tab (type 6)
     * is already current or missing, it clears the pending tab and reloads the current type. Otherwise it
     * shows the dialog and selects the tab 70 ms later through the tab layout's handler.
     */
    public void onScoreTabClicked() {
        tabType = 6;
        if (tabLayout == null) {
            presenter.loadDeposits(4);
        } else {
            if (tabLayout.getCurrentTypeNum() == tabType
                    || tabLayout.findTabType(tabType) != tabType) {
                // Clears the pending tab. getTabType reads the layout's current type, not this
                // field.
                tabType = 0;
                presenter.loadDeposits(getTabType());
            } else {
                show();
                // applyTabSelection reads tabType when it runs 70 ms later, not at posting time.
                tabLayout.postDelayed(this::applyTabSelection, 70);
            }
        }
    }

    public final void applyTabSelection() {
        // With tabType 6, tabIndex gives 2, the exchange page.
        tabLayout.setCurrentTab(tabIndex(tabType));
    }

    /**
     * Before the first show, loads type 4, and onCreate then selects tab 4 from tabType. Later
     * opens refresh the channels and score and select tab 4 after 70 ms.
     */
    public void onVipTabClicked() {
        tabType = 4;
        if (tabLayout == null) {
            presenter.loadDeposits(tabType);
        } else {
            presenter.loadPayChannels();
            presenter.getVipInfo();
            show();
            // tabType is 4 here, so the delayed call selects index 1 unless tabType changes first.
            tabLayout.postDelayed(this::applyVipTabSelection, 70);
        }
    }

    public final void applyVipTabSelection() {
        tabLayout.setCurrentTab(tabIndex(tabType));
    }

    /** Index of the tab of this type, in the order onCreate adds them: 5, 4, 6. */
    private int tabIndex(int type) {
        // For example, 5 gives 0, 4 gives 1, and 6 or any other type gives 2.
        return type == 5 ? 0 : type == 4 ? 1 : 2;
    }

    /**
     * Clears any pending tab and reloads the current tab's type, or 5 before the first show.
     * onDepositsLoaded then shows the dialog.
     */
    public void reloadCurrentTab() {
        tabType = 0;
        presenter.loadDeposits(getTabType());
    }

    public void onDepositItemClick(BaseQuickAdapter adapter, View view, int position) {
        GameDepositNewAdapter depositAdapter = (GameDepositNewAdapter) adapter;
        if (depositAdapter == null) {
            return;
        }
        // Returns early when UserUtils.isFastClick reports true, before the item is read.
        if (UserUtils.isFastClick()) {
            return;
        }
        GameDepositBean bean = depositAdapter.getItem(position);
        if (bean == null) {
            return;
        }
        // An item with a nonempty imageHideUrl opens the play dialog only when limitFlag is true;
        // otherwise a string-resource toast is shown. An item without imageHideUrl always opens
        // it.
        if (!TextUtils.isEmpty(bean.imageHideUrl)) {
            if (!bean.limitFlag) {
                showToast(getResString(R.string.W4));
            } else {
                openPlayDialog(bean, depositAdapter.depositType);
            }
        } else {
            openPlayDialog(bean, depositAdapter.depositType);
        }
    }
}
