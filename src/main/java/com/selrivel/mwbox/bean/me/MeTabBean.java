/*
 * One entry of the me page. The two shorter constructors pass everything through to the full one,
 * filling flag with false and extra with 0 where they are not given; the m-prefixed tips are left
 * null for the caller to set.
 */
package com.selrivel.mwbox.bean.me;

/**
 * 我的页面的一个入口
 */
public class MeTabBean {
    public boolean flag;
    public int extra;
    //2 手机认证，3 游戏认证，4 未成年人限制，其他 0
    public int type;
    public int icon;
    public int color;
    public String name;
    public String openUrl;

    //角标提示
    public String mTip;
    //实名提示
    public String mTipRz;

    public MeTabBean(int type, int icon, int color, String name, String openUrl) {
        // Equivalent to calling the full constructor with flag false and extra 0.
        this(false, type, 0, icon, color, name, openUrl);
    }

    public MeTabBean(boolean flag, int type, int icon, int color, String name, String openUrl) {
        this(flag, type, 0, icon, color, name, openUrl);
    }

    public MeTabBean(boolean flag, int type, int extra, int icon, int color, String name, String openUrl) {
        this.flag = flag;
        this.type = type;
        this.extra = extra;
        this.icon = icon;
        this.color = color;
        this.name = name;
        this.openUrl = openUrl;
    }
}
