/*
 * Pairs the view operations a history dialog offers (current page, that page's batch number and
 * page data updates) with the loader that fetches one batch.
 */
package app.valronex;

import mvp.BaseView;

import com.selrivel.mwbox.bean.task.BoxBean;

import java.util.List;

/**
 * 描述：开宝箱 历史记录
 */
public class ValroNexContract {
    public interface ValroNexView extends BaseView {
        int getCurrentPosition();

        void updatePageData(int index, List<BoxBean> list);

        String getBatchNo();
    }

    public interface ValroNexLoader {
        void getValroNex(String batchNo);
    }
}
