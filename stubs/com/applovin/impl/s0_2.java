// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl;

public class s0_2 {
    public static class a_2 {
    }
}
