/*
 * Stand-in for the User Messaging Platform SDK, which no registry here serves (see README). No
 * consent server can be reached: the info update succeeds, no consent form is required, and the
 * form callback gets no error.
 */
package com.google.android.ump;

import android.content.Context;

/** The debug settings only matter to a consent server, and there is none: nothing is kept. */
public class ConsentDebugSettings {
    private ConsentDebugSettings() {}

    public static class Builder {
        public Builder(Context context) {}

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
