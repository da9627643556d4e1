// Stand-in for Firebase's component container (the SDK branches of BinaryImageParser).
package app.components;

/** Looks up a component instance by its type. */
public interface DependencyContainer {
    <T> T get(Class<T> type);
}
