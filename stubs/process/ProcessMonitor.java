// Stand-in for the Facebook SDK ANR detector (outside code, not available here): only the members this app calls.
package process;

import android.app.ActivityManager;
import android.os.Process;
import java.util.List;

public final class ProcessMonitor {
    public static volatile String lastAnr;

    /** Remembers the short message of this process's "not responding" state, if it has one. */
    public static void check(ActivityManager am) {
        List<ActivityManager.ProcessErrorStateInfo> states = am.getProcessesInErrorState();
        if (states == null) {
            return;
        }
        for (ActivityManager.ProcessErrorStateInfo info : states) {
            if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && info.pid == Process.myPid()) {
                lastAnr = info.shortMsg;
            }
        }
    }
}
