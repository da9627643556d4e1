/*
 * A one-method hook that PaintActionDialog calls after a work changes.
 */
package app.callback;

/** Asks a list to reload its items. */
public interface RefreshCallback {
    void onRefresh();
}
