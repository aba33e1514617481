/* Stand-in for ijkplayer's player interface (tv.danmaku.ijk.media.player.IMediaPlayer); not served. Java listener
   interfaces, so that Kotlin SAM lambdas convert to them. */
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

public interface IMediaPlayer {
    void setDisplay(SurfaceHolder holder);

    void setDataSource(String path);

    void prepareAsync();

    void stop();

    void reset();

    void release();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
