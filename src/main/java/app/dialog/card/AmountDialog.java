/*
 * Lets the user choose how many times to repeat a round of a given cost, with minus and plus
 * buttons stepping a count that setTimes clamps. showAmount stores the cost, opens the dialog so
 * onCreate binds the views, writes the title and redraws the count. OK dismisses the dialog and
 * passes the count and the rounded cost to the listener.
 */
package app.dialog.card;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import utils.NumberUtils;

/**
 * 自动投币：选择自动投几次（1 到 99），每次花费 amount；确定后把次数和每次的花费交给监听。
 */
public class AmountDialog extends BaseDialog {
    private static final int MAX = 99;

    public interface AmountListener {
        void onAmount(int times, int amount);
    }

    private final AmountListener listener;
    private String amount = "0";
    /**
     * Starts at 10 and is not reset between openings, so a reopened picker shows the last count.
     */
    private int times = 10;
    private TextView titleView, valueView;

    public AmountDialog(@NonNull BaseActivity activity, AmountListener listener) {
        super(activity, R.style.v);
        this.listener = listener;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamecore_score_picker);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getResDimen(R.dimen.x0);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        titleView = findViewById(R.id.picker_title);
        valueView = findViewById(R.id.picker_value);
        findViewById(R.id.picker_minus).setOnClickListener(v -> setTimes(times - 1));
        findViewById(R.id.picker_plus).setOnClickListener(v -> setTimes(times + 1));
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAmount(times, NumberUtils.roundToInt(amount, 0));
            }
        });
    }

    private void setTimes(int times) {
        // Clamps to 1..MAX: at 99, plus asks for 100 and the count stays 99; at 1, minus asks for
        // 0 and the count stays 1.
        this.times = Math.max(1, Math.min(MAX, times));
        valueView.setText(String.valueOf(this.times));
    }

    /** Opens the picker for rounds that cost amount each. */
    public void showAmount(String amount) {
        // A null or empty cost falls back to "0", so the title then shows 0.
        this.amount = amount == null || amount.isEmpty() ? "0" : amount;
        show();
        titleView.setText(activity.getString(R.string.rooms1_auto_title, this.amount));
        // Re-applies the clamp and refreshes the count view, which exists only once show() has run
        // onCreate.
        setTimes(times);
    }

    public void showAmount(int amount) {
        showAmount(String.valueOf(amount));
    }
}
