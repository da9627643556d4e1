/*
 * Delivers one true-or-false result for a whole permission request.
 */
package grants;

/** Result of a runtime permission request. */
public interface GrantCallback {
    void onResult(boolean allGranted);
}
