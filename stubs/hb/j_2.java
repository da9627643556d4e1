// Stand-in for a shrunk internal of the OMID ad-measurement SDK (no real jar holds this name): members the app calls.
package hb;

import android.webkit.WebView;
import java.lang.ref.WeakReference;

/** An ad session: its publisher (h) and whether it is started (f) or finished (g). */
public final class j_2 {
    public final Publisher h;
    public boolean f;
    public boolean g;

    public j_2(WebView webView) {
        h = new Publisher(webView);
    }

    public static final class Publisher {
        private final WeakReference<WebView> a;

        Publisher(WebView webView) {
            a = new WeakReference<>(webView);
        }

        public WebView f() {
            return a.get();
        }
    }
}
