/*
 * Gathers the data for the welfare dialog and answers which of its pages can show. isShowTab ORs
 * the presence of each page, and the two index methods scan the normal and advanced sign-in day
 * lists of newUserSignInfo for the first day that can be claimed.
 */
package com.selrivel.mwbox.bean.game;

import android.text.TextUtils;

import com.selrivel.mwbox.bean.me.GuanTipBean;
import com.selrivel.mwbox.bean.task.GiftSignBaseBean;
import com.selrivel.mwbox.bean.task.GiftSignBean;

import java.util.List;

/**
 * 福利弹窗：新人礼包、签到、财神、生日、直播
 */
public class NewUserBirthdayBase {
    public List<GiftNewUserBean> newUser;
    public GiftSignBaseBean newUserSignInfo;
    //财神（回馈宝箱）
    public GuanTipBean backBoxInfo;
    public GiftBirthdayBean birthday;
    //直播入口图片与地址
    public String liveOperate;
    public String liveUrl;

    //新人礼包汇总（含倒计时）
    public GiftNewUserBean mTimeNew;

    public boolean isGodWealth() {
        return backBoxInfo != null;
    }

    /**
     * 有任一福利页可显示
     */
    public boolean isShowTab() {
        // && binds tighter than ||, so the live page counts only when liveOperate and liveUrl are
        // both non-empty; either one alone shows nothing.
        return newUserSignInfo != null || isGodWealth() || mTimeNew != null || birthday != null
                || !TextUtils.isEmpty(liveOperate) && !TextUtils.isEmpty(liveUrl);
    }

    /**
     * 普通签到中可领取的位置，没有时 -1
     */
    public int getRegularIndex() {
        return newUserSignInfo != null ? indexOfReceivable(newUserSignInfo.userReceiveMaps) : -1;
    }

    /**
     * 高级签到中可领取的位置，没有时 -1
     */
    public int getAdvancedIndex() {
        return newUserSignInfo != null ? indexOfReceivable(newUserSignInfo.userReceiveMaps2) : -1;
    }

    /**
     * Returns the first position whose receiveFlag is 1, or -1 for a null list or when no day is
     * 1; e.g. flags 2, 2, 1, 0 give 2.
     */
    private static int indexOfReceivable(List<GiftSignBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).receiveFlag == 1) {
                    return i;
                }
            }
        }
        return -1;
    }
}
