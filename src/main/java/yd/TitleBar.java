/*
 * A horizontal, vertically centred bar whose children are built in code. setBackButton adds an
 * icon that finishes the hosting activity and a title that takes all the remaining width. clear
 * removes both, so a later setBackButton call does not add a second pair.
 */
package yd;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 标题栏：左侧返回按钮（关闭所在页面）和标题。
 */
public class TitleBar extends LinearLayout {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 移除已有的按钮和标题
     */
    public void clear() {
        removeAllViews();
    }

    public void setBackButton(int iconRes, String title) {
        AppCompatImageView back = new AppCompatImageView(getContext());
        back.setImageResource(iconRes);
        // Precondition: the bar's context must be the Activity itself, because the click casts it
        // to an Activity in order to close it.
        back.setOnClickListener(v -> ((Activity) getContext()).finish());
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }
}
