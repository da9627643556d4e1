/*
 * Declares ActionCallback, a no-argument hook that runs when a tapped action fires.
 */
package actions;

/** Callback types for tappable actions. */
public final class Actions {
    public interface ActionCallback {
        void onAction();
    }
}
