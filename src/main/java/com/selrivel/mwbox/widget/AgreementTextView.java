package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.config.AppConstants;

/**
 * Shows an agreement text whose 《...》 titles open their pages: the first the user agreement, the second the
 * privacy policy.
 */
public class AgreementTextView extends AppCompatTextView {

    public AgreementTextView(Context context) {
        super(context);
    }

    public AgreementTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The consent panel's text. */
    public void setPrivacyAgreement(String text) {
        showWithLinks(text);
    }

    /** The short text beside the agreement check box. */
    public void setContentAgreement(String text) {
        showWithLinks(text);
    }

    private void showWithLinks(String text) {
        String[] urls = {AppConstants.buildUserProtocolUrl(), AppConstants.PRIVACY_DOCS_URL};
        SpannableString spannable = new SpannableString(text);
        int from = 0;
        for (String url : urls) {
            int start = text.indexOf('《', from);
            int end = start < 0 ? -1 : text.indexOf('》', start);
            if (end < 0) {
                break;
            }
            spannable.setSpan(new URLSpan(url), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = end + 1;
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
