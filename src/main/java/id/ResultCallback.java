package id;

/** Told whether the requested permissions were granted. */
public interface ResultCallback {
    void onResult(boolean granted);
}
