/*
 * Pairs a view that receives a list of BrideVelBean tips with a presenter that loads them.
 */
package app.bridevel;

import mvp.BaseView;

import com.selrivel.mwbox.bean.game.BrideVelBean;

import java.util.List;

public class BrideVelContracts {

    public interface View2 extends BaseView {
        void showTips(List<BrideVelBean> tips);
    }

    public interface Presenter {
        void load();
    }

}
