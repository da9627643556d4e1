// Stand-in for a shrunk internal of the Kotlin standard library (no real jar holds this name): members the app calls.
package bg;

/** A read-write property delegate. */
public interface c_2 {
    Object getValue(Object thisRef, fg.j_2<?> property);

    void setValue(Object thisRef, fg.j_2<?> property, Object value);
}
