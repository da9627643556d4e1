// Stand-in for androidx.webkit's WebMessageCompat (library internals, not available here).
package webmessages;

public class WebMessage {
    private final String data;

    public WebMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
