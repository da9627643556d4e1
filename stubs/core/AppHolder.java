// Stand-in for an SDK's Kotlin application holder with a delegated property (outside code, not available here): only the members this app calls.
package core;

public final class AppHolder {
    public static final AppHolder INSTANCE = new AppHolder();
    public static final Object[] properties = {"app"};
    public static final Delegate appDelegate = new Delegate();

    public static final class Delegate {
        public Object value;

        public void setValue(Object thisRef, Object property, Object value) {
            this.value = value;
        }
    }
}
