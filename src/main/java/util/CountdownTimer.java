/*
 * Subclasses supply onTick and onFinish. The constructor only passes on the total length and the
 * tick interval, both in milliseconds.
 */
package util;

import android.os.CountDownTimer;

/** A countdown on the main thread: onTick every interval, then onFinish. */
public abstract class CountdownTimer extends CountDownTimer {
    public CountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
