// Stand-in for Google Play Billing (outside code, not available here): only the members this app calls.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    /**
     * The debug message is dropped; the library keeps it for getDebugMessage().
     */
    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
