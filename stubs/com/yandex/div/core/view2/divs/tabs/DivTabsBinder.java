// Stand-in for the Yandex DivKit library (outside code, not available here): only the members this app calls.
package com.yandex.div.core.view2.divs.tabs;

import java.util.ArrayList;
import java.util.List;

public class DivTabsBinder {
    public static List a(ArrayList tabs) {
        return tabs;
    }
}
