/*
 * Binds each weekly-ranking entry: a rank marker by position, an optional head-wear overlay, the
 * user picture, name and praise count. Text colors follow the app color style. Child clicks on the
 * picture view go to the listener the fragment sets, onPraiseChildClick.
 */
package com.selrivel.mwbox.ui.community.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.community.PraiseBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;

public class WeekPraiseAdapter extends BaseQuickAdapter<PraiseBean, BaseViewHolder> {

    public WeekPraiseAdapter() {
        super(R.layout.K2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PraiseBean item) {
        int adapterPosition = helper.getAdapterPosition();
        AppCompatImageView iv_index_bg = helper.getView(R.id.H9);
        RefreshView tv_index = helper.getView(R.id.xm);
        AppCompatImageView iv_bg = helper.getView(R.id.ym);
        RefreshView tv_name = helper.getView(R.id.Dl);
        RefreshView tv_num = helper.getView(R.id.lm);

        // Only the text colors differ between styles; both branches load the same drawable.
        if (App.getConfig().getColorStyle() == 1) {
            tv_name.setTextColorRes(R.color.n2);
            tv_num.setTextColorRes(R.color.n2);
            ImageLoader.loadResource(((ImageView) helper.getView(R.id.C9)), R.drawable.A2);
        } else {
            tv_name.setTextColorRes(R.color.e);
            tv_num.setTextColorRes(R.color.e);
            ImageLoader.loadResource(((ImageView) helper.getView(R.id.C9)), R.drawable.A2);
        }

        // Positions 0 to 2 get a badge image instead of a number. Each branch clears the image it
        // does not use, because a recycled holder keeps whatever was bound last.
        if (adapterPosition == 0) {
            iv_bg.setImageResource(0);
            tv_index.setVisibility(View.INVISIBLE);
            iv_index_bg.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(iv_index_bg, R.drawable.Ae);
        } else if (adapterPosition == 1) {
            iv_bg.setImageResource(0);
            tv_index.setVisibility(View.INVISIBLE);
            iv_index_bg.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(iv_index_bg, R.drawable.Be);
        } else if (adapterPosition == 2) {
            iv_bg.setImageResource(0);
            tv_index.setVisibility(View.INVISIBLE);
            iv_index_bg.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(iv_index_bg, R.drawable.Ce);
        } else {
            ImageLoader.loadResource(iv_bg, R.drawable.Ja);
            tv_index.setVisibility(View.VISIBLE);
            iv_index_bg.setVisibility(View.INVISIBLE);
            iv_index_bg.setImageResource(0);
            // The rank text is one-based, e.g. position 3 shows 4.
            tv_index.setTextValue(String.valueOf(adapterPosition + 1));
        }

        CircleImageView iv_head = helper.getView(R.id.f2);
        // mHeadWear is loaded as a drawable resource; 0 hides the overlay but keeps its space,
        // since INVISIBLE is used.
        if (item.mHeadWear == 0) {
            iv_head.setVisibility(View.INVISIBLE);
        } else {
            iv_head.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(iv_head, item.mHeadWear);
        }

        // The same drawable is passed for both fallback arguments of the picture load.
        ImageLoader.loadUrl((ImageView) helper.getView(R.id.Z1),
                item.userPic, R.drawable.Oh, R.drawable.Oh);

        tv_name.setTextValue(item.nickName);
        tv_num.setTextValue(item.praiseNum);

        // Registers the picture view for child clicks, which onPraiseChildClick handles as a
        // report.
        helper.addOnClickListener(R.id.Z1);
    }

}
