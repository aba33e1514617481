/*
 * Lists the daily tasks in the gamecore_panel layout, one text row each with a state button.
 * showTask opens the dialog and loads; TaskPresenter calls back showTasks, which sets the title
 * from finished and total counts, rebuilds the rows and labels each button by task state. A tap on
 * claim calls presenter.receive, which reloads on success and so redraws the whole list.
 */
package com.selrivel.mwbox.dialog.task;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.TaskInfoBean;

import mvp.BaseDialog;
import utils.UserUtils;

/**
 * The daily tasks over a room: progress and reward of each, and "claim" on the finished ones. In landscape
 * rooms it is a panel on the end edge, else a centred card.
 */
public class TaskDialog extends BaseDialog<TaskPresenter> implements TaskPresenter.View {
    /**
     * Read once in onCreate: true gives a full-height panel on the end edge, false a card three
     * fifths of the screen high.
     */
    private final boolean landscape;
    private LinearLayout rows;

    public TaskDialog(@NonNull BaseActivity activity, boolean landscape) {
        super(activity, R.style.v);
        this.landscape = landscape;
    }

    @Override
    public void initPresenter() {
        presenter = new TaskPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamecore_panel);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getResDimen(R.dimen.gamecore_panel_width);
        lp.height = landscape ? WindowManager.LayoutParams.MATCH_PARENT : UserUtils.getScreenHeight(activity) * 3 / 5;
        lp.gravity = landscape ? Gravity.END : Gravity.CENTER;
        getWindow().setAttributes(lp);
        LayoutInflater.from(activity).inflate(R.layout.gamecore_list, findViewById(R.id.panel_content));
        rows = findViewById(R.id.list_rows);
        findViewById(R.id.panel_close).setOnClickListener(v -> dismiss());
    }

    /**
     * The row is returned so the caller can set up its button; it is inflated unattached and then
     * added, so inflate returns the row and not rows.
     */
    private View addRow(String text) {
        View row = LayoutInflater.from(activity).inflate(R.layout.gamecore_row, rows, false);
        ((TextView) row.findViewById(R.id.row_text)).setText(text);
        rows.addView(row);
        return row;
    }

    public void showTask() {
        // show() runs before loading so onCreate has set rows before the result arrives.
        show();
        presenter.loadTasks();
    }

    @Override
    public void showTasks(TaskInfoBean bean) {
        // A result that arrives after the dialog was dismissed is dropped.
        if (!isShowing()) {
            return;
        }
        ((TextView) findViewById(R.id.panel_title)).setText(activity.getString(R.string.gamecore_task_title,
                bean == null ? "0" : bean.finishNum, bean == null ? "0" : bean.getFinishTotalNum()));
        // A null bean still sets the title, with "0" for both counts, before the empty row is
        // added.
        rows.removeAllViews();
        // A null bean, a null list and an empty list all end in one empty-state row with no
        // button.
        if (bean == null || bean.everyDay == null || bean.everyDay.isEmpty()) {
            addRow(activity.getString(R.string.gamecore_empty));
            return;
        }
        for (TaskInfoBaseBean task : bean.everyDay) {
            View row = addRow(activity.getString(R.string.gamecore_task_row,
                    task.taskTitle, task.taskTotal, task.taskTotalNum, task.taskScore));
            TextView button = row.findViewById(R.id.row_button);
            // The button is made visible only on task rows, so the empty-state row keeps the
            // layout's own setting.
            button.setVisibility(View.VISIBLE);
            // Three states: task false shows "doing"; task true with taskFlag true shows
            // "received"; task true with taskFlag false shows "claim" and is the only one that can
            // be tapped.
            if (!task.task) {
                button.setText(R.string.gamecore_task_doing);
            } else if (task.taskFlag) {
                button.setText(R.string.gamecore_task_received);
            } else {
                button.setText(R.string.gamecore_task_receive);
                button.setOnClickListener(v -> {
                    // Taps for which UserUtils.isFastClick() returns true are dropped, so a quick
                    // second tap does not send another claim.
                    if (!UserUtils.isFastClick()) {
                        presenter.receive(task.taskType);
                    }
                });
            }
        }
    }
}
