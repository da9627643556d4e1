// Stand-in for a library's one-argument callback type (library internals, not available here).
package functional;

public interface UnaryCallback {
    void invoke(Object value);
}
