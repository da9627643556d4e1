// Stand-in for a crash-reporting SDK's report internals (the SDK branches of BinaryImageParser).
package app.reportjson;

import android.util.JsonReader;

import java.io.IOException;

/** Reads crash report objects from JSON. */
public final class ReportJsonTransform {
    private ReportJsonTransform() {
    }

    /** Parses one object from the reader. */
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }
}
