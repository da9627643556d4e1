// Stand-in for the datatransport synchronization guard (outside code, not available here): only the members this app calls.
package sync;

public final class SyncGuard {
    public interface Section {
        Object execute();
    }
}
