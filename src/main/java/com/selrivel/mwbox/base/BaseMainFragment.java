package com.selrivel.mwbox.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Base of the main screen's tab fragments, shown and hidden by their activity. The view comes from
 * {@link #createView()}; then {@link #initPresenter()}, {@link #initViews()} and {@link #initData()}
 * run in that order. Each time the tab becomes visible (shown and resumed) or stops being visible,
 * {@link #onVisibilityChanged(boolean)} runs: when visible {@link #onLazyLoad()} the first time, then
 * {@link #onVisibleChanged(boolean, boolean)} and {@link #refreshData()}; when not,
 * {@link #onVisibleChanged(boolean, boolean)} and {@link #onUserInvisible()}.
 */
public abstract class BaseMainFragment<P extends BasePresenter> extends Fragment implements BaseView {
    /** The host activity while attached, null otherwise. */
    public BaseActivity<?> activity;
    public P presenter;
    private boolean userVisible;
    private boolean lazyLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (BaseActivity<?>) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        initViews();
        initData();
    }

    public abstract View createView();

    public void initPresenter() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    /** The first time the tab becomes visible. */
    public void onLazyLoad() {
    }

    /** Each time the tab becomes visible ({@code hidden} false) or stops being visible (true). */
    public void onVisibleChanged(boolean first, boolean hidden) {
    }

    /** Each time the tab becomes visible: reloads what it shows. */
    public void refreshData() {
    }

    /** Each time the tab stops being visible. */
    public void onUserInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateUserVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateUserVisible();
    }

    private void updateUserVisible() {
        boolean visible = isResumed() && !isHidden();
        if (visible != userVisible) {
            userVisible = visible;
            onVisibilityChanged(visible);
        }
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            boolean first = !lazyLoaded;
            if (first) {
                lazyLoaded = true;
                onLazyLoad();
            }
            onVisibleChanged(first, false);
            refreshData();
        } else {
            onVisibleChanged(false, true);
            onUserInvisible();
        }
    }

    public boolean checkLogin() {
        return activity.checkLogin();
    }

    public boolean isActivityFinishing() {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void showToast(String message) {
        activity.showToast(message);
    }

    @Override
    public void showToastRes(int resId) {
        activity.showToastRes(resId);
    }

    @Override
    public void showMessage(String message) {
        activity.showMessage(message);
    }

    @Override
    public void showError(String message) {
        activity.showError(message);
    }

    public int getResColor(int resId) {
        return activity.getResColor(resId);
    }

    public int getResDimen(int resId) {
        return activity.getResDimen(resId);
    }

    public Drawable getCompatDrawable(int resId) {
        return activity.getCompatDrawable(resId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a new view loads lazily again
        lazyLoaded = false;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
