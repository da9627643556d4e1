// Stand-in for the Facebook SDK suggested-events view observer (outside code, not available here): only the members this app calls.
package suggested;

import android.app.Activity;
import java.lang.ref.WeakReference;

public class ViewObserver {
    public final WeakReference<Activity> activityReference;

    public ViewObserver(Activity activity) {
        activityReference = new WeakReference<>(activity);
    }
}
