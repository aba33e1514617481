/*
 * Binds each GameRecordBean to a list row whose layout is fixed by the type given to the
 * constructor. convert fills the score, description and time views on every bind and colours the
 * score by direction. It then applies per-type extras, such as a coin or money view and a drawable
 * beside the score, plus one of two palettes picked from the app's colour style. setRecords stores
 * a value in state before handing the list to notifyDataChanged, and type 4 rows read that state
 * when bound; removeRecord drops one row by record id.
 */
package com.selrivel.mwbox.ui.user.record;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

public class GameRecordAdapter extends BaseQuickAdapter<GameRecordBean, BaseViewHolder> {

    /**
     * Picks the layout once in the constructor and the convert branch on every bind. Only 0 to 4
     * have branches, so any other value gets just the shared text and score colour.
     */
    public int type;
    /**
     * Written only by setRecords and read only by type 4 rows: 1 chooses drawable R6, anything
     * else e6.
     */
    public int state;

    public GameRecordAdapter(int type) {
        // Type 2 uses z3, type 0 uses v3, and every other type, including 1, 3 and 4, shares u3;
        // only the type 0 and type 2 branches look up om.
        super(type == 2 ? R.layout.z3 : type == 0 ? R.layout.v3 : R.layout.u3);
        this.type = type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GameRecordBean item) {
        // These four views are fetched for every type, so each of the three layouts must contain
        // gk, Dl, sn and Go.
        RefreshView tvScore = helper.getView(R.id.gk);
        RefreshView tvDesc = helper.getView(R.id.Dl);
        RefreshView tvTime = helper.getView(R.id.sn);
        View lineView = helper.getView(R.id.Go);

        tvScore.setTextValue(item.score);
        tvDesc.setTextValue(item.desc);
        tvTime.setTextValue(item.createTime);

        if (type == 0) {
            RefreshView tvCoins = helper.getView(R.id.om);
            // The coin view shows only for a non-empty value that is not exactly the string "0";
            // "0.0", for example, fails the equality test and stays visible.
            if (!TextUtils.isEmpty(item.consumeCoin) && !TextUtils.equals(item.consumeCoin, "0")) {
                tvCoins.setVisibility(View.VISIBLE);
                tvCoins.setTextValue(item.consumeCoin);
            } else {
                tvCoins.setVisibility(View.GONE);
            }
            // Colour style 1 takes one palette. Any other value falls to the else palette.
            if (App.getConfig().getColorStyle() == 1) {
                tvDesc.setTextColorRes(R.color.J3);
                tvTime.setTextColorRes(R.color.t1);
                lineView.setBackgroundColor(getMrColor(R.color.n0));
                tvCoins.setTextColorRes(R.color.J3);
            } else {
                tvDesc.setTextColorRes(R.color.e);
                tvTime.setTextColorRes(R.color.j1);
                lineView.setBackgroundColor(getMrColor(R.color.N));
                tvCoins.setTextColorRes(R.color.e);
            }
        } else if (type == 1) {
            tvScore.setDrawableRight(R.drawable.e6);
            if (App.getConfig().getColorStyle() == 1) {
                tvDesc.setTextColorRes(R.color.J3);
                tvTime.setTextColorRes(R.color.t1);
                lineView.setBackgroundColor(getMrColor(R.color.n0));
            } else {
                tvDesc.setTextColorRes(R.color.e);
                tvTime.setTextColorRes(R.color.j1);
                lineView.setBackgroundColor(getMrColor(R.color.N));
            }
        } else if (type == 2) {
            RefreshView tvMoney = helper.getView(R.id.om);
            tvMoney.setTextValue(item.amount);
            helper.addOnClickListener(R.id.jk);
            if (App.getConfig().getColorStyle() == 1) {
                tvDesc.setTextColorRes(R.color.J3);
                tvTime.setTextColorRes(R.color.t1);
                lineView.setBackgroundColor(getMrColor(R.color.n0));
                tvMoney.setTextColorRes(R.color.t1);
            } else {
                tvDesc.setTextColorRes(R.color.e);
                tvTime.setTextColorRes(R.color.j1);
                lineView.setBackgroundColor(getMrColor(R.color.N));
                tvMoney.setTextColorRes(R.color.j1);
            }
        } else if (type == 3) {
            tvScore.setDrawableRight(R.drawable.th);
            if (App.getConfig().getColorStyle() == 1) {
                tvDesc.setTextColorRes(R.color.J3);
                tvTime.setTextColorRes(R.color.t1);
                lineView.setBackgroundColor(getMrColor(R.color.n0));
            } else {
                tvDesc.setTextColorRes(R.color.e);
                tvTime.setTextColorRes(R.color.j1);
                lineView.setBackgroundColor(getMrColor(R.color.N));
            }
        } else if (type == 4) {
            // The state is adapter-wide, so every type 4 row gets the same drawable; any state
            // other than 1 falls back to e6, the drawable type 1 uses.
            if (state == 1) {
                tvScore.setDrawableRight(R.drawable.R6);
            } else {
                tvScore.setDrawableRight(R.drawable.e6);
            }
            if (App.getConfig().getColorStyle() == 1) {
                tvDesc.setTextColorRes(R.color.J3);
                tvTime.setTextColorRes(R.color.t1);
                lineView.setBackgroundColor(getMrColor(R.color.n0));
            } else {
                tvDesc.setTextColorRes(R.color.e);
                tvTime.setTextColorRes(R.color.j1);
                lineView.setBackgroundColor(getMrColor(R.color.N));
            }
        }
        // Runs after every type branch: direction 1 gets h3 and any other value gets x0, the same
        // split the presenter uses to put "-" or "+" before the score.
        if (item.direction == 1) {
            tvScore.setTextColorRes(R.color.h3);
        } else {
            tvScore.setTextColorRes(R.color.x0);
        }
    }

    public void removeRecord(String id) {
        // Returns at once on an empty list or empty id. The scan stops at the first match, so with
        // duplicate ids only the earliest row goes, and an unknown id changes nothing.
        if (getDataSize() <= 0 || TextUtils.isEmpty(id)) return;
        int removePosition = -1;
        for (int index = 0; index < getDataSize(); index++) {
            if (TextUtils.equals(id, getData().get(index).id)) {
                removePosition = index;
                break;
            }
        }
        if (removePosition != -1 && getDataSize() > removePosition) {
            getData().remove(removePosition);
            notifyItemRemoved(removePosition);
        }
    }

    /**
     * The page argument is stored as state before notifyDataChanged runs, so rows rebound by that
     * call see the new value; setRecords(1, true, list) makes type 4 rows use R6.
     */
    public void setRecords(int page, boolean isRefresh, List<GameRecordBean> allList) {
        this.state = page;
        this.notifyDataChanged(isRefresh, allList);
    }
}
