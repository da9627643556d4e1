/*
 * Animates a painting's fill history on the main thread. play clears the view and posts this task.
 * Each run fills the next region id from order and reposts itself until the list is used up, then
 * either restarts or calls onPlayEnd.
 */
package paint;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.paint.BasePaintView;

/** Replays a paint view's fill order: clears it, then fills one region a step over about 3 s. */
public final class PaintTask implements Runnable {
    public final BasePaintView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fetched from the view only while empty, so later plays reuse the first order they got.
     */
    private List<Integer> order = new ArrayList<>();
    private int index;
    private boolean loop, playing;

    public PaintTask(BasePaintView view) {
        this.view = view;
    }

    /** Starts from an empty picture; loop starts again after the last region. */
    public void play(boolean loop) {
        // Stopping first removes any pending step, so two replays never interleave.
        stop();
        if (order.isEmpty()) order = view.getFilledOrder();
        this.loop = loop;
        view.clearFilled();
        index = 0;
        playing = true;
        handler.post(this);
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(this);
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void run() {
        // A step queued before stop finds playing false and does nothing.
        if (!playing) return;
        if (index < order.size()) {
            view.fillById(order.get(index++));
            // Spreads the replay over about 3000 ms. For example, 150 regions give 20 ms a step,
            // while 600 regions would give 5 ms, which is held at 10 ms and takes 6 s.
            handler.postDelayed(this, Math.max(10, 3000 / Math.max(1, order.size())));
        } else if (loop) {
            // play(true) clears the view again and starts over at index 0.
            play(true);
        } else {
            playing = false;
            view.onPlayEnd();
        }
    }
}
