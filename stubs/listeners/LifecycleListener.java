// Stand-in for an SDK's app lifecycle listener type (outside code, not available here): only the members this app calls.
package listeners;

public interface LifecycleListener {
}
