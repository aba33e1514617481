/*
 * Holds one side button in a game room. The five-argument constructor passes a null url, since
 * only web buttons open an address.
 */
package com.selrivel.mwbox.bean.game;

/**
 * 游戏房间侧边功能按钮
 */
public class GameBtnBean {
    public int show;
    public int state;
    //3 设置，18 反馈，19 规则网页
    public int type;
    public int icon;
    public String name;
    //网页按钮打开的地址
    public String url;

    public GameBtnBean(int show, int state, int type, int icon, String name) {
        this(show, state, type, icon, name, null);
    }

    public GameBtnBean(int show, int state, int type, int icon, String name, String url) {
        this.show = show;
        this.state = state;
        this.type = type;
        this.icon = icon;
        this.name = name;
        this.url = url;
    }
}
