// Stand-in for an AppLovin mediation-debugger internal (outside code, not available here): the two statics the app's click dispatchers call.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.app.Activity;
import android.view.View;

public class a_2 extends Activity {
    public static void c(a_2 screen, View view) {
    }

    public static void d(a_2 screen, View view) {
    }
}
