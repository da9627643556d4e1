// Stand-in for OkHttp's shrunk task runner (library internals, not available here): only the members this app calls.
package concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class TaskScheduler {
    public static final Logger logger = Logger.getLogger(TaskScheduler.class.getName());
    public final Backend backend;
    private final ArrayDeque<Task> ready = new ArrayDeque<>();

    public TaskScheduler(Backend backend) {
        this.backend = backend;
    }

    /** The next waiting task, or null when none is left; callers hold this scheduler's monitor. */
    public Task awaitNextTask() {
        // Nothing fills this queue, so always null; OkHttp's waits for a due task.
        return ready.poll();
    }

    public static void runTask(TaskScheduler scheduler, Task task) {
        // Just runs it; OkHttp also renames the thread and reschedules.
        task.run();
    }

    public static class Backend {
        private final Executor executor;

        public Backend(Executor executor) {
            this.executor = executor;
        }

        public long nanoTime() {
            return System.nanoTime();
        }

        public void execute(Runnable runnable) {
            executor.execute(runnable);
        }
    }

    public static class Queue {
        public final TaskScheduler scheduler;
        public final String name;

        public Queue(TaskScheduler scheduler, String name) {
            this.scheduler = scheduler;
            this.name = name;
        }
    }

    public abstract static class Task {
        public final String name;
        public Queue queue;

        protected Task(String name) {
            this.name = name;
        }

        public abstract void run();
    }
}
