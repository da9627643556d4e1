// Stand-in for a shrunk internal of the Facebook SDK (no real jar holds this name): only its class is named by the app.
package e5;

/** The app-events logging helper; the app names it for the crash shield. */
public final class a_2 {
}
