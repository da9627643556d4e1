// Stand-in for the Vungle ads SDK (outside code, not available here): only the members this app calls.
package com.vungle.ads;

public class y_2 {
    public static final class a {
        public static void c(y_2 ad) {
        }
    }
}
