/* Stand-in for the OWT conference client wrapper (owt.conference, obfuscated f_2 in the code), not served by any
   registry: it keeps the SFU room it was asked to join and reports it joined by rendering the room's stream into the
   given renderer (see the org.webrtc stand-in); no network. */
package owt.conference;

import android.util.Log;

import org.webrtc.SurfaceViewRenderer;

public class ConferenceManager {
    public static ConferenceManager instance;

    private SurfaceViewRenderer renderer;
    private String room;
    private boolean audio;

    public static ConferenceManager getInstance() {
        if (instance == null) {
            instance = new ConferenceManager();
        }
        return instance;
    }

    /** Joins the SFU room token at sfuIp; the stream goes into renderer, with its sound when audio is on. */
    public void join(SurfaceViewRenderer renderer, boolean audio, String sfuIp, String sfuName, String sfuPwd,
                     String sfuTokenUrl, String token) {
        leave();
        this.renderer = renderer;
        this.audio = audio;
        this.room = sfuIp + "/" + token;
        Log.i("ConferenceManager", "joined " + room + " as " + sfuName + (audio ? " with sound" : " muted"));
        renderer.setStreaming(true);
    }

    /** Sound of the room's stream on or off. */
    public void setPublish(boolean audio) {
        this.audio = audio;
        Log.i("ConferenceManager", room + (audio ? " with sound" : " muted"));
    }

    public void pause() {
        if (renderer != null) {
            renderer.setStreaming(false);
        }
    }

    public void resume() {
        if (renderer != null) {
            renderer.setStreaming(true);
        }
    }

    public void leave() {
        if (renderer != null) {
            renderer.setStreaming(false);
            Log.i("ConferenceManager", "left " + room);
        }
        renderer = null;
        room = null;
    }
}
