// Stand-in for a shrunk internal of OkHttp (no real jar holds this name): members the app calls.
package okhttp3.internal.connection;

import java.util.concurrent.TimeUnit;

/** The connection pool: 5 idle connections kept alive 5 units each, cleaned by the given runner. */
public final class k_2 {
    public final Object a;
    public final int b = 5;
    public final long c;

    public k_2(Object taskRunner, TimeUnit unit) {
        a = taskRunner;
        c = unit.toNanos(5);
    }
}
