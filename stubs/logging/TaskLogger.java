// Stand-in for OkHttp's shrunk task logging helpers (library internals, not available here): only the members this app calls.
package logging;

import concurrent.TaskScheduler;
import java.util.Locale;

public final class TaskLogger {
    public static void log(TaskScheduler.Task task, TaskScheduler.Queue queue, String message) {
        TaskScheduler.logger.fine(queue.name + " " + message + ": " + task.name);
    }

    public static String formatDuration(long ns) {
        // Always milliseconds here; OkHttp's formatDuration picks µs, ms or s by size.
        return String.format(Locale.US, "%6d ms", (ns + 500_000L) / 1_000_000L);
    }
}
