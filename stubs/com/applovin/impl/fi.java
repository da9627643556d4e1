// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl;

public class fi {
    public interface a_2 {
        void a(Object value);
    }
}
