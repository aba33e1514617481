package mvp;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showToast(String message);

    void showToastRes(int resId);

    void showMessage(String message);

    void showError(String message);
}
