// Stand-in for a shrunk SDK runnable (outside code, not available here): hands a queued event to the controller's transport.
package sdk;

import transport.TransportController;

public class TaskRunnable implements Runnable {
    private final TransportController controller;
    private final Object event;

    public TaskRunnable(int kind, TransportController controller, Object event) {
        this.controller = controller;
        this.event = event;
    }

    @Override
    public void run() {
        controller.logTransport.log(event);
    }
}
