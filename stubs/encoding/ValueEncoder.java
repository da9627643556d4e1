// Stand-in for kotlinx.serialization's shrunk encoder type (library internals, not available here): only the members this app calls.
package encoding;

public interface ValueEncoder {
    Module module();

    interface Module {
        kotlinx.serialization.l_2 getPolymorphic(Object baseClass, Object value);
    }
}
