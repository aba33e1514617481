/*
 * Fetches one batch over HTTP and hands its box list to the attached view. It only targets a page
 * when the response's batch matches the batch the view shows at the moment the response arrives.
 */
package app.valronex;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.selrivel.mwbox.bean.task.BoxBaseBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

public class ValroNexPresenter extends BasePresenter<ValroNexContract.ValroNexView> implements ValroNexContract.ValroNexLoader {
    @Override
    public void getValroNex(String batchNo) {
        addSubscribe(HttpManager.getApi().getValroNex(batchNo), new HttpSubscriber<BoxBaseBean>() {
            @Override
            public void _onNext(BoxBaseBean result) {
                super._onNext(result);
                // -1 leaves the pages untouched when the result is not for the current batch
                int index = -1;
                if (result != null && result.boxList != null) {
                    String batchNo = view.getBatchNo();
                    // Example: the response is for batch A, but the user has since paged to B.
                    // Because B differs from A, index stays -1 and the list is not applied to any
                    // page.
                    if (!TextUtils.isEmpty(batchNo) && TextUtils.equals(batchNo, result.batchNo)) {
                        index = view.getCurrentPosition();
                    }
                }
                view.updatePageData(index, result != null ? result.boxList : null);
            }
        });
    }
}
