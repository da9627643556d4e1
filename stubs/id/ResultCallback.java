// Stand-in for the permission library's result callback under a second name (outside code, not available here).
package id;

/** Told whether the requested permissions were granted. */
public interface ResultCallback {
    void onResult(boolean granted);
}
