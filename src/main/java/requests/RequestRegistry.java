/*
 * Keeps one shared map. As a LinkedHashMap it iterates in insertion order, and putting an existing
 * key again keeps its first position.
 */
package requests;

import java.util.LinkedHashMap;
import java.util.Map;

/** The requests waiting to be sent, by key. */
public final class RequestRegistry {
    private static final RequestRegistry INSTANCE = new RequestRegistry();
    public final Map<String, RequestEntry> requests = new LinkedHashMap<>();

    public static RequestRegistry getInstance() {
        return INSTANCE;
    }
}
