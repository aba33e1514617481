/*
 * Binds community posts to recycled list rows and keeps those rows in step with later changes to
 * single posts. convert fills the shared header, chooses one of four row states from the post's
 * status and the adapter's mode, and registers the clickable child views. The holder's bind
 * methods then set the visibility of each state-dependent view explicitly, because a recycled
 * holder still carries the previous post's state. The update methods find a post with indexOfId,
 * change fields on the bean in place and refresh only that position, so the next convert call
 * redraws it from the new values.
 */
package com.selrivel.mwbox.ui.community.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.community.CommunityBean;
import com.selrivel.mwbox.bean.community.CommunityPraiseBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.ExpandTextView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;
import com.selrivel.mwbox.widget.ninegrid.NineGridView;
import com.selrivel.mwbox.widget.ninegrid.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import utils.ImageLoader;
import utils.NumberUtils;
import utils.UserUtils;

/**
 * The holder type is the non-static inner class below, so its bind methods read mode, contentWidth
 * and mContext from the adapter instance that owns it.
 */
public class CommunityAdapter extends BaseQuickAdapter<CommunityBean, CommunityAdapter.CommunityViewHolder> {

    public int mode; // 0 默认（游客），1 自己，2 它人

    /**
     * 最大文本宽度，屏幕宽度减去边距
     */
    public int contentWidth;

    public CommunityAdapter(Context context, int mode) {
        super(R.layout.I2);
        this.mode = mode;
        // contentWidth has to be set here, before any holder exists, because each holder's
        // constructor passes it to contentText.initWidth only once; changing the field afterwards
        // would not reach holders already created.
        contentWidth = UserUtils.getScreenWidth(context) - context.getResources()
                .getDimensionPixelSize(R.dimen.p2);
    }

    @Override
    public void convert(@NonNull CommunityViewHolder helper, CommunityBean item) {

        //头像
        ImageLoader.loadUrl(helper.avatar, item.userPic,
                R.drawable.Oh, R.drawable.Oh);

        // A headwear value of 0 means none; INVISIBLE rather than GONE keeps the view's space in
        // the layout, so rows with and without headwear line up the same way.
        if (item.mHeadWear == 0) {
            helper.headWear.setVisibility(View.INVISIBLE);
        } else {
            helper.headWear.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(helper.headWear, item.mHeadWear);
        }
        //昵称
        helper.nickName.setTextValue(item.nickName);
        //等级
        helper.levelText.setTextValue(item.mLv);
        ImageLoader.loadResource(helper.levelIcon, item.mLvIcon);
        // Colour style 1 selects one palette and any other value selects the second. Both branches
        // restyle the same eleven views, so a recycled row never keeps colours from the other
        // style.
        if(App.getConfig().getColorStyle() == 1){
            helper.nickName.setTextColorRes(R.color.J3);
            helper.levelBadge.setBackgroundResource(R.drawable.We);
            helper.levelText.setTextColorRes(R.color.O1);
            helper.rankBadge.setBackgroundResource(R.drawable.We);
            helper.rankText.setTextColorRes(R.color.O1);
            helper.secondaryNameText.setTextColorRes(R.color.J3);
            helper.titleText.setTextColorRes(R.color.J3);
            helper.contentText.setTextColorRes(R.color.n2);
            helper.praiseCountText.setTextColorRes(R.color.M1);
            helper.praiseNameText.setBackgroundResource(R.drawable.td);
            helper.divider.setBackgroundColor(ContextCompat.getColor(helper.divider.getContext(), R.color.O));
        } else {
            helper.nickName.setTextColorRes(R.color.e);
            helper.levelBadge.setBackgroundResource(R.drawable.bf);
            helper.levelText.setTextColorRes(R.color.K1);
            helper.rankBadge.setBackgroundResource(R.drawable.bf);
            helper.rankText.setTextColorRes(R.color.K1);
            helper.secondaryNameText.setTextColorRes(R.color.e);
            helper.titleText.setTextColorRes(R.color.e);
            helper.contentText.setTextColorRes(R.color.e);
            helper.praiseCountText.setTextColorRes(R.color.P2);
            helper.praiseNameText.setBackgroundResource(R.drawable.xd);
            helper.divider.setBackgroundColor(ContextCompat.getColor(helper.divider.getContext(), R.color.C));
        }
        //头衔
        if (App.getConfig().admin && !TextUtils.isEmpty(item.rankUrl)) {
            helper.rankBadge.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(helper.rankIcon, item.rankUrl,
                    R.drawable.ti, R.drawable.ti);
            helper.rankText.setTextValue(item.rankName);
        } else {
            helper.rankBadge.setVisibility(View.GONE);
        }
        // Status is tested before mode, so a pending (0) or rejected (2) post gets its own state
        // even in another user's list. Only other statuses reach the mode test: for example,
        // status 1 with mode 2 gives the read-only state, and status 1 with mode 0 or 1 gives the
        // normal state.
        if (item.status == 0) {
            //状态为审核状态
            helper.bindPendingState(item);
        } else if (item.status == 2) {
            //状态为驳回状态
            helper.bindRejectedState(item);
        } else if (mode == 2) {
            // 他人的动态
            helper.bindReadOnlyState(item);
        } else {
            //状态为正常状态
            helper.bindNormalState(item);
        }

        // Set on every bind so a reused row always shows this post's text; the width it is laid
        // out against was fixed when the holder was built.
        helper.contentText.setOriginalText(item.content);

        //发帖时间
        helper.timeText.setTextValue(item.mTime);

        // A new grid adapter is built on each bind from the post's image list, and the grid is
        // removed with GONE when that list is null or has zero URLs, so no empty block is left.
        helper.imageGrid.setAdapter(new NineGridViewClickAdapter(mContext, item.imageUrl));
        helper.imageGrid.setImageLoader(CommunityAdapter::loadImage);
        helper.imageGrid.setVisibility(item.imageUrl != null
                && item.imageUrl.size() > 0 ? View.VISIBLE : View.GONE);

        // These ids match holder fields: Z1 avatar, jk delete, Mm edit, Bc footer, xc praise area,
        // mm praise-name text, im and Jm the two action areas, zn top, fm manage and em report.
        // Registering them lets the adapter's click listener tell which child was tapped.
        helper.addOnClickListener(
                R.id.Z1,
                R.id.jk,
                R.id.Mm,
                R.id.Bc,
                R.id.xc,
                R.id.mm,
                R.id.im,
                R.id.Jm,
                R.id.zn,
                R.id.fm,
                R.id.em
        );
    }

    /**
     * 图片加载
     *
     * @param context   上下文
     * @param imageView 控件
     * @param url       路径
     */
    public static void loadImage(Context context, AppCompatImageView imageView, String url) {
        // Has the signature the nine-grid view's image loader takes; the context argument is not
        // needed because ImageLoader works from the view, and one drawable fills both fallback
        // slots.
        ImageLoader.loadUrl(imageView, url,
                R.drawable.o7, R.drawable.o7);
    }

    /**
     * 删除动态
     *
     * @param communityId 动态id
     */
    @SuppressLint("NotifyDataSetChanged")
    public void removeItem(String communityId) {
        // Nothing happens for an empty list or an empty id. Past this check the whole list is
        // redrawn, even if no post matched.
        if (getDataSize() <= 0 || TextUtils.isEmpty(communityId)) {
            return;
        }
        // Only the first post with this id is removed. Removal goes through the iterator because
        // removing inside a for-each loop would throw ConcurrentModificationException; a full
        // refresh follows because every later position shifts down by one.
        Iterator<CommunityBean> iterator = getData().iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(communityId, iterator.next().communityId)) {
                iterator.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 通过审核状态
     *
     * @param communityId 动态id
     */
    public void markPassed(String communityId) {
        int pos = indexOfId(communityId);
        CommunityBean item = getItem(pos);
        // Like the other update methods, this changes the bean only when the id is found and
        // getItem returned a post; status 1 then makes convert pick the read-only or normal state
        // by mode.
        if (pos != -1 && item != null) {
            item.status = 1;
            notifyItemChanged(pos);
        }
    }

    /**
     * 驳回原因
     */
    public void rejectPost(String communityId, String cause) {
        int pos = indexOfId(communityId);
        CommunityBean item = getItem(pos);
        if (pos != -1 && item != null) {
            item.status = 2;
            // The stored reason carries the fixed prefix: a cause of "spam" becomes "驳回原因：spam".
            // That makes the text non-empty, so the rejected row always shows its reason line; a
            // null cause is formatted as the text "null".
            item.cause = String.format("驳回原因：%s", cause);
            notifyItemChanged(pos);
        }
    }

    /**
     * 重新审核
     *
     * @param communityId 动态id
     */
    public void restorePost(String communityId, String describe, List<String> images) {
        int pos = indexOfId(communityId);
        CommunityBean item = getItem(pos);
        if (pos != -1 && item != null) {
            // Status 0 sends the row back to the pending state on redraw, with the new text and
            // the given image list stored as the bean's list.
            item.status = 0;
            item.content = describe;
            item.imageUrl = images;
            notifyItemChanged(pos);
        }
    }

    /**
     * 发奖
     *
     * @param communityId 动态id
     */
    public void markCoinAwarded(String communityId) {
        int pos = indexOfId(communityId);
        CommunityBean item = getItem(pos);
        if (pos != -1 && item != null) {
            item.coinStatus = 1;
            notifyItemChanged(pos);
        }
    }

    /**
     * 置顶
     *
     * @param communityId 动态id
     * @param status      置顶状态，0 未置顶
     */
    public void setHotStatus(String communityId, int status) {
        int pos = indexOfId(communityId);
        CommunityBean item = getItem(pos);
        if (pos != -1 && item != null) {
            // bindNormalState labels the top action from this value: 0 gives "置顶" and any other
            // value gives "取置".
            item.hotStatus = status;
            notifyItemChanged(pos);
        }
    }

    /**
     * 设置管理状态
     *
     * @param communityId 动态id
     */
    public void markManaged(String communityId) {
        int pos = indexOfId(communityId);
        CommunityBean item = getItem(pos);
        if (pos != -1 && item != null) {
            // In the normal state a mangeStatus of 0 selects string K0 for the manage action;
            // setting 1 switches the label to string I0.
            item.mangeStatus = 1;
            notifyItemChanged(pos);
        }
    }

    /**
     * 添加点赞
     *
     * @param communityId 动态id
     */
    public void addPraise(String communityId) {
        int pos = indexOfId(communityId);
        CommunityBean item = getItem(pos);
        if (pos != -1 && item != null) {
            item.praiseStatus = true;
            // The count is kept as a string. A null or empty count is treated as "0", so the first
            // praise on such a post adds "1" to "0" instead of failing on empty input.
            String num = TextUtils.isEmpty(item.praiseNum) ? "0" : item.praiseNum;
            item.praiseNum = NumberUtils.add(num, "1", 0);
            item.setPraiseName(2, new ArrayList<>());
            notifyItemChanged(pos);
        }
    }

    /**
     * 设置点赞列表
     *
     * @param communityId 动态id
     */
    public void setPraiseList(String communityId, List<CommunityPraiseBean> list) {
        int pos = indexOfId(communityId);
        CommunityBean item = getItem(pos);
        if (pos != -1 && item != null) {
            // The row is redrawn afterwards so that bindPraiseName reads whatever setPraiseName
            // stored from this list.
            item.setPraiseName(1, list);
            notifyItemChanged(pos);
        }
    }

    /**
     * 获取当前动态索引
     *
     * @param id 动态id
     */
    public int indexOfId(String id) {
        // A linear scan that returns the first match. -1 covers an empty list, an empty id and an
        // id not present, and the update methods treat -1 as nothing to do.
        if (getDataSize() <= 0 || TextUtils.isEmpty(id)) {
            return -1;
        }
        for (int i = 0; i < getDataSize(); i++) {
            CommunityBean item = getData().get(i);
            if (TextUtils.equals(id, item.communityId)) {
                return i;
            }
        }
        return -1;
    }

    public class CommunityViewHolder extends BaseViewHolder {

        // 分割线
        public View divider;

        // 头像区域
        public CircleImageView headWear, avatar;
        // 名字
        public RefreshView nickName;
        // 占位
        public View footerView;
        // 角色标识
        public RefreshView secondaryNameText;
        public AppCompatImageView badgeIcon;
        public RefreshView titleText;
        // 审核状态图标
        public AppCompatImageView statusIcon;

        // 等级
        public RefreshView levelText;
        public AppCompatImageView levelIcon;
        public View levelBadge;
        // 头衔
        public View rankBadge;
        public AppCompatImageView rankIcon;
        public RefreshView rankText;

        //内容
        public ExpandTextView contentText;

        //帖子时间
        public RefreshView timeText;

        //点赞区域
        public View praiseLayout;
        public RefreshView praiseCountText;
        /**
         * Shows drawable A2 when the post's praiseStatus is true and z2 otherwise; z2 is also the
         * icon placed beside the praise names.
         */
        public AppCompatImageView praiseIcon;

        // 操作区
        public View actionLeft, actionRight;

        // 动态操作：置顶和取消
        public RefreshView topText;
        // 动态管理操作
        public RefreshView manageText;
        /**
         * Shown together with manageText and topText only when the admin flag is set and the row
         * is in the normal state.
         */
        public RefreshView reportText;

        //点赞名字列表
        public AppCompatImageView praiseNameIcon;
        /**
         * Serves two roles: the names of users who praised the post, or, for a rejected post
         * (status 2), the rejection reason.
         */
        public RefreshView praiseNameText;

        //图片区域
        public NineGridView imageGrid;

        // 编辑
        public RefreshView editButton;
        // 删除动态
        public RefreshView deleteButton;

        public CommunityViewHolder(@NonNull View view) {
            super(view);
            // 分割线
            divider = view.findViewById(R.id.Go);
            // 头像区域
            headWear = view.findViewById(R.id.f2);
            avatar = view.findViewById(R.id.Z1);
            // 名字
            nickName = view.findViewById(R.id.Ml);
            // 占位
            footerView = view.findViewById(R.id.Bc);
            // 角色标识
            secondaryNameText = view.findViewById(R.id.Hm);
            badgeIcon = view.findViewById(R.id.K9);
            titleText = view.findViewById(R.id.Gm);
            // 审核状态图标
            statusIcon = view.findViewById(R.id.V9);
            // 等级
            levelBadge = view.findViewById(R.id.sc);
            levelIcon = view.findViewById(R.id.x9);
            levelText = view.findViewById(R.id.ul);
            // 头衔
            rankBadge = view.findViewById(R.id.pc);
            rankIcon = view.findViewById(R.id.t9);
            rankText = view.findViewById(R.id.jl);
            //内容
            contentText = view.findViewById(R.id.Yj);
            // initWidth is skipped when the inflated row has no content view; it runs once per
            // holder, using the adapter's contentWidth at creation time.
            if (contentText != null) {
                contentText.initWidth(contentWidth);
            }

            //时间
            timeText = view.findViewById(R.id.sn);

            //点赞区域
            praiseLayout = view.findViewById(R.id.xc);
            praiseCountText = view.findViewById(R.id.nm);
            praiseIcon = view.findViewById(R.id.E9);
            // 操作区
            actionLeft = view.findViewById(R.id.im);
            actionRight = view.findViewById(R.id.Jm);
            // 动态操作：置顶和取消、管理
            topText = view.findViewById(R.id.zn);
            manageText = view.findViewById(R.id.fm);
            reportText = view.findViewById(R.id.em);

            //点赞人员
            praiseNameIcon = view.findViewById(R.id.D9);
            praiseNameText = view.findViewById(R.id.mm);

            //动态图片
            imageGrid = view.findViewById(R.id.me);

            //编辑
            editButton = view.findViewById(R.id.Mm);
            //删除动态
            deleteButton = view.findViewById(R.id.jk);
        }

        /**
         * 审核状态
         */
        public void bindPendingState(CommunityBean item) {
            // Pending state: status icon r2, no praise names, and the top, manage, report, delete
            // and edit controls all hidden first. With the admin flag, the praise count shows
            // unless mode is 2, and the action areas show only in one's own list (mode 1).
            ImageLoader.loadResource(statusIcon, R.drawable.r2);
            // 名字区域
            hideFooter(false, item);
            // 点赞名字
            bindPraiseName(false, item);
            // 动态操作：置顶和取消、管理
            topText.setVisibility(View.GONE);
            manageText.setVisibility(View.GONE);
            reportText.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            if (App.getConfig().admin) {
                bindPraiseCount(true, item);
                // 1 自己的动态显示
                boolean visible = mode == 1;
                setActionsVisible(visible, item);
            } else {
                bindPraiseCount(false, item);
                setActionsVisible(false, item);
            }
        }

        public void bindNormalState(CommunityBean item) {
            // Clearing the image removes a pending or rejected icon left on this recycled holder.
            statusIcon.setImageResource(0);
            hideFooter(true, item);
            bindPraiseCount(true, item);
            // 点赞名字
            bindPraiseName(true, item);
            setActionsVisible(false, item);
            // With the admin flag, the three action texts are shown and relabelled from the bean
            // on every bind; without it, all three are hidden. Delete, edit and both action areas
            // stay hidden in this state either way.
            if (App.getConfig().admin) {
                // 动态操作：置顶和取消、管理
                manageText.setVisibility(View.VISIBLE);
                reportText.setVisibility(View.VISIBLE);
                manageText.setTextValue(item.mangeStatus == 0 ? getStringRes(R.string.K0) : getStringRes(R.string.I0));
                topText.setVisibility(View.VISIBLE);
                topText.setTextValue(item.hotStatus == 0 ? "置顶" : "取置");
            } else {
                manageText.setVisibility(View.GONE);
                reportText.setVisibility(View.GONE);
                topText.setVisibility(View.GONE);
            }
            deleteButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        }

        /**
         * 他人的动态
         */
        public void bindReadOnlyState(CommunityBean item) {
            // Read-only state: the praise count is passed false, so it is hidden even though the
            // praise names still show.
            statusIcon.setImageResource(0);
            hideFooter(true, item);
            bindPraiseCount(false, item);
            setActionsVisible(false, item);
            //点赞名字
            bindPraiseName(true, item);

            // 操作：置顶和取消、管理
            manageText.setVisibility(View.GONE);
            reportText.setVisibility(View.GONE);
            topText.setVisibility(View.GONE);

            deleteButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        }

        /**
         * 被驳回状态
         */
        public void bindRejectedState(CommunityBean item) {
            ImageLoader.loadResource(statusIcon, R.drawable.q2);
            hideFooter(false, item);
            bindPraiseName(true, item);

            // 操作：置顶和取消、管理
            manageText.setVisibility(View.GONE);
            reportText.setVisibility(View.GONE);
            topText.setVisibility(View.GONE);
            // The admin branch matches the pending state: the count shows outside mode 2, and the
            // action areas show only in mode 1.
            if (App.getConfig().admin) {
                bindPraiseCount(true, item);
                // 1 自己的动态显示
                boolean visible = mode == 1;
                setActionsVisible(visible, item);
            } else {
                bindPraiseCount(false, item);
                setActionsVisible(false, item);
            }
            // Delete and edit appear only when the configured user id is non-empty and equals the
            // post's author id, so an empty configured id never gets them.
            if (!TextUtils.isEmpty(App.getConfig().userId)
                    && TextUtils.equals(App.getConfig().userId, item.userId)) {
                // 删除 以及 编辑
                deleteButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
            }
        }

        /**
         * 操作区显示
         */
        public void setActionsVisible(boolean visible, CommunityBean item) {
            if (visible) {
                // Both action areas always change visibility together.
                actionLeft.setVisibility(View.VISIBLE);
                actionRight.setVisibility(View.VISIBLE);
            } else {
                actionLeft.setVisibility(View.GONE);
                actionRight.setVisibility(View.GONE);
            }
        }

        /**
         * 点赞区
         * 2 它人的动态详情 不显示点赞
         */
        public void bindPraiseCount(boolean isPraise, CommunityBean item) {
            //是点赞
            if (isPraise && mode != 2) {
                // Shown only when the caller asks for it and mode is not 2. For example, a pending
                // post in mode 2 with the admin flag set still hides the count, because the mode
                // test overrides the true argument.
                praiseLayout.setVisibility(View.VISIBLE);
                praiseCountText.setTextValue(item.praiseNum);
                ImageLoader.loadResource(praiseIcon, item.praiseStatus ? R.drawable.A2 : R.drawable.z2);
            } else {
                praiseLayout.setVisibility(View.GONE);
                // The icon is cleared when the area is hidden so a recycled row does not keep the
                // previous post's praise drawable.
                praiseIcon.setImageResource(0);
            }
        }

        /**
         * 点赞名字，驳回状态时显示驳回原因
         */
        public void bindPraiseName(boolean isPraiseName, CommunityBean item) {
            // There are three outcomes: both views hidden when not requested or when there is
            // nothing to show, the reason text without an icon for status 2, or the icon plus
            // names otherwise. The icon image is cleared in each branch that hides it.
            if (!isPraiseName) {
                praiseNameIcon.setVisibility(View.GONE);
                praiseNameText.setVisibility(View.GONE);
                praiseNameIcon.setImageResource(0);
                return;
            } else {
                if (item.status == 2) {
                    if (TextUtils.isEmpty(item.cause)) {
                        praiseNameIcon.setVisibility(View.GONE);
                        praiseNameText.setVisibility(View.GONE);
                        praiseNameIcon.setImageResource(0);
                    } else {
                        praiseNameIcon.setVisibility(View.GONE);
                        praiseNameText.setVisibility(View.VISIBLE);
                        praiseNameIcon.setImageResource(0);
                        praiseNameText.setTextValue(item.cause);
                        // The reason colour is b3 under colour style 1 and P2 otherwise; it is set
                        // on each bind, replacing any name colour a previous bind left on this
                        // view.
                        if(App.getConfig().getColorStyle() == 1){
                            praiseNameText.setTextColor(getColorValue(R.color.b3));
                        } else {
                            praiseNameText.setTextColor(getColorValue(R.color.P2));
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(item.mPraiseName)) {
                        praiseNameIcon.setVisibility(View.GONE);
                        praiseNameText.setVisibility(View.GONE);
                        praiseNameIcon.setImageResource(0);
                    } else {
                        praiseNameIcon.setVisibility(View.VISIBLE);
                        praiseNameText.setVisibility(View.VISIBLE);
                        ImageLoader.loadResource(praiseNameIcon, R.drawable.z2);
                        // When mPraiseLoadMore is set, the W0 pattern receives the names plus a
                        // trailing "，......"; otherwise the V0 pattern receives only the names.
                        // Each resource pattern must have as many placeholders as the arguments
                        // passed here.
                        if (item.mPraiseLoadMore) { //名字列表后面显示的字符
                            praiseNameText.setTextValue(String.format(mContext
                                    .getString(R.string.W0), item.mPraiseName, "，......"));
                        } else {
                            praiseNameText.setTextValue(String.format(mContext
                                    .getString(R.string.V0), item.mPraiseName));
                        }
                        if(App.getConfig().getColorStyle() == 1){
                            praiseNameText.setTextColorRes(R.color.J3);
                        } else {
                            praiseNameText.setTextColor(getColorValue(R.color.e));
                        }

                    }
                }
            }
        }

        /**
         * 隐藏编辑区
         */
        public void hideFooter(boolean visible, CommunityBean item) {
            // Whatever arguments it gets, the footer ends up GONE, and all four bind methods call
            // it, so the footer is hidden in every state.
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取颜色
     */
    public int getColorValue(int res) {
        // bindPraiseName uses this to turn a colour resource into the colour int that setTextColor
        // needs, resolved through the adapter's context.
        return ContextCompat.getColor(mContext, res);
    }

    /**
     * 获取文本
     */
    public String getStringRes(int res) {
        // bindNormalState uses this to pick the manage label from string resources.
        return mContext.getString(res);
    }
}
