package com.selrivel.mwbox.ui.challenge.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.base.BaseMainFragment;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;
import utils.ClipboardHelper;

/**
 * The challenge tab: a title bar over its pages, the first of them the competition page
 * (competition.rank.CompetitionNewFragment, made by class name so this tab builds before it). The
 * competition page's scrolling moves the title bar with it.
 */
public class CCNestFragment extends BaseMainFragment<BasePresenter<?>> {
    public static final String[] PAGES = {"competition.rank.CompetitionNewFragment"};

    public static CCNestFragment instance;

    /** Page shown, or to be shown once the tab is built. */
    public int currentTab;
    public final List<Fragment> pages = new ArrayList<>();
    public View titleBar;

    public static CCNestFragment getInstance() {
        if (instance == null) {
            instance = new CCNestFragment();
        }
        return instance;
    }

    @Override
    public View createView() {
        return LayoutInflater.from(activity).inflate(R.layout.fragment_cc_nest, null);
    }

    @Override
    public void initViews() {
        titleBar = getView().findViewById(R.id.cc_title);
        pages.clear();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (String page : PAGES) {
            try {
                Fragment fragment = (Fragment) Class.forName(page).getConstructor(BaseActivity.class).newInstance(activity);
                pages.add(fragment);
                transaction.add(R.id.cc_container, fragment).hide(fragment);
            } catch (Exception e) {
                ClipboardHelper.report(activity, page);
            }
        }
        transaction.commitNowAllowingStateLoss();
        selectPage(currentTab);
    }

    public void selectPage(int page) {
        if (page < 0 || page >= PAGES.length) {
            return;
        }
        currentTab = page;
        if (pages.isEmpty() || !isAdded()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < pages.size(); i++) {
            if (i == page) {
                transaction.show(pages.get(i));
            } else {
                transaction.hide(pages.get(i));
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    /** Reloads the page shown. */
    public void refresh() {
        if (currentTab < pages.size() && pages.get(currentTab) instanceof BaseMainFragment && pages.get(currentTab).isAdded()) {
            ((BaseMainFragment<?>) pages.get(currentTab)).refreshData();
        }
    }

    /**
     * @param offset the competition page's app bar offset (0 expanded, negative while it
     *               collapses); the title bar moves up with it
     */
    public void setScrollOffset(int offset) {
        if (titleBar != null) {
            titleBar.setTranslationY(Math.max(offset, -titleBar.getHeight()));
        }
    }
}
