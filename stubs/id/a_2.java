// Stand-in for the permission library's result callback under its shrunk name (outside code, not available here).
package id;

/** Told whether the requested permissions were granted. */
public interface a_2 {
    void c(boolean granted);
}
