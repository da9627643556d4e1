/*
 * Dialog callbacks with empty defaults, so implementers override only what they use.
 */
package app.listener;

/** The two answers of a confirm dialog, and the pause/destroy calls its ad holder gets. */
public interface DialogListener {
    default void onConfirm() {
    }

    default void onCancel() {
    }

    default void pause() {
    }

    default void destroy() {
    }
}
