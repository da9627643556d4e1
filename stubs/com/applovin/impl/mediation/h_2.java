// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl.mediation;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.Ref;
import org.json.JSONObject;

/** Fetches a JSON key set from url, puts the key named kid into result, then signals condition. */
public final class h_2 implements Runnable {
    private final URL url;
    private final Ref.ObjectRef<String> result;
    private final String kid;
    private final ReentrantLock lock;
    private final Condition condition;

    public h_2(URL url, Ref.ObjectRef<String> result, String kid, ReentrantLock lock, Condition condition, int kind) {
        this.url = url;
        this.result = result;
        this.kid = kid;
        this.lock = lock;
        this.condition = condition;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                result.element = new JSONObject(body).optString(kid, null);
            } finally {
                connection.disconnect();
            }
        } catch (Exception ignored) {
            // the result stays as it was
        } finally {
            lock.lock();
            try {
                condition.signal();
            } finally {
                lock.unlock();
            }
        }
    }
}
