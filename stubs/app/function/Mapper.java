// Stand-in for an SDK's mapping function type (the SDK branch of MultiListener).
package app.function;

/** Maps one value to another. */
public interface Mapper {
    Object apply(Object obj);
}
