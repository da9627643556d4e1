/*
 * Builds one permission request by chaining. with wraps the activity, each permission call adds
 * one permission and returns the same requester, and request passes GrantCallback.onResult on as
 * the result callback.
 */
package permissions;

import androidx.activity.ComponentActivity;

import grants.GrantCallback;

/** Asks for runtime permissions (through hd.a_2) and reports whether all were granted. */
public final class PermissionRequester {
    private final hd.a_2 request;

    private PermissionRequester(ComponentActivity activity) {
        request = hd.a_2.a(activity);
    }

    public static PermissionRequester with(ComponentActivity activity) {
        return new PermissionRequester(activity);
    }

    public PermissionRequester permission(String permission) {
        request.l(permission);
        return this;
    }

    /** Reports at once when everything is already granted, otherwise after the system prompt. */
    public void request(GrantCallback callback) {
        request.e((id.ResultCallback) callback::onResult);
    }
}
