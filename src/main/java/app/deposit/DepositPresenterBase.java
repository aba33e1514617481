/*
 * Presenter bound to DepositPageView, adding nothing beyond BasePresenter.
 */
package app.deposit;

import mvp.BasePresenter;

public class DepositPresenterBase extends BasePresenter<DepositHolder.DepositPageView> implements DepositHolder.DepositTag {


}
