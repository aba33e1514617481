package utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * The short sounds of a game room: a click, a start and a win sound, each a raw resource (0 for
 * none). They play on the media stream, which the rooms' volume keys control.
 */
public class AudioController {
    private final SoundPool soundPool;
    private final int clickSound;
    private final int startSound;
    private final int winSound;

    public AudioController(Context context, int clickRes, int startRes, int winRes) {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(3)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        clickSound = load(context, clickRes);
        startSound = load(context, startRes);
        winSound = load(context, winRes);
    }

    private int load(Context context, int resId) {
        return resId == 0 ? 0 : soundPool.load(context, resId, 1);
    }

    private void play(int soundId) {
        if (soundId != 0) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    public void playClick() {
        play(clickSound);
    }

    public void playStart() {
        play(startSound);
    }

    public void playWin() {
        play(winSound);
    }

    public void release() {
        soundPool.release();
    }
}
