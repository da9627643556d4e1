// Stand-in for Firebase Messaging's SharedPreferences-backed queue (outside code, not available here): only the members this app calls.
package queue;

import android.content.SharedPreferences;
import java.util.ArrayDeque;

public class PersistedQueue {
    public final SharedPreferences preferences;
    public final String queueKey;
    public final String separator;
    public final ArrayDeque<String> items = new ArrayDeque<>();

    /** Starts with the items already stored under queueKey. */
    public PersistedQueue(SharedPreferences preferences, String queueKey, String separator) {
        this.preferences = preferences;
        this.queueKey = queueKey;
        this.separator = separator;
        String stored = preferences.getString(queueKey, "");
        for (String item : stored.split(java.util.regex.Pattern.quote(separator), -1)) {
            if (!item.isEmpty()) items.add(item);
        }
    }
}
