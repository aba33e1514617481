/*
 * Lists uploaded feedback image addresses and loads each one into a row with a fallback drawable.
 * Each row exposes a child click that the activity uses for removal. The adapter also joins the
 * addresses for submission and can remove one by value.
 */
package com.selrivel.mwbox.ui.user.feedback;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.Iterator;

import utils.ImageLoader;

public class FeedbackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedbackAdapter() {
        super(R.layout.l3);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // o7 serves as both the placeholder and the error image.
        ImageLoader.loadUrl((ImageView) helper.getView(R.id.g9), item, R.drawable.o7, R.drawable.o7);
        helper.addOnClickListener(R.id.M8);
    }

    public String joinImages() {
        // Joins with commas and no trailing separator: ["a","b"] gives "a,b", and an empty list
        // gives "".
        if (getDataSize() >  0) {
            StringBuilder builder = new StringBuilder();
            for (String images : getData()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(images);
            }
            return builder.toString();
        }
        return "";
    }

    public void removeImage(String path) {
        // Only the first equal entry is removed; TextUtils.equals also treats two nulls as equal.
        Iterator<String> iterator = getData().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (TextUtils.equals(next, path)) {
                iterator.remove();
                break;
            }
        }
    }
}
