package app.report;

import java.nio.charset.Charset;

/** Constants of the crash report format. */
public final class CrashReport {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    private CrashReport() {
    }
}
