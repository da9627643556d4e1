// Stand-in for the Yandex DivKit library (outside code, not available here): only the members this app calls.
package com.yandex.div.core.view2.animations;

public class DivTransitionHandler {
    public static void a(DivTransitionHandler handler) {
    }
}
