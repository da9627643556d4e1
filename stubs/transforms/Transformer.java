// Stand-in for the datatransport payload transformer type (outside code, not available here).
package transforms;

public interface Transformer {
    Object apply(Object value);
}
