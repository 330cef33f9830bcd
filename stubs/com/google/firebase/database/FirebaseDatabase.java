// Stands in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database), a
// library not served here: only the members the app calls, doing the database's work. The
// database is one JSON tree; the system property "database.file" names the file that keeps it
// (read and written at each call, so runs that name the same file share it); without it the tree
// is kept in memory for the process. Writes and reads complete as the client's tasks do, their
// listeners called on the main thread; a value listener is told the value at once and again on
// each change.
// Several installs take turns in one process here (a test's runs, each with its own "auth.file"):
// a value listener belongs to the install that was running when it was added, and is told of
// changes only while that install runs, as a process of another install would not be running.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FirebaseDatabase {
    public static final String FILE_PROPERTY = "database.file";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final List<Watch> watches = new ArrayList<>();
    private JsonObject memory = new JsonObject();

    /** A value listener, the path it listens at, its install and the value it was last told. */
    private static final class Watch {
        final List<String> path;
        final ValueEventListener listener;
        final String install = System.getProperty(FirebaseAuth.FILE_PROPERTY);
        JsonElement told;

        Watch(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    private JsonObject load() throws IOException {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null) {
            return memory.deepCopy();
        }
        File file = new File(path);
        return file.exists() ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
    }

    /** The value at [path] (JsonNull where there is none). */
    synchronized JsonElement read(List<String> path) throws IOException {
        JsonElement node = load();
        for (String key : path) {
            node = node.isJsonObject() && node.getAsJsonObject().has(key) ? node.getAsJsonObject().get(key) : JsonNull.INSTANCE;
        }
        return node;
    }

    /** Puts [value] at [path] (removes it for JsonNull, with the parents left empty), then tells the listeners. */
    synchronized void write(List<String> path, JsonElement value) throws IOException {
        JsonObject root = load();
        if (path.isEmpty()) {
            root = value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
        } else {
            List<JsonObject> parents = new ArrayList<>();
            JsonObject node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                parents.add(node);
                if (!node.has(key) || !node.get(key).isJsonObject()) {
                    node.add(key, new JsonObject());
                }
                node = node.getAsJsonObject(key);
            }
            if (value.isJsonNull()) {
                node.remove(path.get(path.size() - 1));
                for (int i = parents.size() - 1; i >= 0 && node.size() == 0; i--) {
                    parents.get(i).remove(path.get(i));
                    node = parents.get(i);
                }
            } else {
                node.add(path.get(path.size() - 1), value);
            }
        }
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null) {
            memory = root;
        } else {
            Files.write(new File(file).toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        }
        String install = System.getProperty(FirebaseAuth.FILE_PROPERTY);
        for (Watch watch : watches) {
            if (Objects.equals(watch.install, install)) {
                tell(watch);
            }
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener) throws IOException {
        Watch watch = new Watch(path, listener);
        watches.add(watch);
        tell(watch);
    }

    /** Tells [watch] the value at its path on the main thread, unless it was told that value last. */
    private void tell(Watch watch) throws IOException {
        JsonElement value = read(watch.path);
        if (!value.equals(watch.told)) {
            watch.told = value;
            DataSnapshot snapshot = new DataSnapshot(value);
            new Handler(Looper.getMainLooper()).post(() -> watch.listener.onDataChange(snapshot));
        }
    }
}
