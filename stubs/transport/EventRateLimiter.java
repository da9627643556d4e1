// Stand-in for Firebase Performance's rate limiter (outside code, not available here): only the members this app calls.
package transport;

import android.content.Context;

public class EventRateLimiter {
    public final Context context;
    public final Object rate;

    public EventRateLimiter(Context context, Object rate) {
        this.context = context;
        this.rate = rate;
    }
}
