package com.selrivel.mwbox.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.competition.CompetitionHistoryBean;

import java.util.ArrayList;
import java.util.List;

import ef.OnTabSelectListener;
import utils.NumberUtils;

/**
 * A row of tabs, one per {@link TitleBean}, over a ViewPager showing one view per tab. The
 * selected tab has its own text colour and a short bar under it; the row scrolls sideways when the
 * tabs are wider than it. The listener is told each time a tab's page becomes current.
 */
public class SlidingPageBeanLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsLayout;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<TitleBean> titles = new ArrayList<>();
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private int selectedColor;
    private int normalColor;
    private Drawable selectedBackground;
    private Drawable normalBackground;
    /** Tabs share the width equally instead of taking their own. */
    protected boolean equalTabs;

    public SlidingPageBeanLayout(Context context) {
        this(context, null);
    }

    public SlidingPageBeanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsLayout = new LinearLayout(context);
        addView(tabsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setTabColors(ContextCompat.getColor(context, R.color.widgets_tab_selected),
                ContextCompat.getColor(context, R.color.widgets_tab_normal),
                ContextCompat.getColor(context, R.color.widgets_tab_indicator));
    }

    /** The pager shows views, the n-th view under the n-th title. */
    public void setViewPager(ViewPager pager, List<TitleBean> titles, final List<View> views) {
        this.viewPager = pager;
        this.titles.clear();
        this.titles.addAll(titles);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        tabsLayout.removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.widgets_tab_padding);
        for (int index = 0; index < titles.size(); index++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(index).title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.widgets_tab_text_size));
            final int position = index;
            tab.setOnClickListener(view -> setCurrentTab(position));
            tabsLayout.addView(tab, equalTabs ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        currentTab = pager.getCurrentItem();
        showSelection();
    }

    /** Text colours of the selected and other tabs, and the colour of the bar. */
    public void setTabColors(int selectedColor, int normalColor, int indicatorColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        indicatorPaint.setColor(indicatorColor);
        showSelection();
    }

    /** Background of the selected tab (the bar is then left out) and the two text colours. */
    public void setTabColors(Drawable selectedBackground, int selectedColor, int normalColor) {
        setTabColors(selectedBackground, null, selectedColor, normalColor);
    }

    /** Backgrounds of the selected and other tabs, and their text colours. */
    public void setTabColors(Drawable selectedBackground, Drawable normalBackground, int selectedColor, int normalColor) {
        this.selectedBackground = selectedBackground;
        this.normalBackground = normalBackground;
        indicatorPaint.setColor(0);
        setTabColors(selectedColor, normalColor, 0);
    }

    /** One tab per season, labelled with its end date; the tab's id is the season's time. */
    public void setupTabs(ViewPager pager, List<CompetitionHistoryBean> topics, List<View> views) {
        List<TitleBean> seasons = new ArrayList<>();
        for (CompetitionHistoryBean topic : topics) {
            seasons.add(new TitleBean(topic.lastQuarterTime, topic.mTime));
        }
        setViewPager(pager, seasons, views);
    }

    public int getTabCount() {
        return titles.size();
    }

    /** The season time of the selected tab (see setupTabs). */
    public String getCurrentTime() {
        return getCurrentType();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the tab at index; an index past the last selects the last. */
    public void setCurrentTab(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /** The index of the selected tab. */
    public int getCurrentTabX() {
        return currentTab;
    }

    /** The id of the selected tab's title, "" with no tabs. */
    public String getCurrentType() {
        return currentTab < titles.size() ? titles.get(currentTab).id : "";
    }

    /** The id of the selected tab's title as a number, 0 when it is none. */
    public int getCurrentTypeNum() {
        return NumberUtils.parseInt(getCurrentType(), 0);
    }

    /** type itself when a tab's title has that id, otherwise -1. */
    public int findTabType(int type) {
        for (TitleBean title : titles) {
            if (String.valueOf(type).equals(title.id)) {
                return type;
            }
        }
        return -1;
    }

    private void showSelection() {
        for (int index = 0; index < tabsLayout.getChildCount(); index++) {
            ((TextView) tabsLayout.getChildAt(index)).setTextColor(index == currentTab ? selectedColor : normalColor);
            Drawable background = index == currentTab ? selectedBackground : normalBackground;
            View child = tabsLayout.getChildAt(index);
            if (child.getTag() != background) {
                child.setTag(background);
                child.setBackground(background == null || background.getConstantState() == null
                        ? background : background.getConstantState().newDrawable());
            }
        }
        View tab = tabsLayout.getChildAt(currentTab);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsLayout.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float width = getResources().getDimension(R.dimen.widgets_tab_indicator_width);
        float height = getResources().getDimension(R.dimen.widgets_tab_indicator_height);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        canvas.drawRect(center - width / 2, getHeight() - height, center + width / 2, getHeight(), indicatorPaint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        showSelection();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        showSelection();
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
