// Stand-in for androidx.webkit's JavaScriptReplyProxy (library internals, not available here).
package webmessages;

/**
 * Declares no postMessage, unlike androidx.webkit's JavaScriptReplyProxy, which can answer the
 * page.
 */
public interface ReplyProxy {
}
