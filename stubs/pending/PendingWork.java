// Stand-in for a shrunk SDK pending-work item (outside code, not available here).
package pending;

public interface PendingWork {
    void process();
}
