// Stand-in for Firebase Performance's transport (outside code, not available here): keeps the logged events instead of sending them.
package transport;

import java.util.ArrayList;
import java.util.List;

public class LogTransport {
    public final Object transportFactoryProvider;
    public final String logSourceName;
    public final List<Object> sent = new ArrayList<>();

    public LogTransport(Object transportFactoryProvider, String logSourceName) {
        this.transportFactoryProvider = transportFactoryProvider;
        this.logSourceName = logSourceName;
    }

    public synchronized void log(Object event) {
        sent.add(event);
    }
}
