// Stand-in for androidx's font file helpers (library internals, not available here): only the members this app calls.
package typeface;

import android.content.Context;
import android.net.Uri;
import androidx.core.graphics.TypefaceCompatUtil;
import java.nio.ByteBuffer;

public final class FontFiles {
    /** The font at uri mapped read-only, or null when it cannot be opened. */
    public static ByteBuffer mapFile(Context context, Uri uri) {
        return TypefaceCompatUtil.mmap(context, null, uri);
    }
}
