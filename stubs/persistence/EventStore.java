// Stand-in for the datatransport event store (outside code, not available here): events kept in memory by context.
package persistence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventStore {
    // context -> expiry times (ms) of its stored events
    public final Map<Object, List<Long>> events = new HashMap<>();

    public synchronized List<Object> loadActiveContexts() {
        List<Object> active = new ArrayList<>();
        for (Map.Entry<Object, List<Long>> e : events.entrySet()) {
            if (!e.getValue().isEmpty()) active.add(e.getKey());
        }
        return active;
    }

    /** Drops expired events and returns how many were dropped. */
    public synchronized Object cleanUp() {
        long now = System.currentTimeMillis();
        int removed = 0;
        for (List<Long> list : events.values()) {
            for (Iterator<Long> it = list.iterator(); it.hasNext(); ) {
                if (it.next() < now) { it.remove(); removed++; }
            }
        }
        return removed;
    }
}
