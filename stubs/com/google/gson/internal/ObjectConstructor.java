// Stand-in for Gson internals (outside code, not available here): only the members this app calls.
package com.google.gson.internal;

/** Makes new instances of T. */
public interface ObjectConstructor<T> {
    T construct();
}
