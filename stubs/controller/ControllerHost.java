// Stand-in for a shrunk SDK object that owns an operation controller (outside code, not available here): only the members this app calls.
package controller;

import operations.Operation;

public class ControllerHost {
    public final Controller controller = new Controller();

    public static class Controller {
        public final Operation.Queue operationQueue = new Operation.Queue();
        public Operation lastOperation;
    }
}
