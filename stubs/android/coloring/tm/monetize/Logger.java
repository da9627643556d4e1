// Stand-in for the maker's ad mediation library (outside code, not available here): its debug log.
package android.coloring.tm.monetize;

import android.util.Log;

public final class Logger {
    public static void d(String msg) {
        Log.d("Mediation", msg);
    }
}
