// Stands in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database), a
// library not served here. The stand-in database calls onDataChange only.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
