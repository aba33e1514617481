/*
 * Keeps the chosen count in value, and setValue limits it to 1 through MAX. The minus and plus
 * buttons step the count, and OK dismisses the dialog and reports it. onCreate runs only on the
 * first show, so the views and listeners are wired once. Later calls to showPicker reuse them with
 * the kept count.
 */
package picker;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import mvp.BaseDialog;

/**
 * Picks how many coins go in (1 to 99) for a machine whose round costs score; OK hands the number to the
 * listener. The dialog is kept and shown again with the last number.
 */
public class ScorePickerDialog extends BaseDialog {
    private static final int MAX = 99;

    private final String score;
    private final ValueSelectedListener listener;
    /**
     * Starts at the minimum of 1 and is not reset on dismiss, so it carries over between shows.
     */
    private int value = 1;
    private TextView valueView;

    public ScorePickerDialog(@NonNull BaseActivity activity, String score, ValueSelectedListener listener) {
        super(activity, R.style.v);
        this.score = score;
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
        ((TextView) findViewById(R.id.picker_title)).setText(activity.getString(R.string.gamecore_picker_title, score));
        valueView = findViewById(R.id.picker_value);
        // At the lower bound, minus calls setValue(0), which clamps back to 1, so the count never
        // goes below 1.
        findViewById(R.id.picker_minus).setOnClickListener(v -> setValue(value - 1));
        findViewById(R.id.picker_plus).setOnClickListener(v -> setValue(value + 1));
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onValueSelected(value);
            }
        });
        // valueView is found before this call because setValue writes to it, and the call fills it
        // with the current count.
        setValue(value);
    }

    private void setValue(int value) {
        // For example, 100 gives min(99, 100) = 99, then max(1, 99) = 99, and 0 gives max(1, 0) =
        // 1.
        this.value = Math.max(1, Math.min(MAX, value));
        valueView.setText(String.valueOf(this.value));
    }

    public void showPicker() {
        show();
    }
}
