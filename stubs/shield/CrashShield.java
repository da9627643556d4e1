// Stand-in for the Facebook SDK crash shield (outside code, not available here): same record as safeguard.CrashGuard.
package shield;

import safeguard.CrashGuard;

public final class CrashShield {
    public static boolean isObjectCrashing(Object o) {
        return CrashGuard.isCrashing(o);
    }

    public static void handleThrowable(Object o, Throwable e) {
        CrashGuard.handleThrowable(o, e);
    }
}
