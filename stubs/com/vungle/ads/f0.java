// Stand-in for the Vungle ads SDK (outside code, not available here): only the members this app calls.
package com.vungle.ads;

public class f0 {
}
