package manager;

import android.os.Handler;
import android.os.Looper;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;

/**
 * The WebRTC player for rooms without an SFU token: it offers to receive the machine's video (and sound), hands
 * the offer to the room, which trades it for the server's answer over HTTP, and plays the stream once the
 * answer is set.
 */
public class VoiceManager {
    public static VoiceManager instance;

    /** Gets the local offer to be sent to the stream server. */
    public interface Listener {
        void onSdp(String sdp);
    }

    private SurfaceViewRenderer renderer;
    private EglRenderer.FrameListener frameListener;
    private boolean audio;
    private boolean playing;

    public static VoiceManager getInstance() {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    /** Starts a receive-only session into renderer; the offer goes to listener. */
    public void start(boolean audio, SurfaceViewRenderer renderer, Listener listener) {
        release();
        this.audio = audio;
        this.renderer = renderer;
        String offer = "v=0\r\no=- " + System.currentTimeMillis() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=recvonly\r\na=rtpmap:111 opus/48000/2\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=recvonly\r\na=rtpmap:96 H264/90000\r\n";
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdp(offer));
    }

    /** The listener gets one frame of the stream (the round's evidence). */
    public void attach(EglRenderer.FrameListener listener) {
        frameListener = listener;
        if (renderer != null) {
            renderer.addFrameListener(listener, 1f);
        }
    }

    /** The server's answer: the stream plays. */
    public void setRemoteSdp(String sdp) {
        if (renderer != null && sdp != null && sdp.startsWith("v=")) {
            playing = true;
            renderer.setStreaming(true);
        }
    }

    public void setAudioEnabled(boolean audio) {
        this.audio = audio;
    }

    /** Pauses or resumes the stream (when the room leaves or comes back to the screen). */
    public void setActive(boolean active, boolean audio) {
        this.audio = audio;
        if (renderer != null) {
            renderer.setStreaming(active && playing);
        }
    }

    public void resume() {
        setActive(true, audio);
    }

    public void release() {
        if (renderer != null) {
            renderer.setStreaming(false);
            if (frameListener != null) {
                renderer.removeFrameListener(frameListener);
            }
        }
        renderer = null;
        frameListener = null;
        playing = false;
    }
}
