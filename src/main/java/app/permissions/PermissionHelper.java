/*
 * Wraps hd.a_2 in a chained call: with makes one through its static a, permissions passes the
 * names to its l and returns this, and request passes the callback to its e. Calls go in that
 * order.
 */
package app.permissions;

import android.app.Activity;

/** Runtime permission request: with(activity).permissions(...).request(callback). */
public final class PermissionHelper {
    private final hd.a_2 request;

    private PermissionHelper(Activity activity) {
        request = hd.a_2.a(activity);
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper permissions(String... names) {
        request.l(names);
        return this;
    }

    public void request(id.a_2 callback) {
        request.e(callback);
    }
}
