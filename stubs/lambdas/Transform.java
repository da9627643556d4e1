// Stand-in for a library's one-argument function type (library internals, not available here).
package lambdas;

public interface Transform {
    Object apply(Object value);
}
