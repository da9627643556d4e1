// Stand-in for the Unity Ads SDK (outside code, not available here): only the members this app calls.
package com.unity3d.services.core.webview.bridge;

import android.net.Uri;
import android.webkit.WebView;

public class WebViewBridgeInterface {
    public void onHandleInvocation(WebView view, Object message, Uri uri, boolean isMainFrame, Object replyProxy) {
    }

    public void onHandleCallback(WebView view, Object message, Uri uri, boolean isMainFrame, Object replyProxy) {
    }
}
