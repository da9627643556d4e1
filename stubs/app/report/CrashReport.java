// Stand-in for a crash-reporting SDK's report internals (the SDK branches of BinaryImageParser).
package app.report;

import java.nio.charset.Charset;

/** Constants of the crash report format. */
public final class CrashReport {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    private CrashReport() {
    }
}
