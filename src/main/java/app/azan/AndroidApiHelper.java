/*
 * Static wrappers over Android framework calls: class-typed Bundle and Intent reads by fixed key,
 * package-manager flag objects, reverse geocoding with a listener, and back-callback registration.
 * Each method is a single call with no state shared between them.
 */
package app.azan;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode;

import java.io.Serializable;

public abstract class AndroidApiHelper {
    /**
     * Uses the getSerializable overload that takes a Class, so the stored value is read as a
     * QariNamesNode.
     */
    public static Serializable getQariArg(Bundle bundle) {
        return bundle.getSerializable("arg_qari", QariNamesNode.class);
    }

    public static Object getClientMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getDialogIntent(Bundle bundle) {
        return bundle.getParcelable("dialog.intent", PendingIntent.class);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    /**
     * Asks for at most one address, since 1 is the maxResults argument; results arrive through the
     * listener, not as a return value.
     */
    public static void reverseGeocodeCallback(Geocoder geocoder, double latitude, double longitude, ReverseGeocodeListener listener) {
        geocoder.getFromLocation(latitude, longitude, 1, listener);
    }

    public static PackageManager.ResolveInfoFlags getResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static void reverseGeocodeAsync(Geocoder geocoder, double latitude, double longitude, ReverseGeocodeListener listener) {
        geocoder.getFromLocation(latitude, longitude, 1, listener);
    }

    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        // The other two flag builders pass 0; this one passes 128.
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    /**
     * Unchecked cast: obj must already be an OnBackInvokedCallback, or a ClassCastException is
     * thrown.
     */
    public static OnBackInvokedCallback toBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // 1000000 is passed as the priority argument of registerOnBackInvokedCallback.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
