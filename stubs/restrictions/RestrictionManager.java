// Stand-in for the Facebook SDK restrictive data manager (outside code, not available here): only the members this app calls.
package restrictions;

public final class RestrictionManager {
    public static final RestrictionManager instance = new RestrictionManager();
    public static boolean enabled;
}
