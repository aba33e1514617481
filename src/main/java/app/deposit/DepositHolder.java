/*
 * Declares an empty page view interface and an empty marker interface.
 */
package app.deposit;

import mvp.BaseView;

public class DepositHolder {

    public interface DepositPageView extends BaseView {
    }

    public interface DepositTag {
    }

}
