/*
 * Shows the results of a multi-draw as a grid. onCreate builds the layout, the grid and a
 * LotteryReceiveAdapter, and showResults then fills the adapter. The width and the column count
 * follow the orientation, and the close icon dismisses the dialog.
 */
package app.dialog.seat;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.dialog.lottery.LotteryReceiveAdapter;

import java.util.List;

import utils.ImageLoader;

/**
 * 抽奖结果显示，抽奖次数大于1则显示该弹窗
 */
public class LotteryResultDialog extends BaseDialog {

    public LotteryReceiveAdapter adapter;

    public LotteryResultDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.v);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 抽奖过程中，调用该方法进行展示
     */
    public void showResults(List<LotteryNumBean> data) {
        // show() must come first: onCreate creates the adapter on the first show, so before it the
        // adapter is null.
        show();
        adapter.notifyDataChanged(true, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        setContentView(R.layout.l1);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width comes from a dimension resource chosen by orientation; height wraps the content.
        lp.width = getResDimen(portrait ? R.dimen.x0 : R.dimen.m1);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        RecyclerView recyclerView = findViewById(R.id.kg);
        // Two columns in portrait and five in landscape. For example, 10 results fill 5 rows in
        // portrait or 2 in landscape.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, portrait ? 2 : 5));
        // The adapter also receives the orientation flag, so its items can match the grid.
        adapter = new LotteryReceiveAdapter(portrait);
        recyclerView.setAdapter(adapter);
        AppCompatImageView closeImageView = findViewById(R.id.u8);
        closeImageView.setOnClickListener(this::onCloseClick);
        ImageLoader.loadResource(closeImageView, R.drawable.Q8);
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
