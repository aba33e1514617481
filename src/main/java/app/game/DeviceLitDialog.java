/*
 * Shows a non-cancelable dialog for one DeviceLitBean that lets the user either end play on the
 * device's gameMac or start play on it. showDevice stores the device and shows the dialog, and
 * onCreate builds the views, including a tappable span that calls ClipboardHelper.copy. The start
 * button asks GameScorePresenter for the score and then the SFU config, and the presenter calls
 * back startGame, which opens the game in GameMainFragment and dismisses. The end button calls
 * stopGame2, and on success the presenter calls close(). The device field is shared by all of
 * these and is read on every button tap.
 */
package app.game;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.SFUConfigBean;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.widget.RefreshView;

import mvp.BaseDialog;
import utils.ClipboardHelper;
import utils.UserUtils;

public class DeviceLitDialog extends BaseDialog<GameScorePresenter> implements GameDialogContract.GameView, View.OnClickListener {
    /**
     * Assigned only in onCreate, so it is null until the dialog is first shown.
     */
    public RefreshView textView;
    public DeviceLitBean device;

    public DeviceLitDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void initPresenter() {
        presenter = new GameScorePresenter();
        presenter.attachView(this);
    }

    /**
     * device is set before show() so the click handlers and startGame can read it. textView is
     * assigned in onCreate, which Dialog.show() runs on the first show, so its visibility can only
     * be changed after show(). INVISIBLE hides the view but keeps its layout space.
     */
    public void showDevice(DeviceLitBean device, boolean isAnchor) {
        this.device = device;
        show();
        textView.setVisibility(isAnchor ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Finds the first match of R.string.D4 inside R.string.E4 and makes that range clickable. If
     * the link text is absent, indexOf returns -1, setSpan throws, and the catch leaves the text
     * plain. setTextValue runs after the catch, so the text is set in either case.
     */
    public final void initLinkText() {
        String contentStr = getResString(R.string.E4);
        SpannableStringBuilder spBuilder = new SpannableStringBuilder(contentStr);
        try {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The fast-click guard keeps quick repeated taps from copying more than once.
                    if (!UserUtils.isFastClick()) {
                        ClipboardHelper.copy(activity);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // 去掉下划线
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.Z2));
                    ds.setUnderlineText(false);
                }
            };
            String linkStr = getResString(R.string.D4);
            int start = contentStr.indexOf(linkStr);
            spBuilder.setSpan(clickableSpan, start, start + linkStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the view would not pass taps on to the ClickableSpan.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setTextValue(spBuilder);
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // onDestroy follows every dismiss, including the ones reached through close() and
        // startGame.
        super.dismiss();
        onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.Pl) {
            // Both buttons ignore taps that come too fast and act only when checkLogin() passes.
            // They do nothing while device is null.
            if (!UserUtils.isFastClick() && checkLogin()) {
                // Passing false suppresses the time-over toast. When the end request succeeds, the
                // presenter calls close().
                if (device != null) presenter.stopGame2(device.gameMac, false);
            }
        } else if (id == R.id.gl) {
            if (!UserUtils.isFastClick() && checkLogin()) {
                // The room id from getRoomId(1) decides whether the presenter also loads an SFU
                // config before startGame is called.
                if (device != null) presenter.fetchScore(device.getSfuType(1), device.getRoomId(1));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.N0);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // The back key and outside taps cannot close the dialog. Within this class it closes only
        // through close() or startGame.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        textView = findViewById(R.id.tn);
        findViewById(R.id.Pl).setOnClickListener(this);
        findViewById(R.id.gl).setOnClickListener(this);

        initLinkText();
    }

    /**
     * Called by the presenter after the score and, if the room id was non-empty, the SFU config
     * have loaded. sfuConfig is null when the room id was empty.
     */
    @Override
    public void startGame(GameScoreCoinBean bean, SFUConfigBean sfuConfig) {
        device.setSfuConfig(sfuConfig);
        long duration = 0L;
        // A positive dareEndTime gives (dareEndTime - currentTime) / 1000, raised to at least 20.
        // For example, a difference of 5500 gives 5 and is then raised to 20, while 90000 gives
        // 90. Otherwise duration stays 0.
        if (device.dareEndTime > 0) {
            duration = (int) ((device.dareEndTime - device.currentTime) / 1000);
            if (duration < 20) duration = 20;
        }
        GameMainFragment.getInstance().startGame(device, -1, 0, (int) duration, "");
        dismiss();
    }
}
