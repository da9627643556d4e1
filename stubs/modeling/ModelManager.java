// Stand-in for the Facebook SDK on-device model manager (outside code, not available here): only the members this app calls.
package modeling;

public class ModelManager {
    public static final ModelManager instance = new ModelManager();
    public volatile boolean started;

    public void start() {
        started = true;
    }
}
