/*
 * Stand-in for the User Messaging Platform SDK, which no registry here serves (see README). No
 * consent server can be reached: the info update succeeds, no consent form is required, and the
 * form callback gets no error.
 */
package com.google.android.ump;

/** The parameters only matter to a consent server, and there is none: nothing is kept. */
public class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
