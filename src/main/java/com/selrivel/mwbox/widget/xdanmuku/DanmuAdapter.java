package com.selrivel.mwbox.widget.xdanmuku;

import android.content.Context;
import android.view.View;

import com.selrivel.mwbox.widget.RefreshView;

/**
 * Makes the view of one danmaku (a chat line of the live room) for the danmaku view to move
 * across the screen; a view handed back for reuse gets the new text.
 */
public class DanmuAdapter {
    private final Context context;

    public DanmuAdapter(Context context) {
        this.context = context;
    }

    public View getView(String text, View convertView) {
        RefreshView view = convertView instanceof RefreshView ? (RefreshView) convertView : new RefreshView(context);
        view.setTextValue(text);
        return view;
    }
}
