/*
 * Logs a warning with the error code and message when the consent information update fails.
 */
package com.calvofen.jesus;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Failure listener of the consent info update: logs the error code and message.
 */
public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * The kind is stored but is never read by this listener.
     */
    public final int kind;

    public ConsentUpdateFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // A null error logs nothing.
        if (formError != null) {
            Log.w("", "requestConsentInfoUpdate error : " + formError.getErrorCode() + ": " + formError.getMessage());
        }
    }
}
