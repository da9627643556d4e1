// Stand-in for a shrunk library object-construction interface (library internals, not available here): only the members this app calls.
package factory;

public interface InstanceFactory {
    Object d();
}
