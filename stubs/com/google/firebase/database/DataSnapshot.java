// Stands in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database), a library
// not served here: only the members the app calls. The stand-in database never yields one.
package com.google.firebase.database;

public abstract class DataSnapshot {
    public abstract boolean hasChildren();

    public abstract long getChildrenCount();
}
