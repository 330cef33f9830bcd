// Stands in for the User Messaging Platform (com.google.android.ump), the consent service of the
// ad network, not served here: only the members the app calls. The service is never reached, so
// a consent update fails, no form is shown and ads may not be requested.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder setAdMobAppId(String adMobAppId) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
