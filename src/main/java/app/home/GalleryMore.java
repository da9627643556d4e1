/*
 * Static helpers for the more-apps list: parse turns one JSON object into a MoreData, url builds
 * the list's address, and fetch hands the download to RemoteList. RemoteList answers on the main
 * thread, and only on success.
 */
package app.home;

import com.calvofen.jesus.item.MoreData;

import org.json.JSONObject;

/** Reads a more-apps entry of the resource server's list. */
public final class GalleryMore {
    private GalleryMore() {
    }

    public static MoreData parse(JSONObject o) {
        // A null entry, such as a non-object element read with optJSONObject, gives null; missing
        // fields become empty strings and tag becomes 0.
        if (o == null) return null;
        return new MoreData(o.optString("name"), o.optString("image"), o.optString("packageName"), o.optString("link"), o.optInt("tag"));
    }

    /** The list's address on the resource server. */
    public static String url() {
        return com.calvofen.config.RequestClient.buildUrl(com.calvofen.config.RequestClient.baseUrl, "more", "more.json");
    }

    /** Fetches the more-apps list; answers on the main thread. */
    public static void fetch(java.util.function.Consumer<org.json.JSONArray> answer) {
        fetchList(url(), answer);
    }

    /** Fetches a JSON array from the resource server; answers on the main thread. */
    public static void fetchList(String url, java.util.function.Consumer<org.json.JSONArray> answer) {
        // Adapts the Consumer to RemoteList's Answer; nothing is called back on failure.
        RemoteList.fetch(url, answer::accept);
    }
}
