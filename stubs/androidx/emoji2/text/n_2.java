// Stand-in for a shrunk internal of androidx.emoji2 (no real jar holds this name): members the app calls.
package androidx.emoji2.text;

import java.nio.ByteBuffer;

/** Reads the emoji metadata of a mapped font file. */
public final class n_2 {
    /** The metadata list: the buffer from its start, read-only. */
    public static ByteBuffer a(ByteBuffer buffer) {
        ByteBuffer list = buffer.asReadOnlyBuffer();
        list.rewind();
        return list;
    }
}
