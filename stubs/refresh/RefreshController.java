// Stand-in for an SDK's refresh controller (the SDK branch of MultiTaskRunner).
package refresh;

/** Runs a refresh action on request; a Listener hands its controller to the task that triggers it. */
public final class RefreshController {
    private final Runnable action;

    public RefreshController(Runnable action) {
        this.action = action;
    }

    public void refresh() {
        action.run();
    }

    public static class Listener {
        public final RefreshController controller;

        public Listener(RefreshController controller) {
            this.controller = controller;
        }
    }
}
