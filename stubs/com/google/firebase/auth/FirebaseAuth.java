// Stands in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication), a library not
// served here: only the members the app calls. The service can't be reached, so nobody is ever
// signed in and a sign-in fails as it does without a network.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInAnonymously() {
        return Tasks.forException(new FirebaseNetworkException("Firebase Authentication can't be reached"));
    }
}
