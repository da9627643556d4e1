/*
 * Each tap plays the shared click sound through the single shared instance.
 */
package app.util;

/** Feedback for a tap: the click sound. */
public final class TapFeedback {
    public static final TapFeedback instance = new TapFeedback();

    public void trigger() {
        ClickSound.instance.play();
    }
}
