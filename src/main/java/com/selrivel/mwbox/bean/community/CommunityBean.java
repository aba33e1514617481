/*
 * Holds one community post and builds the list of who praised it. setPraiseName keeps a name list
 * across calls: a type 0 call resets it, later pages append to it, and the signed-in user's own
 * praise goes in front. After each call, the names are joined for display and compared with
 * praiseNum to decide whether more remain to load.
 */
package com.selrivel.mwbox.bean.community;

import android.text.TextUtils;

import app.config.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import utils.SpUtils;

/**
 * 社区动态
 */
public class CommunityBean implements Serializable {
    public String communityId;
    public String userId;
    public String nickName;
    public String userPic;
    public int grade;
    public String rankName;
    public String rankUrl;
    public String content;
    public List<String> imageUrl;
    //0 审核中 1 已通过 2 已驳回
    public int status;
    //驳回原因
    public String cause;
    //0 未置顶
    public int hotStatus;
    //0 未加精
    public int mangeStatus;
    //1 已奖励电玩币
    public int coinStatus;
    public String coin;
    public String praiseNum;
    //当前用户是否已点赞
    public boolean praiseStatus;
    //第一页点赞记录
    public List<CommunityPraiseBean> detailList;
    public long createTime;
    public long sysTime;

    public String mTime;
    public int mHeadWear;
    public int mLvIcon;
    public String mLv;
    //点赞人昵称，以"、"分隔
    public String mPraiseName;
    //还有更多点赞记录未加载
    public boolean mPraiseLoadMore;
    //已加载的点赞记录页数
    public int mPraisePage;
    /**
     * Backs mPraiseName; it lasts between calls and only a type 0 call clears it.
     */
    private final ArrayList<String> mPraiseNames = new ArrayList<>();

    /**
     * 更新点赞人名单
     *
     * @param type 0 动态列表带回的第一页，1 加载的下一页，2 当前用户点赞
     * @param list 点赞记录，每页 5 条
     */
    public void setPraiseName(int type, List<CommunityPraiseBean> list) {
        if (type == 0) {
            mPraiseNames.clear();
            mPraisePage = 0;
        }
        if (type == 2) {
            // the signed-in user's name as the session stores it
            String name = SpUtils.getString(AppConstants.KEY_NICKNAME);
            // The name is skipped when the session has no nickname or it is already listed, so
            // praising twice adds it once; mPraisePage does not advance.
            if (!TextUtils.isEmpty(name) && !mPraiseNames.contains(name)) {
                mPraiseNames.add(0, name);
            }
        } else if (list != null && !list.isEmpty()) {
            // Only a non-empty page advances mPraisePage, and names from pages are appended
            // without a duplicate check.
            mPraisePage++;
            for (CommunityPraiseBean praise : list) {
                if (!TextUtils.isEmpty(praise.nickName)) {
                    mPraiseNames.add(praise.nickName);
                }
            }
        }
        mPraiseName = TextUtils.join("、", mPraiseNames);
        int total;
        // A missing or non-numeric praiseNum counts as 0, which turns loading more off.
        try {
            total = Integer.parseInt(praiseNum);
        } catch (Exception e) {
            total = 0;
        }
        // Example: praiseNum "12" with 5 names listed sets this to true; with 12 names listed it
        // is false.
        mPraiseLoadMore = mPraiseNames.size() < total;
    }
}
