// Stands in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database), a library
// not served here: only the members the app calls, over a value of the stand-in's JSON tree.
package com.google.firebase.database;

import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public boolean hasChildren() {
        return getChildrenCount() > 0;
    }

    public long getChildrenCount() {
        return value.isJsonObject() ? value.getAsJsonObject().size() : 0;
    }
}
