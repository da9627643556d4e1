// Stand-in for Firebase's component factory (the SDK branches of BinaryImageParser).
package app.components;

/** Builds a component from the container that holds its dependencies. */
public interface InstanceFactory {
    Object convert(DependencyContainer container);
}
