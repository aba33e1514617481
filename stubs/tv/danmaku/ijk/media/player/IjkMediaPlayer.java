/* Stand-in for ijkplayer's native player (tv.danmaku.ijk.media.player.IjkMediaPlayer), not served by any registry:
   no native code, it decodes and draws nothing; prepareAsync reports prepared on the player's looper, as the real
   player does once the stream is open, or an error when no data source is set. */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Handler handler;
    private String dataSource;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    // options tune the native decoder, which this stand-in does not have
    public void setOption(int category, String name, String value) {
    }

    public void setOption(int category, String name, long value) {
    }

    // nothing is drawn
    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        final boolean opened = dataSource != null && !dataSource.isEmpty();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (opened && onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                } else if (!opened && onErrorListener != null) {
                    onErrorListener.onError(IjkMediaPlayer.this, 1, 0);
                }
            }
        });
    }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
    }

    @Override
    public void release() {
        reset();
        onPreparedListener = null;
        onErrorListener = null;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
