// Stands in for com.google.firebase.auth.FirebaseUser (Firebase Authentication), a library not
// served here: only the members the app calls. The stand-in FirebaseAuth never has a user.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getDisplayName();
}
