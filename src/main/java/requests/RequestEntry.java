/*
 * Holds a method name and its callback. Both fields are final, so an entry cannot change after it
 * is built.
 */
package requests;

import com.calvofen.config.RequestClient;

/** A pending request: the RequestClient method to call and the callback that gets its answer. */
public final class RequestEntry {
    public final String methodName;
    public final RequestClient.Callback callback;

    public RequestEntry(String methodName, RequestClient.Callback callback) {
        this.methodName = methodName;
        this.callback = callback;
    }
}
