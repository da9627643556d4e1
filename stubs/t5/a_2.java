// Stand-in for a shrunk internal of the Facebook SDK (no real jar holds this name): members the app calls.
package t5;

import shield.CrashShield;

/** The crash shield under its shrunk name. */
public final class a_2 {
    public static boolean b(Class<?> owner) {
        return CrashShield.isObjectCrashing(owner);
    }

    public static void a(Class<?> owner, Throwable error) {
        CrashShield.handleThrowable(owner, error);
    }
}
