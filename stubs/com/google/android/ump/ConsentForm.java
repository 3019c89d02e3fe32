/*
 * Stand-in for the User Messaging Platform SDK, which no registry here serves (see README). No
 * consent server can be reached: the info update succeeds, no consent form is required, and the
 * form callback gets no error.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed, or was not needed, without an error. */
        void onConsentFormDismissed(FormError formError);
    }
}
