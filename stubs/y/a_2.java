// Stand-in for androidx.core's ActivityCompat under its shrunk name (no real jar holds this name): finishAffinity.
package y;

import android.app.Activity;

/** Activity helpers. */
public final class a_2 {
    private a_2() {
    }

    public static final class b_2 {
        private b_2() {
        }

        /** Finishes this activity and all below it in the task. */
        public static void a(Activity activity) {
            activity.finishAffinity();
        }
    }
}
