// Stands in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (Firebase Dynamic Links), a
// library not served here: only the members the app calls. The link service can't be reached.
package com.google.firebase.dynamiclinks;

public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
