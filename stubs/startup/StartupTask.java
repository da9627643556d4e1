// Stand-in for an SDK's background start-up job (outside code, not available here): the SDK it would warm up is not here, so it has nothing to do.
package startup;

import android.content.Context;

public class StartupTask implements Runnable {
    public StartupTask(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
