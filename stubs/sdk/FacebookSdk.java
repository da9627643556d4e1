// Stand-in for the Facebook SDK entry point (outside code, not available here): only the members this app calls.
package sdk;

import android.content.Context;
import holder.ContextHolder;

public final class FacebookSdk {
    public static Context getApplicationContext() {
        // Null before init here; Facebook's SDK throws instead.
        return ContextHolder.context;
    }
}
