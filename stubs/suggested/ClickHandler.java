// Stand-in for the Facebook SDK suggested-events click handler (outside code, not available here): only the members this app calls.
package suggested;

import android.view.View;
import java.util.Map;
import java.util.WeakHashMap;

public final class ClickHandler {
    public static final class Attacher {
        // view -> screen name; the view's own click listener is left as it is.
        public static final Map<View, String> attached = new WeakHashMap<>();

        public static synchronized void attach(View view, View rootView, String activityName) {
            attached.put(view, activityName);
        }
    }
}
