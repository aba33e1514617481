/*
 * Binds one ranking row per CompetitionHistoryListBean in a season's list. The rank shown comes
 * from the row's adapter position, not from the bean. Colours, rank icons and medals depend on
 * both the app colour style and whether the rank is in the top three. Every styled view is set on
 * every bind, so recycled rows do not keep the look of an earlier row.
 */
package com.selrivel.mwbox.ui.competition.history;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryListBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;

public class CompetitionHistoryNewAdapter extends BaseQuickAdapter<CompetitionHistoryListBean, CompetitionHistoryNewAdapter.ViewHolder> {

    /**
     * The season time this adapter's tab was created for. It is set by the activity when the tab
     * is built.
     */
    public String tabTime;

    public CompetitionHistoryNewAdapter() {
        super(R.layout.L2);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, CompetitionHistoryListBean bean) {
        // The rank is the position plus one and is padded to two digits: position 0 shows "01",
        // position 9 shows "10".
        int rank = holder.getAdapterPosition() + 1;
        String rankStr;
        if (rank >= 10) {
            rankStr = "" + rank;
        } else {
            rankStr = String.format("0%s", rank);
        }
        holder.rankText.setText(rankStr);
        holder.scoreText.setText(bean.quarterScore);
        holder.nickName.setText(bean.nickName);
        // Game type 0 being open decides between the user's picture URL and a fixed default
        // avatar.
        if (App.getConfig().isGameTypeOpen(0)) {
            ImageLoader.loadUrl(holder.avatar, bean.userPic);
        } else {
            ImageLoader.loadResource(holder.avatar, R.drawable.Oh);
        }
        ImageLoader.loadResource(holder.cardBackground, R.drawable.k6);
        holder.placeholderView.setVisibility(View.GONE);
        holder.addressText.setText(bean.address);
        holder.awardText.setText(bean.award);

        // INVISIBLE rather than GONE keeps the row layout the same width when a user has no grade.
        if (bean.grade == 0) {
            holder.levelLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelText.setText(bean.mLv);
            ImageLoader.loadResource(holder.levelIcon, bean.mLvIcon);
        }

        // In both colour styles the top three ranks share the same icon and colours and differ
        // only by medal image. Other ranks clear the medal with resource 0 so a recycled row does
        // not keep one. Style 1 also clears the rank icon, while the other style loads a plain
        // icon instead.
        if (App.getConfig().getColorStyle() == 1) {
            if (rank == 1) {
                ImageLoader.loadResource(holder.rankIcon, R.drawable.D3);
                holder.rankText.setTextColor(getMrColor(R.color.E3));
                holder.scoreText.setTextColor(getMrColor(R.color.j2));
                ImageLoader.loadResource(holder.medalImage, R.drawable.D2);
            } else if (rank == 2) {
                ImageLoader.loadResource(holder.rankIcon, R.drawable.D3);
                holder.rankText.setTextColor(getMrColor(R.color.E3));
                holder.scoreText.setTextColor(getMrColor(R.color.j2));
                ImageLoader.loadResource(holder.medalImage, R.drawable.E2);
            } else if (rank == 3) {
                ImageLoader.loadResource(holder.rankIcon, R.drawable.D3);
                holder.rankText.setTextColor(getMrColor(R.color.E3));
                holder.scoreText.setTextColor(getMrColor(R.color.j2));
                ImageLoader.loadResource(holder.medalImage, R.drawable.F2);
            } else {
                holder.rankIcon.setImageResource(0);
                holder.rankText.setTextColor(getMrColor(R.color.g2));
                holder.scoreText.setTextColor(getMrColor(R.color.j2));
                holder.medalImage.setImageResource(0);
            }
            // These colours do not depend on rank but are reset on every bind because the colour
            // style is read from config each time.
            holder.nickName.setTextColorRes(R.color.J3);
            holder.placeholderView.setBackgroundResource(R.drawable.re);
            holder.levelLabel.setTextColorRes(R.color.j2);
            holder.levelLayout.setBackgroundResource(R.drawable.re);
            holder.levelText.setTextColorRes(R.color.j2);
            holder.addressText.setTextColorRes(R.color.O1);
            holder.awardText.setTextColorRes(R.color.J3);
        } else {
            if (rank == 1) {
                ImageLoader.loadResource(holder.rankIcon, R.drawable.C3);
                holder.rankText.setTextColor(getMrColor(R.color.P2));
                holder.scoreText.setTextColor(getMrColor(R.color.e));
                ImageLoader.loadResource(holder.medalImage, R.drawable.D2);
            } else if (rank == 2) {
                ImageLoader.loadResource(holder.rankIcon, R.drawable.C3);
                holder.rankText.setTextColor(getMrColor(R.color.P2));
                holder.scoreText.setTextColor(getMrColor(R.color.e));
                ImageLoader.loadResource(holder.medalImage, R.drawable.E2);
            } else if (rank == 3) {
                ImageLoader.loadResource(holder.rankIcon, R.drawable.C3);
                holder.rankText.setTextColor(getMrColor(R.color.P2));
                holder.scoreText.setTextColor(getMrColor(R.color.e));
                ImageLoader.loadResource(holder.medalImage, R.drawable.F2);
            } else {
                ImageLoader.loadResource(holder.rankIcon, R.drawable.U);
                holder.rankText.setTextColor(getMrColor(R.color.g2));
                holder.scoreText.setTextColor(getMrColor(R.color.e));
                holder.medalImage.setImageResource(0);
            }
            holder.nickName.setTextColorRes(R.color.e);
            holder.placeholderView.setBackgroundResource(R.drawable.uf);
            holder.levelLabel.setTextColorRes(R.color.d2);
            holder.levelLayout.setBackgroundResource(R.drawable.uf);
            holder.levelText.setTextColorRes(R.color.d2);
            holder.addressText.setTextColorRes(R.color.K1);
            holder.awardText.setTextColorRes(R.color.d2);
        }
    }

    /**
     * Looks up each child view once when the holder is created so that convert can reuse them.
     */
    public class ViewHolder extends BaseViewHolder {

        public AppCompatImageView rankIcon;
        public RefreshView rankText;
        public RefreshView scoreText;
        public CircleImageView avatar;
        public CircleImageView medalImage;
        public RefreshView nickName;
        public View placeholderView;
        public AppCompatImageView badgeImage;
        public RefreshView levelLabel;
        public View levelLayout;
        public AppCompatImageView levelIcon;
        public RefreshView levelText;
        public RefreshView addressText;
        public RefreshView awardText;
        public AppCompatImageView cardBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(R.id.p8);
            rankText = itemView.findViewById(R.id.xm);
            scoreText = itemView.findViewById(R.id.Sl);
            avatar = itemView.findViewById(R.id.Z1);
            medalImage = itemView.findViewById(R.id.f2);
            nickName = itemView.findViewById(R.id.Dl);
            placeholderView = itemView.findViewById(R.id.pc);
            badgeImage = itemView.findViewById(R.id.t9);
            levelLabel = itemView.findViewById(R.id.jl);
            levelLayout = itemView.findViewById(R.id.sc);
            levelIcon = itemView.findViewById(R.id.x9);
            levelText = itemView.findViewById(R.id.ul);
            addressText = itemView.findViewById(R.id.Hn);
            awardText = itemView.findViewById(R.id.Qm);
            cardBackground = itemView.findViewById(R.id.O9);
        }
    }
}
