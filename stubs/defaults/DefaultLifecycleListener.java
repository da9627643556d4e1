// Stand-in for an SDK's default lifecycle listener (outside code, not available here): only the members this app calls.
package defaults;

import listeners.LifecycleListener;

public class DefaultLifecycleListener implements LifecycleListener {
}
