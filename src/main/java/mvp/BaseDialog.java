package mvp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.base.BaseActivity;

import utils.UserUtils;

/**
 * Base of the app's dialogs: shown over a {@link BaseActivity} with the given style. The subclass
 * makes its presenter in {@link #initPresenter()}, called from the constructor; {@link #onDestroy()}
 * ends the presenter's calls (the subclasses call it when they are done with the dialog).
 */
public abstract class BaseDialog<P extends BasePresenter> extends Dialog implements BaseView {
    public BaseActivity<?> activity;
    public P presenter;

    public BaseDialog(@NonNull BaseActivity<?> activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        initPresenter();
    }

    public abstract void initPresenter();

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

    public String getResString(int resId) {
        return activity.getString(resId);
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

    /** Sets the left, top and right padding of a view from dimension resources; the bottom stays. */
    public void applyPadding(View view, int leftResId, int topResId, int rightResId) {
        view.setPadding(getResDimen(leftResId), getResDimen(topResId), getResDimen(rightResId), view.getPaddingBottom());
    }

    public boolean checkLogin() {
        return activity.checkLogin();
    }

    /** False for a tap that follows the last one too quickly. */
    public boolean canProceed() {
        return !UserUtils.isFastClick();
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
