package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * The app's text view: text, colour and compound drawables set from values or resource ids, and
 * texts with parts coloured or sized by span.
 */
public class RefreshView extends AppCompatTextView {

    public RefreshView(Context context) {
        super(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A null text shows as empty. */
    public void setTextValue(CharSequence text) {
        setText(text);
    }

    public void setTextRes(int resId) {
        setText(resId);
    }

    /** The shown text, never null. */
    public String getTextNull() {
        return getText().toString();
    }

    public void setTextColorRes(int colorRes) {
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Resource 0 removes the drawable. */
    public void setDrawableLeft(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setDrawableTop(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setDrawableRight(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /** The string resource formatted with args. */
    public void setFormatText(int formatRes, Object... args) {
        setText(getContext().getString(formatRes, args));
    }

    /**
     * The string resource formatted with args; each arg, where it first appears, gets the colour
     * and the text size in pixels.
     */
    public void setStyledText(int sizePx, int colorRes, int formatRes, Object... args) {
        String text = getContext().getString(formatRes, args);
        SpannableString span = new SpannableString(text);
        int from = 0;
        for (Object arg : args) {
            String part = String.valueOf(arg);
            int start = text.indexOf(part, from);
            if (start < 0 || part.isEmpty()) {
                continue;
            }
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), colorRes)), start,
                    start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(sizePx), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = start + part.length();
        }
        setText(span);
    }

    /** The string resource formatted with first and second, each shown in its own colour. */
    public void setStyledText(int firstColorRes, String first, int secondColorRes, String second, int formatRes) {
        String text = getContext().getString(formatRes, first, second);
        SpannableString span = new SpannableString(text);
        int start = text.indexOf(first);
        if (start >= 0) {
            colorSpan(span, start, start + first.length(), ContextCompat.getColor(getContext(), firstColorRes));
        }
        int secondStart = text.indexOf(second, start < 0 ? 0 : start + first.length());
        if (secondStart >= 0) {
            colorSpan(span, secondStart, secondStart + second.length(),
                    ContextCompat.getColor(getContext(), secondColorRes));
        }
        setText(span);
    }

    /** text with the characters from start to end in color. */
    public void setSpanText(int start, int end, int color, String text) {
        SpannableString span = new SpannableString(text);
        colorSpan(span, start, end, color);
        setText(span);
    }

    /** text with two ranges, each in its colour and text size in pixels. */
    public void setSpanText(int start, int end, int color, int sizePx, int secondStart, int secondEnd,
                            int secondColor, int secondSizePx, String text) {
        SpannableString span = new SpannableString(text);
        colorSpan(span, start, end, color);
        span.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        colorSpan(span, secondStart, secondEnd, secondColor);
        span.setSpan(new AbsoluteSizeSpan(secondSizePx), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(span);
    }

    /** text with two ranges, each in its colour. */
    public void setSpanColors(int start, int end, int color, int secondStart, int secondEnd, int secondColor,
                              String text) {
        SpannableString span = new SpannableString(text);
        colorSpan(span, start, end, color);
        colorSpan(span, secondStart, secondEnd, secondColor);
        setText(span);
    }

    private static void colorSpan(SpannableString span, int start, int end, int color) {
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
