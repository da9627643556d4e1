// Stand-in for a shrunk SDK controller operation (outside code, not available here): only the members this app calls.
package operations;

import controller.ControllerHost;

public class ControllerOperation extends Operation {
    private final ControllerHost.Controller controller;

    public ControllerOperation(ControllerHost.Controller controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.lastOperation = this;
    }
}
