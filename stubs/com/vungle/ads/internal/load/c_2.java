// Stand-in for the Vungle ads SDK (outside code, not available here): only the members this app calls.
package com.vungle.ads.internal.load;

public class c_2 {
    public static final class c {
        public static void b(c_2 loader, com.vungle.ads.internal.downloader.c_2 response) {
        }
    }
}
