// Stand-in for a shrunk SDK loading task (outside code, not available here): only the members this app calls.
package loader;

import android.os.Handler;

public class LoadingTask {
    public Handler handler;
}
