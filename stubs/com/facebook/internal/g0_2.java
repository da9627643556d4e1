// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import sdk.SdkException;

/** A Facebook web dialog. */
public class g0_2 extends Dialog {
    /** Told when the dialog completes, with its values or its error. */
    public interface b_2 {
        void a(Bundle values, SdkException error);
    }

    public g0_2(Context context) {
        super(context);
    }
}
