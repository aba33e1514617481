/*
 * Shows the ranking of one game group in the gamecore_panel layout. showRank() opens the dialog
 * and asks RankPresenter to load the type given at construction; the presenter calls back
 * showRank(list), which rebuilds the rows as text lines, one per entry, or a single empty-state
 * row. In landscape it is a full-height panel on the end edge, otherwise a centred card.
 */
package com.selrivel.mwbox.dialog.sh.rank;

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
import com.selrivel.mwbox.bean.game.ChallengeRankBean;

import java.util.List;

import mvp.BaseDialog;
import utils.UserUtils;

/**
 * The rank of a game group over a room. In landscape rooms it is a panel on the end edge, else a centred
 * card.
 */
public class GameRankDialog extends BaseDialog<RankPresenter> implements RankPresenter.View {
    /**
     * Fixed at construction and read once in onCreate to choose the panel's size and gravity.
     */
    private final boolean landscape;
    /**
     * The group key sent with each load.
     */
    private final int type;
    private LinearLayout rows;

    public GameRankDialog(@NonNull BaseActivity activity, boolean landscape, int type) {
        super(activity, R.style.v);
        this.landscape = landscape;
        this.type = type;
    }

    @Override
    public void initPresenter() {
        presenter = new RankPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamecore_panel);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getResDimen(R.dimen.gamecore_panel_width);
        // Portrait height is three fifths of the screen, so a 2000 px screen gives 1200 px.
        lp.height = landscape ? WindowManager.LayoutParams.MATCH_PARENT : UserUtils.getScreenHeight(activity) * 3 / 5;
        lp.gravity = landscape ? Gravity.END : Gravity.CENTER;
        getWindow().setAttributes(lp);
        ((TextView) findViewById(R.id.panel_title)).setText(R.string.gamecore_rank_title);
        // The list layout is inflated straight into panel_content, which is why list_rows can be
        // found on the next line.
        LayoutInflater.from(activity).inflate(R.layout.gamecore_list, findViewById(R.id.panel_content));
        rows = findViewById(R.id.list_rows);
        findViewById(R.id.panel_close).setOnClickListener(v -> dismiss());
    }

    public void showRank() {
        // show() runs before loading so onCreate has set rows before any result can arrive.
        show();
        presenter.loadRank(type);
    }

    @Override
    public void showRank(List<ChallengeRankBean> list) {
        // A result that arrives after the dialog was dismissed is dropped.
        if (!isShowing()) {
            return;
        }
        // Clearing first keeps a second open from adding rows under those of the first.
        rows.removeAllViews();
        if (list == null || list.isEmpty()) {
            addRow(activity.getString(R.string.gamecore_empty));
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ChallengeRankBean bean = list.get(i);
            // The place is i + 1, so [A 50, B 30] fills gamecore_rank_row with 1, A, 50 and then
            // 2, B, 30.
            addRow(activity.getString(R.string.gamecore_rank_row, i + 1, bean.nickName, bean.score));
        }
    }

    private void addRow(String text) {
        // Inflating with attachToRoot false returns the row itself, not its parent, so its text
        // can be set before it is added.
        View row = LayoutInflater.from(activity).inflate(R.layout.gamecore_row, rows, false);
        ((TextView) row.findViewById(R.id.row_text)).setText(text);
        rows.addView(row);
    }
}
