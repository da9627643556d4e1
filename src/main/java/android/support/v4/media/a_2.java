// The app's own code under a shrinker's name (not the support library): Launcher's consent-update failure listener.
package android.support.v4.media;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Failure listener of the consent info update (kind a): logs the error code and message.
 */
public final class a_2 implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int a;

    public a_2(int kind) {
        a = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        if (formError != null) {
            Log.w("", "requestConsentInfoUpdate error : " + formError.getErrorCode() + ": " + formError.getMessage());
        }
    }
}
