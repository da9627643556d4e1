// Stand-in for a shrunk internal of Firebase Performance (no real jar holds this name): members the app calls.
package ga;

/** The app's process state. */
public enum d_2 {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
