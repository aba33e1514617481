/*
 * Binds one leaderboard row per ChallengeRankBean into a recycled row layout. It picks one of two
 * colour palettes from the app config's colour style and marks the first three positions with a
 * rank icon. The rank number comes from the adapter position, not from the bean, so the order of
 * the list the caller supplies is the ranking that is shown. The rankType given at construction
 * only selects the score icon. A title block is shown or hidden on every row depending on whether
 * the app instance reports a special package.
 */
package com.selrivel.mwbox.ui.rank.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.ChallengeRankBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;

public class RankAdapter extends BaseQuickAdapter<ChallengeRankBean, BaseViewHolder> {

    /**
     * Fixed per adapter instance. Values 1 to 4 load drawable S6 as the score icon, 5 loads J7,
     * and any other value leaves that icon as it was.
     */
    public int rankType;

    public RankAdapter(int rankType) {
        super(R.layout.t4);
        this.rankType = rankType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChallengeRankBean item) {
        AppCompatImageView mRankIconIv = helper.getView(R.id.p8);
        RefreshView mRankTv = helper.getView(R.id.xm);
        RefreshView mTitleTv = helper.getView(R.id.Dl);
        RefreshView mRankLevelTv = helper.getView(R.id.ul);
        RefreshView mRankNameTv = helper.getView(R.id.jl);
        View mRankLeftView = helper.getView(R.id.sc);
        View mRankNameView = helper.getView(R.id.pc);
        RefreshView mWithdrawAmountTv = helper.getView(R.id.Qm);
        RefreshView mWinningsTv = helper.getView(R.id.Jj);
        RefreshView mWinningStreakTv = helper.getView(R.id.Sj);
        // The position drives both the top-three styling and the displayed number, so rows 0, 1
        // and 2 get the icon and the highlight colour.
        int position = helper.getAdapterPosition();
        if (App.getConfig().getColorStyle() == 1) {
            if (position <= 2) {
                ImageLoader.loadResource(mRankIconIv, R.drawable.D3);
                mRankTv.setTextColorRes(R.color.E3);
            } else {
                // Clearing the image is needed because row views are recycled. Without it, a view
                // that last showed a top-three row would keep its icon.
                mRankIconIv.setImageResource(0);
                mRankTv.setTextColorRes(R.color.g2);
            }
            mTitleTv.setTextColorRes(R.color.J3);
            mRankLevelTv.setTextColorRes(R.color.j2);
            mRankNameTv.setTextColorRes(R.color.j2);
            mRankLeftView.setBackgroundResource(R.drawable.re);
            mRankNameView.setBackgroundResource(R.drawable.re);
            mWithdrawAmountTv.setTextColorRes(R.color.J3);
            mWinningsTv.setTextColorRes(R.color.J3);
            mWinningStreakTv.setTextColorRes(R.color.E3);
        } else {
            if (position <= 2) {
                ImageLoader.loadResource(mRankIconIv, R.drawable.C3);
                mRankTv.setTextColorRes(R.color.P2);
            } else {
                // Same clearing as in the other palette, for the same recycling reason.
                mRankIconIv.setImageResource(0);
                mRankTv.setTextColorRes(R.color.g2);
            }
            mTitleTv.setTextColorRes(R.color.e);
            mRankLevelTv.setTextColorRes(R.color.d2);
            mRankNameTv.setTextColorRes(R.color.d2);
            mRankLeftView.setBackgroundResource(R.drawable.uf);
            mRankNameView.setBackgroundResource(R.drawable.uf);
            mWithdrawAmountTv.setTextColorRes(R.color.e);
            mWinningsTv.setTextColorRes(R.color.e);
            mWinningStreakTv.setTextColorRes(R.color.P2);
        }
        // Displayed ranks are one-based: position 0 shows "1" and position 9 shows "10".
        mRankTv.setText(String.valueOf(helper.getAdapterPosition() + 1));
        // The bean's score goes into the view named for the withdraw amount, and its coin value
        // goes into the winnings view below.
        mWithdrawAmountTv.setText(item.score);
        AppCompatImageView mScoreIconIv = helper.getView(R.id.O9);
        if (rankType == 1) {
            ImageLoader.loadResource(mScoreIconIv, R.drawable.S6);
        } else if (rankType == 2) {
            ImageLoader.loadResource(mScoreIconIv, R.drawable.S6);
        } else if (rankType == 3) {
            ImageLoader.loadResource(mScoreIconIv, R.drawable.S6);
        } else if (rankType == 4) {
            ImageLoader.loadResource(mScoreIconIv, R.drawable.S6);
        } else if (rankType == 5) {
            ImageLoader.loadResource(mScoreIconIv, R.drawable.J7);
        }
        mTitleTv.setText(item.nickName);
        mWinningsTv.setText(item.coin);
        // The avatar falls back to drawable Oh both while it loads and when it fails.
        ImageLoader.loadUrl(helper.getView(R.id.Z1), item.userPic, R.drawable.Oh, R.drawable.Oh);
        ImageLoader.loadResource(helper.getView(R.id.F8), R.drawable.j6);
        mRankLevelTv.setText(item.mLv);
        ImageLoader.loadResource(helper.getView(R.id.x9), item.mLvIcon);
        // When the title block is hidden, rankName and the title icon are not bound, so those
        // views keep whatever they last held.
        if (!App.getInstance().isSpecialPackage()) {
            helper.setVisibility(R.id.pc, false);
        } else {
            helper.setVisibility(R.id.pc, true);
            mRankNameTv.setText(item.rankName);
            //称号icon
            ImageLoader.loadUrl(helper.getView(R.id.t9), item.rankUrl, R.drawable.ti, R.drawable.ti);
        }
    }
}
