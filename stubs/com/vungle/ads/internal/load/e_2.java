// Stand-in for the Vungle ads SDK (outside code, not available here): only the members this app calls.
package com.vungle.ads.internal.load;

import java.io.File;

public class e_2 {
    public static final class b {
        public static void b(File target, File templateDir, File dir) {
        }
    }
}
