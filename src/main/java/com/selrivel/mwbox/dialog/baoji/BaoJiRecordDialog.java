/*
 * Shows a centred panel listing the user's latest game results, filled through
 * BaoJiRecordPresenter. showDialog opens the panel and asks the presenter to load. The answer
 * comes back through showRecords, which rebuilds one text row per record. The list layout is
 * inflated into the panel's content area at creation, and rows lives inside it.
 */
package com.selrivel.mwbox.dialog.baoji;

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
import com.selrivel.mwbox.bean.game.GameRecordBean;

import java.util.List;

import mvp.BaseDialog;
import utils.UserUtils;

/**
 * The draw results ("开奖结果") of the room's game: the user's latest rounds with time and score.
 */
public class BaoJiRecordDialog extends BaseDialog<BaoJiRecordPresenter> implements BaoJiRecordPresenter.View {
    private LinearLayout rows;

    public BaoJiRecordDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.v);
    }

    @Override
    public void initPresenter() {
        presenter = new BaoJiRecordPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamecore_panel);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getResDimen(R.dimen.gamecore_panel_width);
        // Three fifths of the screen height, multiplying before dividing: a 1004 px screen gives
        // 3012 / 5 = 602 px, where dividing first would give 600.
        lp.height = UserUtils.getScreenHeight(activity) * 3 / 5;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        ((TextView) findViewById(R.id.panel_title)).setText(R.string.rooms2_record_title);
        // With a non-null root and no attach flag, inflate adds the list layout to panel_content.
        LayoutInflater.from(activity).inflate(R.layout.gamecore_list, findViewById(R.id.panel_content));
        rows = findViewById(R.id.list_rows);
        findViewById(R.id.panel_close).setOnClickListener(v -> dismiss());
    }

    public void showDialog() {
        show();
        // Loading starts after show(), so rows exists before any records come back.
        presenter.loadRecords();
    }

    @Override
    public void showRecords(List<GameRecordBean> list) {
        // A response that arrives after the panel was closed is dropped.
        if (!isShowing()) {
            return;
        }
        // Old rows are cleared, so each load replaces the list rather than adding to it.
        rows.removeAllViews();
        // A null or empty list shows a single row with the empty text.
        if (list == null || list.isEmpty()) {
            addRow(activity.getString(R.string.gamecore_empty));
            return;
        }
        for (GameRecordBean bean : list) {
            // Each record fills the row format with createTime, desc and score, in that order.
            addRow(activity.getString(R.string.rooms2_record_row, bean.createTime, bean.desc, bean.score));
        }
    }

    private void addRow(String text) {
        View row = LayoutInflater.from(activity).inflate(R.layout.gamecore_row, rows, false);
        ((TextView) row.findViewById(R.id.row_text)).setText(text);
        rows.addView(row);
    }
}
