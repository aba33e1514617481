/*
 * Shows a fixed list of ready-made views as pager pages, one page per view, in list order. Each
 * view is added to the pager's container when its page is created and removed when the page is
 * destroyed. Titles and types come from a parallel TitleNewBean list, while the page count follows
 * the views only.
 */
package com.selrivel.mwbox.widget.tab;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selrivel.mwbox.bean.base.TitleNewBean;

import java.util.List;

/**
 * Pager of ready-made views, each page titled and typed by its {@link TitleNewBean}.
 */
public class MyBeanPager2Adapter extends PagerAdapter {
    private final List<View> views;
    private final List<TitleNewBean> titles;

    public MyBeanPager2Adapter(List<View> views, List<TitleNewBean> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /** The type of page {@code position}, -1 past the end. */
    public int getTypeAt(int position) {
        // Any index outside the titles list gives -1, so a caller can ask about any position
        // without a bounds check.
        return position >= 0 && position < titles.size() ? titles.get(position).type : -1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the title by index, so the titles list needs an entry for every page the pager
        // asks about.
        return titles.get(position).title;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches by identity because instantiateItem returns the view itself as the page's key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
