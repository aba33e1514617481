package com.selrivel.mwbox.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;

import app.dialog.callback.InviteListener;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Base of every screen. onCreate sets the content view ({@link #inflateView()}, or the layout of
 * {@link #getLayoutId()} when that gives none), then calls {@link #initPresenter()},
 * {@link #initViews()} and {@link #initData()} in that order. onDestroy ends the presenter's calls.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /** The launcher is also the login screen. */
    private static final String LOGIN_ACTIVITY = "com.selrivel.mwbox.ui.launcher.LauncherActivity";

    public P presenter;
    /** In a game room: 1 while this user plays, 0 otherwise. */
    public int playState;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = inflateView();
        if (contentView != null) {
            setContentView(contentView);
        } else {
            setContentView(getLayoutId());
        }
        initPresenter();
        initViews();
        initData();
    }

    /** The screen's content view; null to use {@link #getLayoutId()}. */
    public View inflateView() {
        return null;
    }

    public int getLayoutId() {
        return 0;
    }

    public void initPresenter() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    /** True when the user is logged in; otherwise opens the login screen and returns false. */
    public boolean checkLogin() {
        if (App.getConfig().isLoggedIn()) {
            return true;
        }
        startActivity(new Intent().setClassName(this, LOGIN_ACTIVITY));
        return false;
    }

    public boolean isPageClosed() {
        return isFinishing() || isDestroyed();
    }

    public boolean isInBackground() {
        return !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    @Override
    public void showLoading() {
        if (isPageClosed()) {
            return;
        }
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            // a new dialog each time: a dismissed one may still be leaving the window
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
            Window window = loadingDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastRes(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    /** Explains, at start-up, the permissions the app asks for; a screen that does so overrides it. */
    public void showStartupPermission(int messageType) {
    }

    /** Explains why a permission is needed; the listener hears the user's answer and the dismissal. */
    public void showPermissionDialog(int messageType, InviteListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_tip)
                .setPositiveButton(R.string.permission_agree, (dialog, which) -> listener.onStatus(String.valueOf(messageType)))
                .setNegativeButton(R.string.permission_refuse, null)
                .setOnDismissListener(dialog -> listener.onDismissed())
                .show();
    }

    public int getResColor(int resId) {
        return ContextCompat.getColor(this, resId);
    }

    public ColorStateList getResColorStateList(int resId) {
        return ContextCompat.getColorStateList(this, resId);
    }

    public Drawable getCompatDrawable(int resId) {
        return ContextCompat.getDrawable(this, resId);
    }

    /** A dimension resource in whole pixels. */
    public int getResDimen(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
