/*
 * Takes the server's user, game and web base addresses. setUrlConfig stores each one and also
 * switches the running app to it at once.
 */
package com.selrivel.mwbox.bean.base;

import android.text.TextUtils;

import app.config.AppConstants;

import utils.SpUtils;

/**
 * 服务器下发的接口与网页地址。保存后下次启动由 UserConfig.loadAppParam 读回。
 */
public class UrlConfigBean {
    //用户接口地址
    public String baseUser;
    //游戏接口地址
    public String baseGame;
    //网页地址
    public String baseH5;

    /**
     * 保存非空的地址并立即使用
     */
    public void setUrlConfig() {
        // Each address is handled on its own, so a null or empty one leaves both its stored and
        // its current value unchanged.
        if (!TextUtils.isEmpty(baseUser)) {
            SpUtils.putString(AppConstants.KEY_BASE_USER, baseUser);
            AppConstants.MW_BASE_URL = baseUser;
        }
        if (!TextUtils.isEmpty(baseGame)) {
            SpUtils.putString(AppConstants.KEY_BASE_GAME, baseGame);
            // One game address serves as both the main and the backup game endpoint.
            AppConstants.MW_TECH_URL = baseGame;
            AppConstants.MW_TECH_BACKUP_URL = baseGame;
        }
        if (!TextUtils.isEmpty(baseH5)) {
            SpUtils.putString(AppConstants.KEY_BASE_H5, baseH5);
            AppConstants.setWebBaseUrl(baseH5);
        }
    }
}
