// Stand-in for the Google UMP consent SDK (outside code, not available here): only the members this app calls.
package com.google.android.ump;

public final class ConsentRequestParameters {
    /**
     * The flag is dropped; Google's class keeps and reports it.
     */
    ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
    }

    public static final class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(tagForUnderAgeOfConsent);
        }
    }
}
