// Stands in for com.google.firebase.database.DatabaseError (Firebase Realtime Database), a library
// not served here: the type a ValueEventListener is cancelled with; the stand-in cancels none.
package com.google.firebase.database;

public abstract class DatabaseError {
    public abstract String getMessage();
}
