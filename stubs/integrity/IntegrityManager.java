// Stand-in for the Facebook SDK integrity manager (outside code, not available here): only the members this app calls.
package integrity;

public final class IntegrityManager {
    public static boolean enabled;
    public static boolean sampleEnabled;
}
