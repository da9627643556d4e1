// Stand-in for the Vungle ads SDK (outside code, not available here): only the members this app calls.
package com.vungle.ads.internal;

import android.view.View;

public class f_2 {
    public interface b_2 {
        void onImpression(View view);
    }
}
