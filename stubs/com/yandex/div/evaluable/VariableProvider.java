// Stand-in for the Yandex DivKit library (outside code, not available here): only the members this app calls.
package com.yandex.div.evaluable;

public interface VariableProvider {
    Object get(String name);
}
