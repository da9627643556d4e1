/*
 * Puts a click listener on each attached view that drops taps arriving within 500 ms of the last
 * accepted one. lastTap belongs to the handler, so all views attached to one handler share the
 * window: a tap on one view soon after a tap on another is dropped.
 */
package app.tap;

import android.os.SystemClock;
import android.view.View;

import actions.Actions;

/** Runs a callback when a view is tapped, ignoring a second tap that comes too soon after the first. */
public final class TapHandler {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastTap;

    public interface ActionCallback {
        void run();
    }

    public void attach(View view, ActionCallback callback) {
        view.setOnClickListener(v -> {
            if (accept()) callback.run();
        });
    }

    public void attach(View view, Actions.ActionCallback callback) {
        view.setOnClickListener(v -> {
            if (accept()) callback.onAction();
        });
    }

    private boolean accept() {
        long now = SystemClock.elapsedRealtime();
        // lastTap 0 means no tap yet, so the first tap always passes. A rejected tap leaves
        // lastTap unchanged, so the window counts from the last accepted tap; elapsedRealtime is
        // not moved by wall-clock changes.
        if (lastTap != 0 && now - lastTap < MIN_INTERVAL_MS) return false;
        lastTap = now;
        return true;
    }
}
