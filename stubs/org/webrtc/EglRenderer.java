/* Stand-in for WebRTC's EglRenderer (org.webrtc), whose AAR is native code that does not run under Robolectric: only
   the frame-listener interface the app implements. */
package org.webrtc;

import android.graphics.Bitmap;

public class EglRenderer {

    /** Gets one rendered frame as a bitmap. */
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }
}
