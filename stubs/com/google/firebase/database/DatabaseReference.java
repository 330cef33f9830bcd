// Stands in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database), a
// library not served here: only the members the app calls. The database can't be reached: a read
// or a write fails as the client does when offline, and a value listener never hears a value.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;

import java.util.UUID;

public final class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    /** A child under a new unique key, as a push does before anything is written. */
    public DatabaseReference push() {
        return child(UUID.randomUUID().toString());
    }

    public Task<Void> setValue(Object value) {
        return offline();
    }

    public Task<Void> removeValue() {
        return offline();
    }

    public Task<DataSnapshot> get() {
        return offline();
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        return listener;
    }

    @Override
    public String toString() {
        return path.isEmpty() ? "/" : path;
    }

    private static <T> Task<T> offline() {
        return Tasks.forException(new FirebaseNetworkException("Firebase Realtime Database can't be reached"));
    }
}
