/*
 * Binds MeTabBean items into the user page's grid cells and keeps two badge fields in step with
 * verification state: mTip on the type 2 item and mTipRz on the type 3 item. convert shows the
 * badge view whenever either field is non-empty. updateRzTip locates both items with
 * findItemByType, edits their fields to match the given bean, and redraws only if something
 * changed.
 */
package com.selrivel.mwbox.ui.user.main;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.me.MeTabBean;
import com.selrivel.mwbox.bean.me.UserRzInfoBen;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import utils.ImageLoader;

/**
 * <pre>
 *     desc   : 我的-列表
 * </pre>
 */
public class UserTabAdapter extends BaseQuickAdapter<MeTabBean, BaseViewHolder> {

    public UserTabAdapter() {
        super(R.layout.U4);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MeTabBean ben) {
        ImageView iconIv = helper.getView(R.id.g9);
        ImageLoader.loadResource(iconIv, ben.icon);
        RefreshView nameTv = helper.getView(R.id.Dl);
        View tipV = helper.getView(R.id.Ro);
        nameTv.setTextValue(ben.name);
        nameTv.setTextColorRes(ben.color);
        // A non-empty mTip or mTipRz shows the badge; INVISIBLE rather than GONE keeps the cell
        // layout fixed when neither is set.
        if (!TextUtils.isEmpty(ben.mTip)) {
            tipV.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(ben.mTipRz)) {
            tipV.setVisibility(View.VISIBLE);
        } else {
            tipV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the first item whose type matches, or null when the list is empty or nothing
     * matches.
     */
    public final MeTabBean findItemByType(int type) {
        if (getDataSize() == 0) {
            return null;
        }
        for (MeTabBean bean : getData()) {
            if (bean.type == type) {
                return bean;
            }
        }
        return null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateRzTip(UserRzInfoBen ben) {
        MeTabBean phoneItem = findItemByType(2);
        MeTabBean realItem = findItemByType(3);
        boolean flag = false;
        // Each field is written only when it disagrees with the bean, so a repeat call with
        // unchanged data leaves flag false. For example, an empty bindMobile with an empty phone
        // mTip sets the coin tip and flag to true.
        if (!TextUtils.isEmpty(ben.bindMobile)) {
            if (phoneItem != null && !TextUtils.isEmpty(phoneItem.mTip)) {
                phoneItem.mTip = "";
                flag = true;
            }
        } else {
            if (phoneItem != null && TextUtils.isEmpty(phoneItem.mTip)) {
                phoneItem.mTip = "送100币";
                flag = true;
            }
        }
        if (ben.real) {
            if (realItem != null && !TextUtils.isEmpty(realItem.mTipRz)) {
                realItem.mTipRz = "";
                flag = true;
            }
        } else {
            if (realItem != null && TextUtils.isEmpty(realItem.mTipRz)) {
                realItem.mTipRz = "未实名";
                flag = true;
            }
        }
        // One full redraw covers both items, since either may have changed.
        if (flag) {
            notifyDataSetChanged();
        }
    }
}
