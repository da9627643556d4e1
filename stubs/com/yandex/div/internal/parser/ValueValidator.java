// Stand-in for the Yandex DivKit library (outside code, not available here): only the members this app calls.
package com.yandex.div.internal.parser;

public interface ValueValidator {
    boolean isValid(Object value);
}
