/*
 * Holds a shared client and the base URLs, and joins URL parts with single slashes so promo image
 * addresses come out clean. init attaches a request config to a client; the URL helpers are static
 * and read only baseUrl.
 */
package com.calvofen.config;

import requests.AppRequestConfig;

/**
 * Builds the URLs of remote promo images (theme covers, more-apps banners and icons). The base URL
 * is a setting (system property "app.base.url"), by default a local static file server.
 */
public final class RequestClient {
    public static final RequestClient shared = new RequestClient();
    public static String baseUrl = System.getProperty("app.base.url", "http://127.0.0.1:8765/");
    /**
     * Computed once at class load from baseUrl, so it must be declared after it; later changes to
     * baseUrl do not reach it.
     */
    public static String resourceBaseUrl = buildUrl(baseUrl, "themes");

    public AppRequestConfig config;

    /** A request's answer: the body text, or null on failure. */
    public interface Callback {
        void onResponse(String body);
    }

    public static void init(RequestClient client, AppRequestConfig config) {
        client.config = config;
    }

    /** Joins the parts with single slashes. */
    public static String url(String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // Null or empty parts are skipped, and an empty array gives an empty string.
            if (part == null || part.isEmpty()) continue;
            if (sb.length() > 0) {
                // One trailing slash of the text so far and one leading slash of the part are
                // removed before joining. Example: {"a/", "/b", "c"} gives a/b/c. The first part's
                // leading slash and the last part's trailing slash are kept.
                if (sb.charAt(sb.length() - 1) == '/') sb.setLength(sb.length() - 1);
                if (part.startsWith("/")) part = part.substring(1);
                sb.append('/');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    public static String buildUrl(String... parts) {
        return url(parts);
    }

    public static String iconUrl(String name) {
        // Example: a name "x" gives baseUrl/more/x/icon.png, with one slash between each part.
        return url(new String[]{baseUrl, "more", name, "icon.png"});
    }

    public static String getImageUrl(String name) {
        return url(new String[]{baseUrl, "more", name, "banner.png"});
    }
}
