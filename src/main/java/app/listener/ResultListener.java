/*
 * BasePaintView reports 0 when a picture loaded and -1 when not.
 */
package app.listener;

/** Receives a result code. */
public interface ResultListener {
    void onResult(int code);
}
