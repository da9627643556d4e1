// Stand-in for a shrunk internal of androidx.core (no real jar holds this name): members the app calls.
package b0;

import android.graphics.Typeface;

/** The resources helper; e_2 is its font callback. */
public final class g_2 {
    public abstract static class e_2 {
        /** The font is ready. */
        public abstract void c(Typeface typeface);
    }
}
