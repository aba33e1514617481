/*
 * Turns an array of plain strings into TitleBeans and passes them to setViewPager, with tabs that
 * share the width equally.
 */
package com.selrivel.mwbox.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.bean.base.TitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of plain titles, sharing the width equally, over a ViewPager: tab n shows view n.
 */
public class SlidingPageLayout extends SlidingPageBeanLayout {

    public SlidingPageLayout(Context context) {
        this(context, null);
    }

    public SlidingPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must be set before setup, because setViewPager reads it when it builds each tab.
        equalTabs = true;
    }

    public void setup(ViewPager pager, String[] titles, List<View> views) {
        List<TitleBean> beans = new ArrayList<>();
        for (int index = 0; index < titles.length; index++) {
            // Titles stay in array order, so tab n still shows view n.
            beans.add(new TitleBean(index, titles[index]));
        }
        setViewPager(pager, beans, views);
    }
}
