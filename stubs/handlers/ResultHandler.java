// Stand-in for a library's result handler type (library internals, not available here).
package handlers;

public interface ResultHandler {
    void handle(Object result);
}
