// Stand-in for Firebase components' deferred provider (outside code, not available here): only the members this app calls.
package deferred;

import java.util.ArrayList;
import java.util.List;
import providers.PendingHandler;
import providers.Provider;
import providers.ProviderHandler;

public class DeferredProvider {
    public ProviderHandler handler = new PendingHandler();
    public final List<Provider> pendingProviders = new ArrayList<>();
}
