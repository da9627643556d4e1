// Stand-in for androidx.webkit's web message listener (library internals, not available here): only the members this app calls.
package webmessages;

import android.net.Uri;
import android.webkit.WebView;

public final class WebMessages {
    public interface Listener {
        void onPostMessage(WebView view, WebMessage message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy);
    }
}
