/* Stand-in for WebRTC's SurfaceViewRenderer (org.webrtc), whose AAR is native code that does not run under
   Robolectric: a SurfaceView that draws nothing. While a stream is attached (by the conference or voice client), each
   frame listener gets the next frame once, as a plain bitmap of the view's size times the scale, as the real renderer
   does. */
package org.webrtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.LinkedHashMap;
import java.util.Map;

public class SurfaceViewRenderer extends SurfaceView {
    private final Map<EglRenderer.FrameListener, Float> listeners = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean streaming;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        synchronized (listeners) {
            listeners.put(listener, scale);
        }
        nextFrame();
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Called by the stand-in clients: a stream is (no longer) rendered into this view. */
    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
        nextFrame();
    }

    private void nextFrame() {
        if (streaming) {
            handler.post(this::renderFrame);
        }
    }

    private void renderFrame() {
        Map<EglRenderer.FrameListener, Float> due;
        synchronized (listeners) {
            if (!streaming || listeners.isEmpty()) {
                return;
            }
            due = new LinkedHashMap<>(listeners);
            listeners.clear();
        }
        for (Map.Entry<EglRenderer.FrameListener, Float> e : due.entrySet()) {
            int w = Math.max(1, Math.round(Math.max(getWidth(), 16) * e.getValue()));
            int h = Math.max(1, Math.round(Math.max(getHeight(), 9) * e.getValue()));
            Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLACK);
            e.getKey().onFrame(frame);
        }
    }
}
