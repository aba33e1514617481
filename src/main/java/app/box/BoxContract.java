/*
 * Declares the view and presenter contract for the box dialog: the presenter loads or opens boxes,
 * and the view renders the results.
 */
package app.box;

import mvp.BaseView;

import com.selrivel.mwbox.bean.task.BoxBaseBean;
import com.selrivel.mwbox.bean.task.BoxBean;

public class BoxContract {

    public interface BoxView extends BaseView {

        void showBox(BoxBean bean);

        void showBoxInfo(BoxBaseBean bean);
    }

    public interface BoxPresenter {

        void loadBox();

        void openBox2(int position);
    }
}
