/* Stand-in for ijkplayer's native-library loader hook (tv.danmaku.ijk.media.player.IjkLibLoader); not served. */
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
