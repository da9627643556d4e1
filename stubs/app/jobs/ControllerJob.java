// Stand-in for an SDK's work queue internals (the SDK branches of RunnableTask).
package app.jobs;

import app.work.WorkController;

/** Runs one piece of a controller's work. */
public final class ControllerJob extends Job {
    public final WorkController controller;

    public ControllerJob(WorkController controller) {
        this.controller = controller;
    }

    @Override
    protected void execute() {
        controller.work();
    }
}
