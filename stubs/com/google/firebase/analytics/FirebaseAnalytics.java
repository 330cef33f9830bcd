// Stands in for com.google.firebase.analytics.FirebaseAnalytics (Google Analytics for Firebase),
// a library not served here: only the members the app calls. Nothing is sent: each event is
// written to the log under the tag "FA" (name and parameters), as the real one does with debug
// logging on.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    /** The context is not needed, as nothing is stored; the ktx accessor passes none. */
    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FA", "Logging event: name=" + name + ", params=" + params);
    }
}
