// Stands in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (Firebase Dynamic Links), a
// library not served here: only the members the app calls. The link service can't be reached.
//
// getDynamicLink: on a device, Play services keeps the deep link of an invite that was clicked
// before the app was installed and hands it to the app's first getDynamicLink, whatever intent
// that is given. Here the system property "dynamiclinks.pending" names that deep link (without it
// there is none, and the result is null, as when the app was not opened through a link). A link in
// the intent's data would have to be resolved by the link service, so it fails with a network
// error.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;

public final class FirebaseDynamicLinks {
    public static final String PENDING_PROPERTY = "dynamiclinks.pending";

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        if (intent != null && intent.getData() != null) {
            return Tasks.forException(new FirebaseNetworkException("Firebase Dynamic Links can't be reached"));
        }
        String pending = System.getProperty(PENDING_PROPERTY);
        if (pending == null || pending.isEmpty()) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(pending)));
    }
}
