// Stand-in for a shrunk internal of kotlinx.serialization (no real jar holds this name): members the app calls.
package kotlinx.serialization.descriptors;

/** A structure kind: CLASS (a_2.a) or LIST (b_2.a). */
public abstract class j_2 extends i_2 {
    public static final class a_2 extends j_2 {
        public static final a_2 a = new a_2();

        private a_2() {
        }

        @Override
        public String toString() {
            return "CLASS";
        }
    }

    public static final class b_2 extends j_2 {
        public static final b_2 a = new b_2();

        private b_2() {
        }

        @Override
        public String toString() {
            return "LIST";
        }
    }
}
