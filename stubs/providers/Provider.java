// Stand-in for Firebase components' provider type (outside code, not available here): only the members this app calls.
package providers;

public interface Provider {
}
