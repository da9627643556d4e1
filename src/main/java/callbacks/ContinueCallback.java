/*
 * Runs as a tap action that ends the finished-picture screen through the Completed it was built
 * with.
 */
package callbacks;

import com.calvofen.jesus.Completed;

import app.tap.TapHandler;

/** "Continue" on the finished-picture page: leaves it with a result, as back does. */
public final class ContinueCallback implements TapHandler.ActionCallback {
    public final Completed completed;

    public ContinueCallback(Completed completed) {
        this.completed = completed;
    }

    @Override
    public void run() {
        // Ending the screen is left entirely to Completed; this callback adds nothing.
        completed.finishWithResult();
    }
}
