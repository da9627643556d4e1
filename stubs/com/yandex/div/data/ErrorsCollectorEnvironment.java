// Stand-in for the Yandex DivKit library (outside code, not available here): only the members this app calls.
package com.yandex.div.data;

import java.util.ArrayList;
import java.util.List;

public class ErrorsCollectorEnvironment {
    public final List<Exception> errors = new ArrayList<>();

    public static void a(ErrorsCollectorEnvironment env, Exception error) {
        env.errors.add(error);
    }
}
