// Stand-in for androidx.webkit's WebMessageCompat (library internals, not available here).
package webmessages;

/**
 * Carries no data here, unlike WebMessageCompat, whose getData() gives the message text.
 */
public class WebMessage {
}
