package app.components;

/** Looks up a component instance by its type. */
public interface DependencyContainer {
    <T> T get(Class<T> type);
}
