// Stand-in for a shrunk internal (merged static checks of the OMID ad-measurement SDK and kotlinx.serialization; no real jar holds this name): members the app calls.
package androidx.privacysandbox.ads.adservices.java.internal;

import android.webkit.WebView;
import kotlin.reflect.KClass;
import org.json.JSONObject;

public final class c_2 {
    public static void e(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /** The session must be started and not finished. */
    public static void i(hb.j_2 session) {
        if (!session.f) {
            throw new IllegalStateException("AdSession is not started");
        }
        if (session.g) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /** Calls the measurement script's bridge method in the web view, if there is one. */
    public static void c(WebView webView, String method, String event, JSONObject data) {
        if (webView != null) {
            webView.loadUrl("javascript: if(window.omidBridge!==undefined){omidBridge." + method + "("
                    + JSONObject.quote(event) + "," + data + ")}");
        }
    }

    public static void G(String subClassName, KClass<?> baseClass) {
        String base = baseClass.getSimpleName();
        throw new IllegalArgumentException("Serializer for subclass '" + subClassName + "' is not found in the scope of '"
                + base + "'.\nCheck if class with serial name '" + subClassName
                + "' exists and serializer is registered in a corresponding SerializersModule.");
    }
}
