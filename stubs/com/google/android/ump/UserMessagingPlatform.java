// Stands in for the User Messaging Platform (com.google.android.ump), the consent service of the
// ad network, not served here: only the members the app calls. The service is never reached, so
// a consent update fails, no form is shown and ads may not be requested.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final String UNREACHABLE = "The consent service is not available.";

    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            new Handler(Looper.getMainLooper()).post(() -> onFailure.onConsentInfoUpdateFailure(
                    new FormError(FormError.ErrorCode.INTERNET_ERROR, UNREACHABLE)));
        }

        @Override
        public boolean canRequestAds() {
            return false;
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(
                new FormError(FormError.ErrorCode.INTERNET_ERROR, UNREACHABLE)));
    }
}
