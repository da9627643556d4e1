// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl.sdk;

public class m_2 {
    public static void i(m_2 target) {
    }
}
