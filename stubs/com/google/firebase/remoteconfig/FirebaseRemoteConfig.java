// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config),
// a service not served here: only the members called, and no value is ever fetched, so every key
// reads as the empty string, as the real one does for a key it has no value for.
// As the real one does offline: a fetch completes with a failure and nothing is activated, so
// every getter answers the default set through setDefaultsAsync (a map, or an XML
// <defaultsMap> of <entry><key/><value/></entry>), or the type's empty value.
// The server's values can be given on this machine: the system property "remoteconfig.file" names
// a JSON file of one object, key to value (an object or array value is kept as its JSON text).
// While it is set, a fetch reads that file and activates its values, which the getters then answer
// before the defaults; without it (or once it is cleared) no value is held beyond the defaults.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseNetworkException;

import org.xmlpull.v1.XmlPullParser;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final String TAG = "FirebaseRemoteConfig";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /** The system property naming the file of the server's values. */
    public static final String FILE_PROPERTY = "remoteconfig.file";

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private String activatedFrom;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults; values are kept as strings, as the real one stores them. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                defaults.put(entry.getKey(), new String((byte[]) value));
            } else {
                defaults.put(entry.getKey(), String.valueOf(value));
            }
        }
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with those of an XML resource of the default app's context. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, Object> parsed = new HashMap<>();
        try (XmlResourceParser xml = FirebaseApp.getInstance().getApplicationContext()
                .getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = xml.getText();
                    } else if ("value".equals(tag)) {
                        value = xml.getText();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
        }
        return setDefaultsAsync(parsed);
    }

    /**
     * With the file property set, activates the file's values (true when they differ from those
     * active); otherwise the service cannot be reached: the fetch fails within the fetch timeout.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(FILE_PROPERTY);
        if (path != null) {
            try {
                JSONObject json = new JSONObject(new String(
                        Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
                Map<String, String> fetched = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fetched.put(key, String.valueOf(json.get(key)));
                }
                boolean changed = !path.equals(activatedFrom) || !fetched.equals(activated);
                activated.clear();
                activated.putAll(fetched);
                activatedFrom = path;
                return Tasks.forResult(changed);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forException(new FirebaseNetworkException(
                "The client could not reach the Firebase Remote Config backend within "
                        + settings.getFetchTimeoutInSeconds() + " seconds."));
    }

    /** The active value of key: the fetched one while the file property still names its file, else the default. */
    private String value(String key) {
        String path = System.getProperty(FILE_PROPERTY);
        if (path != null && path.equals(activatedFrom) && activated.containsKey(key)) {
            return activated.get(key);
        }
        return defaults.get(key);
    }

    public synchronized String getString(String key) {
        String value = value(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public synchronized long getLong(String key) {
        String value = value(key);
        if (value != null) {
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
                Log.w(TAG, "No value of type 'Long' exists for parameter key '" + key + "'.");
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    /** "1", "true", "t", "yes", "y" and "on" read as true, any case; other values as false. */
    public synchronized boolean getBoolean(String key) {
        String value = value(key);
        if (value != null) {
            switch (value.toLowerCase(java.util.Locale.ROOT)) {
                case "1": case "true": case "t": case "yes": case "y": case "on":
                    return true;
                case "0": case "false": case "f": case "no": case "n": case "off": case "":
                    return false;
                default:
                    Log.w(TAG, "No value of type 'Boolean' exists for parameter key '" + key + "'.");
            }
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }
}
