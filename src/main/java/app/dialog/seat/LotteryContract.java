/*
 * Pairs the lottery dialog's view callbacks with its two presenter requests: drawing by count and
 * claiming extra draws.
 */
package app.dialog.seat;

import mvp.BaseView;

import com.selrivel.mwbox.bean.task.LotteryNumBean;

import java.util.List;

/**
 * 转盘
 */
public class LotteryContract {

    public interface LotteryView extends BaseView {
        void showLotteryNums(List<LotteryNumBean> nums);
        void onNumObtained();
    }

    public interface LotteryPresenter {
        void getLotteryReceive(int type);
        void obtainNum(String num);
    }
}
