// Stand-in for Firebase components' handler used while no real handler is set (outside code, not available here).
package providers;

public class PendingHandler implements ProviderHandler {
    @Override
    public void handle(Provider provider) {
    }
}
