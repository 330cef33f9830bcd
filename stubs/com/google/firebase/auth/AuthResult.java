// Stands in for com.google.firebase.auth.AuthResult (Firebase Authentication), a library not
// served here: the result of a sign-in; the app reads the user from FirebaseAuth.getCurrentUser.
package com.google.firebase.auth;

public interface AuthResult {
}
