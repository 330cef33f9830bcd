// Stands in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database), a
// library not served here: only the members the app calls. The database can't be reached; see
// DatabaseReference for how its calls end.
package com.google.firebase.database;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
