/*
 * The count is a delta: a bucket fill of 5 regions reports 5.
 */
package app.listener;

/** Told how many more regions were coloured. */
public interface PaintProgressListener {
    void onPaintProgress(int colored);
}
