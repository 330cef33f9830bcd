// Stands in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad network not served
// here: only the members the app calls. No ad is ever loaded: every request reports no fill.
package com.google.android.gms.ads;

import android.app.Activity;

/** The activity the SDK shows full-screen ads in; never started here. */
public final class AdActivity extends Activity {
}
