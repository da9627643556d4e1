// Stand-in for the Yandex DivKit library (outside code, not available here): only the members this app calls.
package com.yandex.div.internal.parser;

import java.util.List;

public class JsonParser {
    /** A list is valid when it has at least one item. */
    public static boolean c(List list) {
        return !list.isEmpty();
    }
}
