/*
 * A dialog where the user picks how many bets of score points each to place. Minus and plus
 * buttons step the count between min and 99, and confirming hands the count to the listener. The
 * constructor starts the count at min, onCreate binds the views and shows that count, and every
 * later step goes through setValue's clamp.
 */
package seat;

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
 * 下注档位：每注 score 积分，选择一次下几注（从 min 到 99），确定后交给监听。
 */
public class SeatSelectDialog extends BaseDialog {
    private static final int MAX = 99;

    public interface OnSelectListener {
        void onBetSelected(int index);
    }

    private final String score;
    private final int min;
    private final OnSelectListener listener;
    private int value;
    private TextView valueView;

    public SeatSelectDialog(@NonNull BaseActivity activity, String score, String min, OnSelectListener listener) {
        super(activity, R.style.v);
        this.score = score;
        // A min that is not a number falls back to 1, and anything below 1 is raised to 1, so "0"
        // and "abc" both give a minimum of 1.
        this.min = Math.max(1, NumberUtils.parseInt(min, 1));
        this.value = this.min;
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
        ((TextView) findViewById(R.id.picker_title)).setText(activity.getString(R.string.rooms1_bet_title, score));
        valueView = findViewById(R.id.picker_value);
        findViewById(R.id.picker_minus).setOnClickListener(v -> setValue(value - 1));
        findViewById(R.id.picker_plus).setOnClickListener(v -> setValue(value + 1));
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        // The dialog dismisses before the listener runs, and the listener gets the number of bets
        // rather than a position in a list.
        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onBetSelected(value);
            }
        });
        setValue(value);
    }

    /**
     * This uses valueView, which is only bound in onCreate, so it cannot run before the dialog has
     * been created.
     */
    private void setValue(int value) {
        // Clamps to the range min to 99: with min 5, minus at 5 stays at 5, and plus at 99 stays
        // at 99.
        this.value = Math.max(min, Math.min(MAX, value));
        valueView.setText(String.valueOf(this.value));
    }

    public void showDialog() {
        show();
    }
}
