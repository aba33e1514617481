package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;

/**
 * A text that, when longer than a few lines at the width given by {@link #initWidth}, shows those
 * lines ending in "…全文"; a tap shows it all with "收起", a second tap folds it again.
 */
public class ExpandTextView extends AppCompatTextView {
    private int width;
    private String originalText = "";
    private boolean expanded;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The width in pixels the text is laid out in. */
    public void initWidth(int width) {
        this.width = width;
    }

    public void setTextColorRes(int colorRes) {
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setOriginalText(String text) {
        originalText = text == null ? "" : text;
        expanded = false;
        show();
    }

    private void show() {
        int maxLines = getResources().getInteger(R.integer.widgets_expand_lines);
        Layout layout = width <= 0 ? null : new StaticLayout(originalText, getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout == null || layout.getLineCount() <= maxLines) {
            setText(originalText);
            setOnClickListener(null);
            setClickable(false);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String label = getContext().getString(expanded ? R.string.widgets_collapse : R.string.widgets_expand);
        if (expanded) {
            builder.append(originalText).append('\n');
        } else {
            // The folded lines, cut so that "…" and the label fit at the end of the last one.
            int end = layout.getLineEnd(maxLines - 1);
            CharSequence lastLine = TextUtils.ellipsize(originalText.substring(layout.getLineStart(maxLines - 1), end)
                            .replace("\n", ""), getPaint(), width - getPaint().measureText("…" + label),
                    TextUtils.TruncateAt.END);
            builder.append(originalText, 0, layout.getLineStart(maxLines - 1)).append(lastLine);
            if (lastLine.length() == 0 || lastLine.charAt(lastLine.length() - 1) != '…') {
                builder.append('…');
            }
        }
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.widgets_expand_label)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
        setOnClickListener(view -> {
            expanded = !expanded;
            show();
        });
    }
}
