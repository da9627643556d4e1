// Stand-in for an SDK's application context holder (outside code, not available here): only the members this app calls.
package holder;

import android.content.Context;

public final class ContextHolder {
    public static Context context;
}
