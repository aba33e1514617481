/*
 * Pairs a tab's id, kept as a string, with its title; the int constructor converts 7 to "7".
 */
package com.selrivel.mwbox.bean.base;

/**
 * 标签页标题：id 与显示文字
 */
public class TitleBean {
    public String id;
    public String title;

    public TitleBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public TitleBean(int id, String title) {
        this(String.valueOf(id), title);
    }
}
