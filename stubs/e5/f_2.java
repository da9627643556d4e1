// Stand-in for a shrunk internal of the Facebook SDK (no real jar holds this name): members the app calls.
package e5;

import android.os.Bundle;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import java.util.Locale;
import org.json.JSONObject;
import sdk.HttpMethod;

/** The view indexer: sends a screen's view tree once per distinct digest (d). */
public final class f_2 {
    public static final String e = "e5.f_2";
    public String d;

    /** Sends the request; on success the digest becomes the last one sent. */
    public void b(GraphRequest request, String digest) {
        if (request == null) {
            return;
        }
        JSONObject result = request.c().b;
        if (result != null && result.optBoolean("success")) {
            d = digest;
        }
    }

    public static final class a_2 {
        /** The app-indexing request for a view tree. */
        public static GraphRequest a(String tree, AccessToken accessToken, String appId) {
            // Leaves out app_version and the device session ID that the Facebook SDK adds.
            Bundle params = new Bundle();
            params.putString("tree", tree);
            params.putString("platform", "android");
            params.putString("request_type", "app_indexing");
            return new GraphRequest(accessToken, String.format(Locale.US, "%s/app_indexing", appId), params,
                    HttpMethod.POST, null);
        }
    }
}
