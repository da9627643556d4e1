// Stand-in for the Google UMP consent SDK (outside code, not available here): only the members this app calls.
package com.google.android.ump;

import android.app.Activity;

/** The user's consent state: the update always succeeds, no form is required. */
public final class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Succeeds at once and never fails; Google's UMP asks its server first.
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
