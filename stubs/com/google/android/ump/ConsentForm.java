// Stands in for the User Messaging Platform (com.google.android.ump), the consent service of the
// ad network, not served here: only the members the app calls. The service is never reached, so
// a consent update fails, no form is shown and ads may not be requested.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
