// Stand-in for the Yandex DivKit library (outside code, not available here): only the members this app calls.
package com.yandex.div.core.expression;

import com.yandex.div.core.expression.variables.VariableController;

public class ExpressionsRuntimeProvider {
    public static Object a(VariableController controller, String name) {
        return null;
    }
}
