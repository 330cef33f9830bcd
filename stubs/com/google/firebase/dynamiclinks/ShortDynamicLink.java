// Stands in for com.google.firebase.dynamiclinks.ShortDynamicLink (Firebase Dynamic Links), a
// library not served here: a short link, which the stand-in never makes.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
