// Stand-in for the AdColony ads SDK (outside code, not available here): only the members this app calls.
package com.adcolony.sdk;

public class y3 {
    public final State d = new State();
    public Runnable c;

    public static final class State {
        public boolean j;
    }
}
