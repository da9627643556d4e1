// Stand-in for Gson internals (outside code, not available here): only the members this app calls.
package com.google.gson.internal;

/** Makes a new instance (a shrunk constructor function). */
public interface g_2 {
    Object d();
}
