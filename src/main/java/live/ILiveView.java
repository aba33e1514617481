package live;

import com.selrivel.mwbox.bean.game.LiveInfoBean;

/**
 * A room that shows the streamer's live show on its machine.
 */
public interface ILiveView {
    /** The show's details; null when the streamer is not on air. */
    void onLiveStart(LiveInfoBean bean);

    /** The show went off the air (false) or is still on (true). */
    void onLiveClosed(boolean enabled);
}
