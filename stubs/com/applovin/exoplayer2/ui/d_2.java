// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.exoplayer2.ui;

public class d_2 {
    public void a() {
    }
}
