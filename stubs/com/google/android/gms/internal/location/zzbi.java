// Stands in for the Google Play services app's fused location provider, as play-services-location's
// own client (zzbi: what LocationServices.getFusedLocationProviderClient returns, and what the app
// builds itself) reaches it. This device (Robolectric) has no Play services app, so the real client's
// calls fail; this one answers from the device's LocationManager instead: the last location is the
// newest last known fix of its providers, and location updates are its providers' updates. Calls
// the app does not make fail as they do without Play services. It takes the library class's place
// because stubs/ is compiled with the app, whose classes come before the libraries' at run time.
package com.google.android.gms.internal.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DeviceOrientationListener;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class zzbi extends GoogleApi<Api.ApiOptions.NoOptions> implements FusedLocationProviderClient {
    // The library's other classes (LocationServices.API and the legacy APIs) read these two.
    static final Api.ClientKey zza = new Api.ClientKey();
    public static final Api zzb = new Api("LocationServices.API", new zzbf(), zza);

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public zzbi(Context context) {
        super(context, zzb, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public zzbi(Activity activity) {
        super(activity, zzb, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known fix of the device's providers; none gives a null result. */
    @Override
    public Task<Location> getLastLocation() {
        Location newest = null;
        try {
            for (String provider : locationManager.getAllProviders()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return Tasks.forException(new ApiException(new Status(ConnectionResult.API_DISABLED_FOR_CONNECTION, e.getMessage())));
        }
        return Tasks.forResult(newest);
    }

    /** Each enabled provider's fixes reach [callback] on [looper], one location a result. */
    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        try {
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), listener, looper);
            }
        } catch (SecurityException e) {
            return Tasks.forException(new ApiException(new Status(ConnectionResult.API_DISABLED_FOR_CONNECTION, e.getMessage())));
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    private static <T> Task<T> noPlayServices() {
        return Tasks.forException(new ApiException(new Status(ConnectionResult.SERVICE_MISSING, "Google Play services is missing")));
    }

    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        return noPlayServices();
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        return noPlayServices();
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
        return noPlayServices();
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        return noPlayServices();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, com.google.android.gms.location.LocationListener listener) {
        return noPlayServices();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, com.google.android.gms.location.LocationListener listener, Looper looper) {
        return noPlayServices();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        return noPlayServices();
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent pendingIntent) {
        return noPlayServices();
    }

    @Override
    public Task<Void> removeLocationUpdates(com.google.android.gms.location.LocationListener listener) {
        return noPlayServices();
    }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) {
        return noPlayServices();
    }

    @Override
    public Task<Void> flushLocations() {
        return noPlayServices();
    }

    @Override
    public Task<Void> setMockMode(boolean mockMode) {
        return noPlayServices();
    }

    @Override
    public Task<Void> setMockLocation(Location location) {
        return noPlayServices();
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, Executor executor, DeviceOrientationListener listener) {
        return noPlayServices();
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, DeviceOrientationListener listener, Looper looper) {
        return noPlayServices();
    }

    @Override
    public Task<Void> removeDeviceOrientationUpdates(DeviceOrientationListener listener) {
        return noPlayServices();
    }
}
