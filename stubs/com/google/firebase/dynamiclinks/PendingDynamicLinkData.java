// Stands in for com.google.firebase.dynamiclinks.PendingDynamicLinkData (Firebase Dynamic Links),
// a library not served here: the link an app was opened with, which the stand-in never reads.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public abstract class PendingDynamicLinkData {
    public abstract Uri getLink();
}
