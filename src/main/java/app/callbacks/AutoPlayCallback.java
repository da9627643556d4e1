/*
 * Ties a Completed page to the paint view's replay, so the replay button comes back when the
 * replay ends.
 */
package app.callbacks;

import android.view.View;

import app.paint.BasePaintView;

import com.calvofen.jesus.Completed;

/** When the replay of the fill order ends, the replay button shows again. */
public final class AutoPlayCallback implements BasePaintView.AutoPlayListener {
    public final Completed completed;

    public AutoPlayCallback(Completed completed) {
        this.completed = completed;
    }

    @Override
    public void onAutoPlayEnd() {
        // Skipped when the page has no replay button.
        if (completed.replayButton != null) {
            completed.replayButton.setVisibility(View.VISIBLE);
        }
    }
}
