/*
 * Binds each CompetitionRankBean to one leaderboard row. The row's adapter position becomes the
 * rank number shown, and the adapter-wide rankType picks which of the quarter, month and week
 * scores is the headline score and which go into the secondary line. Settings read from
 * App.getConfig() decide whether avatars load from URLs, whether the rank badge shows at all, and
 * which of two colour palettes applies. Positions 1 to 3 get a medal icon and, for rankType 1 or
 * 4, an avatar frame, while every other position clears them. The nested ViewHolder looks up each
 * row view once, so convert only sets content.
 */
package com.selrivel.mwbox.ui.competition.main;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.competition.CompetitionRankBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;

public class CompetitionRankAdapter extends BaseQuickAdapter<CompetitionRankBean, CompetitionRankAdapter.ViewHolder> {
    /**
     * Set at construction and read on every bind. Only 1 to 4 are handled; any other value leaves
     * score and subScore with whatever text the recycled row already had.
     */
    public int rankType;

    public CompetitionRankAdapter(int rankType) {
        super(R.layout.M2);
        this.rankType = rankType;
    }

    @Override
    public void convert(@NonNull ViewHolder holder, CompetitionRankBean bean) {
        // This one position drives both the rank label and the medal branches below, so position 1
        // shows "1" and gets the first medal-and-frame set.
        int positionIndex = holder.getAdapterPosition();
        holder.rankNumber.setText(String.valueOf(positionIndex));
        if (rankType == 1) {
            holder.score.setText(bean.quarterScore);
            // The format resource takes two arguments in this order. With rankType 1, a bean with
            // quarterScore "90", monthScore "40" and weekScore "12" shows "90" as the score and 40
            // then 12 in the secondary line.
            holder.subScore.setText(String.format(getMrString(R.string.T1), bean.monthScore, bean.weekScore));
        } else if (rankType == 2) {
            holder.score.setText(bean.monthScore);
            holder.subScore.setText(String.format(getMrString(R.string.U1), bean.quarterScore, bean.weekScore));
        } else if (rankType == 3) {
            holder.score.setText(bean.weekScore);
            holder.subScore.setText(String.format(getMrString(R.string.V1), bean.quarterScore, bean.monthScore));
        } else if (rankType == 4) {
            holder.score.setText(bean.quarterScore);
            // For rankType 4 both lines carry quarterScore, and the month and week scores are not
            // shown.
            holder.subScore.setText(bean.quarterScore);
        }

        // 用户头像
        if (App.getConfig().isGameTypeOpen(0))
            ImageLoader.loadUrl(holder.avatar, bean.userPic);
        else
            ImageLoader.loadResource(holder.avatar, R.drawable.Oh);
        holder.nickName.setText(bean.nickName);

        // The badge has three states. It is GONE when ranks are off in config, INVISIBLE with its
        // space kept when this bean has no badge URL, and VISIBLE with name and image otherwise.
        // Every branch sets visibility, so a recycled row never keeps the previous bean's badge
        // state.
        if (!App.getConfig().rankOpen) {
            holder.rankLayout.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(bean.rankUrl)) {
            holder.rankLayout.setVisibility(View.INVISIBLE);
        } else {
            if (holder.rankLayout.getVisibility() != View.VISIBLE)
                holder.rankLayout.setVisibility(View.VISIBLE);
            holder.rankName.setText(bean.rankName);
            ImageLoader.loadUrl(holder.rankImage, bean.rankUrl);
        }
        // A grade of 0 hides the grade block but keeps its space. Any other value shows the mLv
        // text and loads mLvIcon as a drawable resource.
        if (bean.grade == 0) {
            holder.gradeLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.gradeLayout.setVisibility(View.VISIBLE);
            holder.gradeText.setText(bean.mLv);
            ImageLoader.loadResource(holder.gradeIcon, bean.mLvIcon);
        }

        holder.address.setText(bean.address);

        // Both palette branches set the same views, so a row rebound under the other style keeps
        // no leftover colours.
        if (App.getConfig().getColorStyle() == 1) {
            if (positionIndex == 1) {
                ImageLoader.loadResource(holder.medalIcon, R.drawable.D3);
                holder.rankNumber.setTextColorRes(R.color.E3);
                holder.score.setTextColor(getMrColor(R.color.j2));
                if (rankType == 1 || rankType == 4) {
                    ImageLoader.loadResource(holder.avatarFrame, R.drawable.D2);
                }
            } else if (positionIndex == 2) {
                ImageLoader.loadResource(holder.medalIcon, R.drawable.D3);
                holder.rankNumber.setTextColorRes(R.color.E3);
                holder.score.setTextColor(getMrColor(R.color.j2));
                if (rankType == 1 || rankType == 4) {
                    ImageLoader.loadResource(holder.avatarFrame, R.drawable.E2);
                }
            } else if (positionIndex == 3) {
                ImageLoader.loadResource(holder.medalIcon, R.drawable.D3);
                holder.rankNumber.setTextColorRes(R.color.E3);
                holder.score.setTextColor(getMrColor(R.color.j2));
                if (rankType == 1 || rankType == 4) {
                    ImageLoader.loadResource(holder.avatarFrame, R.drawable.F2);
                }
            } else {
                // Positions other than 1 to 3 clear the medal with resource 0, so a recycled
                // top-three row loses its medal. The frame is cleared only for the rank types that
                // ever set one.
                holder.medalIcon.setImageResource(0);
                holder.rankNumber.setTextColorRes(R.color.g2);
                holder.score.setTextColor(getMrColor(R.color.j2));
                if (rankType == 1 || rankType == 4) {
                    holder.avatarFrame.setImageResource(0);
                }
            }
            holder.nickName.setTextColorRes(R.color.J3);
            holder.rankLayout.setBackgroundResource(R.drawable.re);
            holder.rankName.setTextColorRes(R.color.j2);
            holder.gradeLayout.setBackgroundResource(R.drawable.re);
            holder.gradeText.setTextColorRes(R.color.j2);

            holder.address.setTextColorRes(R.color.O1);
            holder.subScore.setTextColorRes(R.color.J3);
        } else {
            // Same position rules as the branch above, with this palette's medal drawable and
            // colours.
            if (positionIndex == 1) {
                ImageLoader.loadResource(holder.medalIcon, R.drawable.C3);
                holder.rankNumber.setTextColorRes(R.color.P2);
                holder.score.setTextColor(getMrColor(R.color.e));
                if (rankType == 1 || rankType == 4) {
                    ImageLoader.loadResource(holder.avatarFrame, R.drawable.D2);
                }
            } else if (positionIndex == 2) {
                ImageLoader.loadResource(holder.medalIcon, R.drawable.C3);
                holder.rankNumber.setTextColorRes(R.color.P2);
                holder.score.setTextColor(getMrColor(R.color.e));
                if (rankType == 1 || rankType == 4) {
                    ImageLoader.loadResource(holder.avatarFrame, R.drawable.E2);
                }
            } else if (positionIndex == 3) {
                ImageLoader.loadResource(holder.medalIcon, R.drawable.C3);
                holder.rankNumber.setTextColorRes(R.color.P2);
                holder.score.setTextColor(getMrColor(R.color.e));
                if (rankType == 1 || rankType == 4) {
                    ImageLoader.loadResource(holder.avatarFrame, R.drawable.F2);
                }
            } else {
                holder.medalIcon.setImageResource(0);
                holder.rankNumber.setTextColorRes(R.color.g2);
                holder.score.setTextColor(getMrColor(R.color.e));
                if (rankType == 1 || rankType == 4) {
                    holder.avatarFrame.setImageResource(0);
                }
            }
            holder.nickName.setTextColorRes(R.color.e);
            holder.rankLayout.setBackgroundResource(R.drawable.uf);
            holder.rankName.setTextColorRes(R.color.d2);
            holder.gradeLayout.setBackgroundResource(R.drawable.uf);
            holder.gradeText.setTextColorRes(R.color.d2);

            holder.address.setTextColorRes(R.color.K1);
            holder.subScore.setTextColorRes(R.color.d2);
        }
    }

    /**
     * Inner class holding direct references to the row's views, found by id once per inflated row
     * rather than on every bind.
     */
    public class ViewHolder extends BaseViewHolder {
        public AppCompatImageView medalIcon;
        public RefreshView rankNumber;
        public RefreshView score;
        public CircleImageView avatar;
        public CircleImageView avatarFrame;
        public RefreshView nickName;
        public View rankLayout;
        public AppCompatImageView rankImage;
        public RefreshView rankName;
        public View gradeLayout;
        public AppCompatImageView gradeIcon;
        public RefreshView gradeText;
        public RefreshView address;
        public RefreshView subScore;

        public ViewHolder(View view) {
            super(view);
            medalIcon = view.findViewById(R.id.p8);
            rankNumber = view.findViewById(R.id.xm);
            score = view.findViewById(R.id.Sl);
            avatar = view.findViewById(R.id.Z1);
            avatarFrame = view.findViewById(R.id.f2);
            nickName = view.findViewById(R.id.Dl);
            rankLayout = view.findViewById(R.id.pc);
            rankImage = view.findViewById(R.id.t9);
            rankName = view.findViewById(R.id.jl);
            gradeLayout = view.findViewById(R.id.sc);
            gradeIcon = view.findViewById(R.id.x9);
            gradeText = view.findViewById(R.id.ul);
            address = view.findViewById(R.id.Hn);
            subScore = view.findViewById(R.id.Qm);
        }
    }
}
