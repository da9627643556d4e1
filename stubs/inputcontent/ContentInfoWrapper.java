// Stand-in for androidx's InputContentInfoCompat (library internals, not available here): only the members this app calls.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class ContentInfoWrapper {
    public final Impl impl;

    public ContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        // Always uses the API 25 InputContentInfo; androidx keeps a plain holder on older
        // releases.
        impl = new Impl(new InputContentInfo(contentUri, description, linkUri));
    }

    public static final class Impl {
        private final InputContentInfo info;

        Impl(InputContentInfo info) {
            this.info = info;
        }

        public Uri getContentUri() { return info.getContentUri(); }
        public ClipDescription getDescription() { return info.getDescription(); }
        public Uri getLinkUri() { return info.getLinkUri(); }
        public Object getInputContentInfo() { return info; }
        public void requestPermission() { info.requestPermission(); }
    }
}
