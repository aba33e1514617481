package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * The app's input field: text and colours set from values or resource ids, the input read back
 * trimmed.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInputText(CharSequence text) {
        setText(text);
    }

    /** The input without leading and trailing blanks, never null. */
    public String getTextString() {
        return getText() == null ? "" : getText().toString().trim();
    }

    public void setTextColorRes(int colorRes) {
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setHintTextColorRes(int colorRes) {
        setHintTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Gives up the focus and hides the soft keyboard, e.g. when its dialog closes. */
    public void release() {
        clearFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
