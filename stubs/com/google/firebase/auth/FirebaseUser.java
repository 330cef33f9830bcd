// Stands in for com.google.firebase.auth.FirebaseUser (Firebase Authentication), a library not
// served here: only the members the app calls. The stand-in FirebaseAuth's users are anonymous
// accounts, which have no display name.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return null;
    }
}
