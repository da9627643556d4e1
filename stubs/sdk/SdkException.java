// Stand-in for the Facebook SDK exception (outside code, not available here).
package sdk;

public class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }
}
