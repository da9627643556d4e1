// Stand-in for androidx tracing helpers (library internals, not available here): only the members this app calls.
package tracing;

import android.os.Trace;

public final class TraceHelper {
    public static final class Sections {
        public static void begin(String name) {
            Trace.beginSection(name);
        }

        public static void end() {
            Trace.endSection();
        }
    }
}
