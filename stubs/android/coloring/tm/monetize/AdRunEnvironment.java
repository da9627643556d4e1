// Stand-in for the maker's ad mediation library (outside code, not available here): the app-open ad switch.
package android.coloring.tm.monetize;

public final class AdRunEnvironment {
    private static volatile boolean adSwitch = true;

    public static boolean adSwitchEnable() {
        return adSwitch;
    }

    public static void setAdSwitchEnable(boolean enable) {
        adSwitch = enable;
    }
}
