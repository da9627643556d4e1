// Stand-in for the Vungle ads SDK (outside code, not available here): only the members this app calls.
package com.vungle.ads.internal.downloader;

public class c_2 {
}
