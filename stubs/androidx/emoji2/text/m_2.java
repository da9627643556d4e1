// Stand-in for a shrunk internal of androidx.emoji2 (no real jar holds this name): members the app calls.
package androidx.emoji2.text;

import android.content.Context;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/** The font-request emoji config; b_2 is its metadata loader. */
public final class m_2 {
    /** Told when the metadata is loaded (b) or failed (a). */
    public interface Callback {
        void a(Throwable error);

        void b(o_2 repo);
    }

    public static final class b_2 {
        public final Context a;
        public final FontRequest c;
        public final Object d = new Object();
        public Callback h;

        public b_2(Context context, FontRequest request, Callback callback) {
            a = context.getApplicationContext();
            c = request;
            h = callback;
        }

        /** Fetches the fonts and returns the first one. */
        public FontsContractCompat.FontInfo d() throws Exception {
            FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(a, null, c);
            if (result.getStatusCode() != 0) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return fonts[0];
        }

        /** Clean-up: no further callback is made. */
        public void b() {
            synchronized (d) {
                h = null;
            }
        }
    }
}
