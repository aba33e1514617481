/*
 * Lists the user's prop cards by kind. Checking a tab maps its id to a card type. showType then
 * swaps in that type's adapter, creating it and asking the presenter for page 1 on first use.
 * onCardsLoaded fills the adapter and records the next page in nextPages, where 0 or no entry
 * means no further page is known. Load more is enabled only when that stored value is above 1.
 * Each type keeps its own adapter and paging state, so switching tabs keeps the lists already
 * loaded.
 */
package com.selrivel.mwbox.ui.user.card;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.card.PagCardBean;
import com.selrivel.mwbox.widget.FixRefreshLayout;

import java.util.List;

import utils.ActivityUtils;

/**
 * The user's prop cards, one tab per kind (2 challenge, 3 time, 4 team, 5 exclusive), loaded page
 * by page: pull to reload the kind shown, scroll on for its next page.
 */
public class PropCardActivity extends BaseActivity<CardPresenter> implements CardContract.CardView, OnRefreshLoadMoreListener {
    /**
     * TAB_IDS and CARD_TYPES are parallel: the tab at index i shows the type at index i, so both
     * arrays must keep the same length and order.
     */
    private static final int[] TAB_IDS = {R.id.card_tab_challenge, R.id.card_tab_time, R.id.card_tab_team, R.id.card_tab_exclusive};
    private static final int[] CARD_TYPES = {2, 3, 4, 5};

    public RecyclerView cardList;
    public FixRefreshLayout refreshLayout;
    /** One adapter per card type, as each shows one kind. */
    public final SparseArray<PropCardAdapter> adapters = new SparseArray<>();
    /** The next page to ask for, per card type. */
    public final SparseIntArray nextPages = new SparseIntArray();
    /**
     * Starts at 2 to match the first tab, which initViews checks.
     */
    public int cardType = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prop_card;
    }

    @Override
    public void initPresenter() {
        presenter = new CardPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, findViewById(R.id.card_title_bar));
        // Tapping this view closes the screen.
        findViewById(R.id.o8).setOnClickListener(v -> finish());
        cardList = findViewById(R.id.card_list);
        cardList.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.card_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        RadioGroup tabs = findViewById(R.id.card_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            for (int index = 0; index < TAB_IDS.length; index++) {
                if (TAB_IDS[index] == checkedId) {
                    showType(CARD_TYPES[index]);
                }
            }
        });
        // Checking the first tab fires the listener above, which loads the first type. That only
        // works because the list and refresh layout are already set up.
        tabs.check(TAB_IDS[0]);
    }

    /** Shows the list of this card type, loading its first page the first time. */
    private void showType(int type) {
        cardType = type;
        PropCardAdapter adapter = adapters.get(type);
        if (adapter == null) {
            adapter = new PropCardAdapter(type);
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.Z4, null));
            adapters.put(type, adapter);
            // Only the first show of a type loads; later switches reuse the adapter and its rows.
            presenter.loadCards(type, 1);
        }
        cardList.setAdapter(adapter);
        // SparseIntArray gives 0 for a type with no answer yet, so load more stays off until a
        // full page arrives.
        refreshLayout.setEnableLoadMore(nextPages.get(type) > 1);
    }

    @Override
    public void onCardsLoaded(int type, int page, List<PagCardBean> cards) {
        PropCardAdapter adapter = adapters.get(type);
        // An answer for a type with no adapter is dropped.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataChanged(page == 1, cards);
        // a full page of 10 means there may be more
        boolean more = cards != null && cards.size() >= 10;
        // 10 cards on page 2 store 3; 7 cards store 0, which turns load more off.
        nextPages.put(type, more ? page + 1 : 0);
        // An answer for another tab only updates that type's paging state, not the footer of the
        // list on screen.
        if (type == cardType) {
            refreshLayout.setEnableLoadMore(more);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Reloads page 1 of the shown type. The header closes at once, without waiting for the
        // answer.
        presenter.loadCards(cardType, 1);
        layout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // With no next page known, no request is made, but the footer is still closed.
        if (nextPages.get(cardType) > 1) {
            presenter.loadCards(cardType, nextPages.get(cardType));
        }
        layout.finishLoadMore();
    }
}
