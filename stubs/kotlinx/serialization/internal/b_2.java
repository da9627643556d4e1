// Stand-in for a shrunk internal of kotlinx.serialization (no real jar holds this name): members the app calls.
package kotlinx.serialization.internal;

import kotlin.reflect.KClass;

/** A polymorphic serializer; a() is its base class. */
public abstract class b_2 {
    public abstract KClass<?> a();
}
