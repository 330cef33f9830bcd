// Stands in for com.google.firebase.dynamiclinks.ShortDynamicLink (Firebase Dynamic Links), a
// library not served here: a short link, as the stand-in FirebaseDynamicLinks makes it.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
