/*
 * Pairs a game tab's numeric page type with the text it shows.
 */
package com.selrivel.mwbox.bean.base;

/**
 * 首页游戏标签页标题：页面类型与显示文字
 */
public class TitleNewBean {
    public int type;
    public String title;

    public TitleNewBean(int type, String title) {
        this.type = type;
        this.title = title;
    }
}
