// Stand-in for a shrunk internal of androidx.core (no real jar holds this name): members the app calls.
package androidx.core.view;

import android.view.View;

public final class k0_2 {
    /** ViewCompat.performReceiveContent: returns what the view did not consume, or null. */
    public static h_2 m(View view, h_2 payload) {
        ContentInfoCompat rest = ViewCompat.performReceiveContent(view, payload.a);
        return rest == null ? null : new h_2(rest);
    }
}
