/*
 * A background runnable that saves a finished PlayArea and then hops to the main thread to
 * navigate.
 */
package app.callbacks;

import android.content.Intent;

import com.calvofen.jesus.Completed;
import com.calvofen.jesus.PlayArea;

/**
 * Runs off the main thread once a picture is finished: writes the work's files (3.png, and 2.data
 * when completed), then, unless the user is leaving, opens Completed for it and closes the paint screen.
 */
public final class PaintingCompletionTask implements Runnable {
    public final PlayArea area;
    public final boolean fromExit;
    public final boolean completed;

    public PaintingCompletionTask(PlayArea area, boolean fromExit, boolean completed) {
        this.area = area;
        this.fromExit = fromExit;
        this.completed = completed;
    }

    @Override
    public void run() {
        // File writing stays on the calling thread; only the navigation below is posted to the UI
        // thread.
        area.writeFiles(completed);
        area.runOnUiThread(() -> {
            // Skips navigation once the page is destroyed, so no page is started from a dead
            // activity.
            if (area.destroyed || fromExit) {
                return;
            }
            area.startActivity(new Intent(area, Completed.class).putExtra("itemId", area.paintId));
            // Completed is started before the paint page exits.
            area.exitGame();
        });
    }
}
