/*
 * Binds one prop card row and colours it by the app's colour style. The card type fixed at
 * construction chooses the icon, the descriptions and whether the count is shown. Rows are
 * expected in the shape CardPresenter builds: types 2, 4 and 5 carry cardName and cardNum, while
 * type 3 carries a ready-made cardTime and a cardRate.
 */
package com.selrivel.mwbox.ui.user.card;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.card.PagCardBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;

public class PropCardAdapter extends BaseQuickAdapter<PagCardBean, BaseViewHolder> {

    /**
     * Set once per adapter, so every item is drawn with this type whatever its own fields hold.
     */
    public int cardType; // 2=挑战卡，3=时间卡，4=组队卡，5=独享卡

    public PropCardAdapter(int cardType) {
        super(R.layout.q4);
        this.cardType = cardType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PagCardBean item) {
        // The ln view is hidden on every row, whatever the theme or type.
        helper.setVisibility(R.id.ln, false);

        RefreshView tiv1 = helper.getView(R.id.Dl);
        RefreshView tiv2 = helper.getView(R.id.tn);
        RefreshView tiv3 = helper.getView(R.id.sn);
        RefreshView tiv4 = helper.getView(R.id.Sl);
        RefreshView tiv5 = helper.getView(R.id.En);
        // 主题色
        if (App.getConfig().getColorStyle() == 1) {
            // Colour style 1 selects this palette and any other value selects the second one. Both
            // branches set the same row background and the same five views, so no view keeps the
            // other palette's colour.
            helper.itemView.setBackgroundResource(R.drawable.U0);
            tiv1.setTextColorRes(R.color.J3);
            tiv2.setTextColorRes(R.color.J3);
            tiv3.setTextColorRes(R.color.O1);
            tiv4.setTextColorRes(R.color.J3);
            tiv5.setBackgroundResource(R.drawable.t0);
            tiv5.setTextColorRes(R.color.e);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.Z0);
            tiv1.setTextColorRes(R.color.e);
            tiv2.setTextColorRes(R.color.e);
            tiv3.setTextColorRes(R.color.K1);
            tiv4.setTextColorRes(R.color.e);
            tiv5.setBackgroundResource(R.drawable.s0);
            tiv5.setTextColorRes(R.color.J3);
        }

        // 标题
        tiv1.setTextValue(item.cardName);

        // A cardType outside 2 to 5 gets only theme and title; icon, descriptions and count
        // visibility are left as they are.
        switch (cardType) {
            case 2: {
                // 挑战卡
                ImageLoader.loadResource(helper.getView(R.id.g9), R.drawable.O1);
                tiv2.setTextValue("可用于挑战赛");
                tiv3.setTextValue("剩余数量：");
                tiv4.setVisibility(View.VISIBLE);
                tiv4.setTextValue(item.cardNum);
                break;
            }
            case 3: {
                // 时间卡
                ImageLoader.loadResource(helper.getView(R.id.g9), R.drawable.M1);
                // cardRate is concatenated unchanged, so a rate of 5 reads 充值金额额外多赠5%. The count
                // view is hidden because this row shows the expiry text in tiv3 instead.
                tiv2.setTextValue("充值金额额外多赠" + item.cardRate + "%");
                tiv3.setTextValue(item.cardTime);
                tiv4.setVisibility(View.GONE);
                break;
            }
            case 4: {
                // 组队卡
                ImageLoader.loadResource(helper.getView(R.id.g9), R.drawable.N1);
                tiv2.setTextValue("可用于创建组队房间");
                tiv3.setTextValue("剩余数量：");
                tiv4.setVisibility(View.VISIBLE);
                tiv4.setTextValue(item.cardNum);
                break;
            }
            case 5: {
                // 独享卡
                ImageLoader.loadResource(helper.getView(R.id.g9), R.drawable.L1);
                tiv2.setTextValue("清退房间内围观用户");
                tiv3.setTextValue("剩余数量：");
                tiv4.setVisibility(View.VISIBLE);
                tiv4.setTextValue(item.cardNum);
                break;
            }
        }
    }
}
