// Stand-in for Firebase components' deferred-provider handler (outside code, not available here): only the members this app calls.
package providers;

public interface ProviderHandler {
    void handle(Provider provider);
}
