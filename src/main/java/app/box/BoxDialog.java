/*
 * Shows a grid of boxes the user picks one from, then asks the presenter to open it and hands the
 * result to a separate result dialog. reloadBox fetches the box state, and showBoxInfo binds it or
 * destroys the dialog when it arrives null. The closeNotified flag decides which dialog reports
 * closing to the DismissListener. While the flag is true, this dialog's own dismiss reports it;
 * once showWinDialog clears it, the result dialog's dismiss does. Rule and record dialogs open
 * from their own buttons.
 */
package app.box;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.task.BoxBaseBean;
import com.selrivel.mwbox.bean.task.BoxBean;
import com.selrivel.mwbox.bean.task.ValroNexBase;
import com.selrivel.mwbox.databinding.DialogBoxBinding;
import com.selrivel.mwbox.dialog.box.main.BoxAdapter;

import java.util.List;

import app.valronex.ValroNexDialog;
import app.dialog.seat.DismissListener;

import app.boxdialog.BoxPropDialog;
import app.boxdialog.BoxResultDialog;
import app.boxdialog.BoxRuleDialog;

import app.helper.LoadingHelper;

import utils.ImageLoader;
import utils.UserUtils;

/**
 * 抽奖框
 *
 */
public class BoxDialog extends BaseDialog<BoxPresenterImpl> implements BoxContract.BoxView, View.OnClickListener, BoxItemListener {

    /**
     * True means dismissing this dialog notifies the listener; showWinDialog sets it false so the
     * hand-off to the result dialog does not count as a close.
     */
    public boolean closeNotified = true;
    public DialogBoxBinding binding;
    public BoxResultDialog winDialog;
    public ValroNexDialog recordDialog;
    public BoxAdapter adapter;
    public LoadingHelper loadingHelper;
    public DismissListener listener;
    public String propDesc;
    public List<ValroNexBase> historyList;

    public BoxDialog(@NonNull BaseActivity activity, DismissListener listener) {
        super(activity, R.style.u);
        this.listener = listener;
    }

    @Override
    public void initPresenter() {
        presenter = new BoxPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void showBox(BoxBean bean) {
        showWinDialog(bean);
    }

    @Override
    public void showBoxInfo(BoxBaseBean bean) {
        if (bean == null) {
            onDestroy();
        } else {
            bindBoxInfo(bean);
        }
    }

    /**
     * show() comes first because the dialog's onCreate, which builds binding, adapter and
     * loadingHelper, only runs on the first show, and the lines after it need those objects.
     */
    public void bindBoxInfo(BoxBaseBean bean) {
        // 重置
        closeNotified = true;
        this.propDesc = bean.propDesc;
        this.historyList = bean.historyBatchList;
        show();
        // 打开次数
        adapter.setRemainTimes(bean.remainTimes);
        // 隐藏数量
        final String number = " " + (bean.hiddenGot > bean.totalHidden ? bean.totalHidden : bean.hiddenGot) + " ";
        final String text = String.format(getResString(R.string.d0), number, bean.totalHidden);
        int pos = text.indexOf(number);
        SpannableString color = new SpannableString(text);
        color.setSpan(new ForegroundColorSpan(getResColor(R.color.e)), pos, pos + number.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.hiddenText.setTextValue(color);
        // With no opens left, the remaining-count text is hidden and the open button gets a
        // different image.
        if (bean.remainTimes <= 0) {
            binding.remainText.setVisibility(View.GONE);
            ImageLoader.loadResource(binding.openButton, R.drawable.v1);
        } else {
            binding.remainText.setVisibility(View.VISIBLE);
            binding.remainText.setFormatText(R.string.e0, bean.remainTimes);
            ImageLoader.loadResource(binding.openButton, R.drawable.u1);
        }
        adapter.setBoxList(bean.boxList);
        loadingHelper.setData(bean.winRecords);
        loadingHelper.start();
    }

    public void reloadBox() {
        presenter.loadBox();
    }

    /**
     * 中奖结果关闭时通知
     */
    public final void onWinDialogDismiss(DialogInterface dialog) {
        // Runs when the result dialog closes, and notifies only when this dialog's own dismiss
        // skipped it.
        if (!closeNotified && listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * 展示中奖结果
     */
    public final synchronized void showWinDialog(BoxBean bean) {
        // Cleared before dismiss() so that closing this dialog stays silent and the result
        // dialog's dismiss notifies the listener instead.
        closeNotified = false;
        if (winDialog == null) {
            winDialog = new BoxResultDialog(activity);
            // Created once and reused; the dismiss hook is attached only here.
            winDialog.setOnDismissListener(dialog -> onWinDialogDismiss(dialog));
        }
        dismiss();
        winDialog.showResult(bean);
    }

    public final void showRecordDialog() {
        if (recordDialog == null) {
            recordDialog = new ValroNexDialog(activity);
        }
        recordDialog.showHistory(historyList);
    }

    @Override
    public void dismiss() {
        // Also closes the record dialog and stops the win-record helper; the listener hears about
        // it only while closeNotified is true.
        super.dismiss();
        if (recordDialog != null) {
            recordDialog.dismiss();
        }
        if (loadingHelper != null) {
            loadingHelper.stop();
        }
        if (closeNotified && listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.B8) {
            // 关闭界面
            dismiss();
        } else if (id == R.id.N9) {
            // 说明
            if (!UserUtils.isFastClick()) {
                new BoxRuleDialog(activity).showRule();
            }
        } else if (id == R.id.b9) {
            // 记录
            if (!UserUtils.isFastClick()) {
                showRecordDialog();
            }
        } else if (id == R.id.u8) {
            // 领取   1 先提示选中盲盒  2 抽奖
            if (UserUtils.isFastClick()) {
                return;
            }
            if (adapter.getItemCount() <= 0) {
                return;
            }
            if (adapter.getSelectedPosition() < 0) {
                showMessage(getResString(R.string.a0));
                return;
            } else if (adapter.getRemainTimes() <= 0 && !TextUtils.isEmpty(propDesc)) {
                new BoxPropDialog(activity).showProp(propDesc);
            } else {
                BoxBean bean = adapter.getSelectedBox();
                if (bean != null) {
                    presenter.openBox2(bean.position);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBoxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 设置显示大小和位置
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getResDimen(R.dimen.V0);
        layoutParams.height = getResDimen(R.dimen.P1);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        // Boxes are laid out five per row.
        binding.boxRecycler.setLayoutManager(new GridLayoutManager(activity, 5));
        adapter = new BoxAdapter(this);
        binding.boxRecycler.setAdapter(adapter);
        // loadingHelper is fed the win records in bindBoxInfo and stopped in dismiss().
        loadingHelper = new LoadingHelper(binding.winRecordView);
        binding.closeButton.setOnClickListener(this);
        binding.ruleButton.setOnClickListener(this);
        binding.recordButton.setOnClickListener(this);
        binding.openButton.setOnClickListener(this);
        // 加载
        ImageLoader.loadResource(binding.backgroundImage, R.drawable.r1);
    }

    @Override
    public void onDestroy() {
        // Child dialogs are destroyed and references released; binding and loadingHelper are null
        // afterwards.
        super.onDestroy();
        if (winDialog != null) {
            winDialog.onDestroy();
            winDialog = null;
        }
        if (recordDialog != null) {
            recordDialog.onDestroy();
            recordDialog = null;
        }
        loadingHelper = null;
        listener = null;
        binding = null;
    }

    @Override
    public void onBoxSelected(int position) {
        BoxBean bean = adapter.getBox(position);
        if (bean != null) {
            // A tap only changes the selection when the box is not already selected, not yet
            // opened, and not a fast click.
            if (adapter.getSelectedPosition() == position || bean.opened || UserUtils.isFastClick()) {
                // 控制不能重复点击 和  未翻开的才可以翻开
            } else {
                adapter.setSelectedPosition(position);
            }
        }
    }
}
