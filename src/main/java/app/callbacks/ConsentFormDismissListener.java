/*
 * Logs a warning with the error code and message when the consent form reports an error. A null
 * error, given when the form closes without failure, logs nothing.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if(formError != null) {
            Log.w("", "requestConsentInfoUpdate loadAndShowError : " + formError.getErrorCode() + ": " + formError.getMessage());
        }
    }
}
