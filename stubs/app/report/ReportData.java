// Stand-in for a crash-reporting SDK's report internals (the SDK branch of MultiListener).
package app.report;

import org.json.JSONException;
import org.json.JSONObject;

/** A crash report parsed from its JSON text; stored under fileName. */
public final class ReportData {
    public final String type;
    public final String timestamp;
    public final String fileName;
    private final JSONObject json;

    public ReportData(String text) throws JSONException {
        json = new JSONObject(text);
        type = json.optString("type", null);
        timestamp = json.has("timestamp") ? json.get("timestamp").toString() : null;
        fileName = "report_" + timestamp + ".json";
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
