// Stand-in for a shrunk internal of androidx.core (no real jar holds this name): members the app calls.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** Content to receive (ContentInfoCompat) with its two builders. */
public final class h_2 {
    public final ContentInfoCompat a;

    public h_2(ContentInfoCompat info) {
        a = info;
    }

    public interface b_2 {
        void a(Uri linkUri);

        void setExtras(Bundle extras);

        h_2 build();
    }

    /** Builder used from API 31. */
    public static final class a_2 implements b_2 {
        private final ContentInfoCompat.Builder builder;

        public a_2(ClipData clip, int source) {
            builder = new ContentInfoCompat.Builder(clip, source);
        }

        public void a(Uri linkUri) {
            builder.setLinkUri(linkUri);
        }

        public void setExtras(Bundle extras) {
            builder.setExtras(extras);
        }

        public h_2 build() {
            return new h_2(builder.build());
        }
    }

    /** Builder for older versions: the caller fills clip (a) and source (b). */
    public static final class c_2 implements b_2 {
        public ClipData a;
        public int b;
        public Uri c;
        public Bundle d;

        public void a(Uri linkUri) {
            c = linkUri;
        }

        public void setExtras(Bundle extras) {
            d = extras;
        }

        public h_2 build() {
            return new h_2(new ContentInfoCompat.Builder(a, b).setLinkUri(c).setExtras(d).build());
        }
    }
}
