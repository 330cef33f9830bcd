// Stands in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database), a
// library not served here: only the members the app calls, over the stand-in FirebaseDatabase's
// JSON tree. A value is stored as gson makes it of the object's fields.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> child = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                child.add(key);
            }
        }
        return new DatabaseReference(database, child);
    }

    /** A child under a new unique key, as a push does before anything is written. */
    public DatabaseReference push() {
        return child(UUID.randomUUID().toString());
    }

    public Task<Void> setValue(Object value) {
        try {
            database.write(path, value == null ? JsonNull.INSTANCE : new Gson().toJsonTree(value));
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public Task<DataSnapshot> get() {
        try {
            return Tasks.forResult(new DataSnapshot(database.read(path)));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        try {
            database.listen(path, listener);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return listener;
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
