// Stand-in for the Yandex DivKit library (outside code, not available here): only the members this app calls.
package com.yandex.div.internal.parser;

public class JsonTopologicalSorting {
    /** A name is valid when it is not empty. */
    public static boolean b(String name) {
        return !name.isEmpty();
    }
}
