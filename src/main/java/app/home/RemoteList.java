/*
 * Downloads a URL on a new named thread, parses the body as a JSON array and posts it to the main
 * looper. A failure of any kind is only printed, and the answer is then never called, so callers
 * get no error callback.
 */
package app.home;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a JSON array from the resource server off the main thread; answers on the main thread. */
final class RemoteList {
    interface Answer {
        void onList(JSONArray list);
    }

    private RemoteList() {
    }

    /**
     * The handler is bound to the main looper, so fetch may be called from any thread.
     */
    static void fetch(String url, Answer answer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONArray list = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                // Connecting and reading each give up after 5 seconds, and the timeout exception
                // ends in the catch.
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                try (InputStream in = c.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    // Reads the whole body in 8 KB chunks until read reports the end of the
                    // stream.
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    // The body is decoded as UTF-8; a JSON object or any other non-array body
                    // throws and is caught below.
                    list = new JSONArray(out.toString("UTF-8"));
                } finally {
                    c.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An effectively final copy that the posted lambda can capture.
            JSONArray result = list;
            if (result != null) main.post(() -> answer.onList(result));
        }, "remote-list").start();
    }
}
