package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.SurfaceViewRenderer;

/**
 * The machine's live video in the coin rooms: the WebRTC renderer, laid out from XML.
 */
public class MySurfaceViewRenderer extends SurfaceViewRenderer {
    public MySurfaceViewRenderer(Context context) {
        super(context);
    }

    public MySurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
