// Stand-in for the Facebook SDK crash shield handler (outside code, not available here): only the members this app calls.
package safeguard;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashGuard {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static boolean isCrashing(Object o) {
        return crashing.contains(o);
    }

    /** Marks o as crashing, so guarded work on it is skipped from now on. */
    public static void handleThrowable(Object o, Throwable e) {
        // e is dropped here; the Facebook SDK also reports it.
        crashing.add(o);
    }
}
