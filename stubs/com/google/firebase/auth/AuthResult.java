// Stands in for com.google.firebase.auth.AuthResult (Firebase Authentication), a library not
// served here: the result of a sign-in, which the stand-in FirebaseAuth never completes.
package com.google.firebase.auth;

public interface AuthResult {
}
