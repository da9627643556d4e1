// Stand-in for a shrunk internal of androidx.emoji2 (no real jar holds this name): members the app calls.
package androidx.emoji2.text;

import android.graphics.Typeface;
import java.nio.ByteBuffer;

/** The metadata repo: the emoji typeface and its metadata list. */
public final class o_2 {
    public final Typeface a;
    public final ByteBuffer b;

    public o_2(Typeface typeface, ByteBuffer metadata) {
        a = typeface;
        b = metadata;
    }
}
