/*
 * One shared instance plays a 40 ms beep on the music stream. The ToneGenerator is created on the
 * first play at volume 30 on its 0–100 scale. If creating it or starting the tone throws, the
 * field is cleared so the next play tries to create it again.
 */
package app.util;

import android.media.AudioManager;
import android.media.ToneGenerator;

/** A short click tone for taps. */
public final class ClickSound {
    public static final ClickSound instance = new ClickSound();
    private ToneGenerator tone;

    public void play() {
        try {
            if (tone == null) tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 30);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 40);
        } catch (RuntimeException e) {
            tone = null;
        }
    }
}
