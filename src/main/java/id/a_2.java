package id;

/** Told whether the requested permissions were granted. */
public interface a_2 {
    void c(boolean granted);
}
