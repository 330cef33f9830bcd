// Stands in for com.google.firebase.dynamiclinks.PendingDynamicLinkData (Firebase Dynamic Links),
// a library not served here: the deep link an app was opened with, as FirebaseDynamicLinks hands
// it over.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
