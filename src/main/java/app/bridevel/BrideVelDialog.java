/*
 * Shows BrideVelBean tips in a centred dialog sized to its content, with a RecyclerView list,
 * driven by BrideVelPresenter. requestTips asks the presenter to load. The result comes back
 * through showTips: a list opens the dialog and fills the adapter, and null closes and tears it
 * down. Every dismissal also runs onDestroy.
 */
package app.bridevel;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.BrideVelBean;
import com.selrivel.mwbox.dialog.team.tip.BrideVelAdapter;

import java.util.List;

public class BrideVelDialog extends BaseDialog<BrideVelPresenter> implements BrideVelContracts.View2 {

    /**
     * Assigned in onCreate, so it stays null until the dialog has been created once.
     */
    public BrideVelAdapter adapter;

    public BrideVelDialog(@NonNull BaseActivity context) {
        super(context, R.style.u);
    }

    @Override
    public void initPresenter() {
        presenter = new BrideVelPresenter();
        presenter.attachView(this);
    }

    public void requestTips() {
        presenter.load();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This path also covers the close button, which only calls dismiss.
        onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.V1);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Wrap both sizes so the window fits the layout rather than filling the screen.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        RecyclerView rlRecord = findViewById(R.id.kg);
        rlRecord.setLayoutManager(new LinearLayoutManager(activity));
        rlRecord.setAdapter(adapter = new BrideVelAdapter());

        findViewById(R.id.B8).setOnClickListener(v -> onCloseClicked(v));
    }

    @Override
    public void showTips(List<BrideVelBean> tips) {
        // The presenter passes null after a failed request.
        if (tips == null) {
            // 隐藏弹窗
            if (isShowing()) {
                dismiss();
            }
            onDestroy();
        } else {
            if (!isShowing()) {
                show();
            }
            // On the first call, show() runs onCreate, so the adapter exists before it is used
            // here.
            adapter.notifyDataChanged(true, tips);
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }
}
