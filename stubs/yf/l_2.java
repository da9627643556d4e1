// Stand-in for a shrunk internal of the Kotlin standard library (no real jar holds this name): members the app calls.
package yf;

import kotlin.jvm.functions.Function1;

/** A one-argument function. */
public interface l_2<P, R> extends Function1<P, R> {
}
