// Stand-in for an SDK initializer (outside code, not available here): only the members this app calls.
package sdk;

import android.content.Context;
import holder.ContextHolder;

public class SdkInitializer {
    public static final SdkInitializer instance = new SdkInitializer();

    public void init(Context context, Callback callback) {
        ContextHolder.context = context.getApplicationContext();
    }

    public interface Callback {
    }
}
