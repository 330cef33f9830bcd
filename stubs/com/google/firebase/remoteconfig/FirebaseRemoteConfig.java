// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config),
// a service not served here: only the members called, and no value is ever fetched, so every key
// reads as the empty string, as the real one does for a key it has no value for.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }
}
