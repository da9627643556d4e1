/*
 * Runs the idle-help check on its own thread after a fixed 1200 ms pause, passing duration through
 * as the help animation length.
 */
package com.calvofen.jesus;

/** The thread form of IdleTimerTask: waits 1200 ms, then does the same. */
public final class IdleTimerRunner extends Thread {
    public final PlayArea area;
    public final long duration;

    public IdleTimerRunner(PlayArea area, long duration) {
        this.area = area;
        this.duration = duration;
    }

    @Override
    public void run() {
        try {
            // The pause is fixed here; duration only sets how long the help animation plays.
            Thread.sleep(1200);
        } catch (InterruptedException e) {
            // Interrupting during the pause ends the thread without any help check.
            return;
        }
        IdleTimerTask.showHelpIfIdle(area, duration);
    }
}
