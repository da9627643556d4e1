// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl;

import android.app.Activity;

public class r_2 {
    public interface b_2 {
        void a(Activity activity);
    }
}
