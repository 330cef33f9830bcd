/*
 * Starts high-accuracy location updates for an activity and checks the device's location settings.
 * The constructor builds the request and the zzbi provider and connects a Google API client. The
 * client calls back onConnected, which starts updates when coarse location is granted and then
 * sends a settings check whose result goes to LocationSettingsCompleteListener. A failed
 * connection starts the resolution flow when the failure offers one. onConnected reads the
 * request, provider and callback, all of which the constructor sets before it returns.
 */
package app.ui.helpers

import android.Manifest
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import app.location.LocationUpdateCallback
import app.ui.LocationSettingsCompleteListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.internal.location.zzbi
import com.google.android.gms.internal.location.zzda
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import java.lang.ref.WeakReference

class LocationClient: GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    val activity: BaseActivity
    /**
     * onConnected and onConnectionFailed reach the activity through this reference, while the
     * permission check uses the activity field.
     */
    val activityRef: WeakReference<BaseActivity>
    var locationRequest: LocationRequest? = null

    var settingsClient: GoogleApiClient? = null

    var locationCallback: LocationUpdateCallback? = null
    var locationProvider: zzbi? = null

    constructor(
        ctx: BaseActivity,
        locationCallBack: LocationUpdateCallback
    ) {
        activity = ctx
        activityRef = WeakReference(ctx)
        if (activityRef.get() == null) {
            return
        }
        if (locationRequest == null) {
            val request = LocationRequest()
            // Updates are wanted every 10 s (10000 ms); a fastest interval of 0 accepts updates as
            // fast as any source delivers them.
            request.setFastestInterval(0L)
            request.setInterval(10000L)
            val lm = activityRef.get()!!
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }
            // setPriority validates the priority before it is stored on the request
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            locationRequest = request
        }
        if (settingsClient == null) {
            val builder = GoogleApiClient.Builder(activityRef.get()!!)
            builder.addConnectionCallbacks(this)
            builder.addOnConnectionFailedListener(this)
            builder.addApi(LocationServices.API)
            settingsClient = builder.build()
            // connect() returns at once; onConnected or onConnectionFailed, registered just above,
            // is called on this object later.
            settingsClient!!.connect()
        }

        // Set after connect() is started, yet both this provider and the callback below are read
        // only in onConnected.
        locationProvider = zzbi(activityRef.get()!!)
        locationCallback = locationCallBack
    }


    override fun onConnected(bundle: Bundle?) {
        // Updates start only when a request, a callback and coarse location permission are all
        // present; fine location permission is not checked here.
        if (locationRequest != null && locationCallback != null &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED) {
            // Looper.myLooper() must be non-null, so this callback has to run on a thread with a
            // looper, and updates are delivered on that looper.
            locationProvider?.requestLocationUpdates(locationRequest!!, locationCallback!!, Looper.myLooper()!!)
        }
        // The settings check runs even when updates were not started, for example when permission
        // is missing.
        val locationRequests = ArrayList<LocationRequest>()
        if (locationRequest != null) locationRequests.add(locationRequest!!)
        val builder = LocationSettingsRequest.Builder()
            .addAllLocationRequests(locationRequests)
            .setAlwaysShow(true)

        val locationSettingsResponseTask =
            zzda(activityRef.get()!!)
                .checkLocationSettings(builder.build())

        // The completed settings task goes to LocationSettingsCompleteListener, which is given
        // this client.
        locationSettingsResponseTask.addOnCompleteListener(LocationSettingsCompleteListener(this))
    }

    /**
     * Suspension is ignored; updates are neither stopped nor restarted here.
     */
    override fun onConnectionSuspended(suspended: Int) {}

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // Starts the resolution on the activity only when the failure has one and a client exists;
        // otherwise it is just logged.
        val host = activityRef.get()
        if (connectionResult.hasResolution() && settingsClient != null && host != null)
            try {
                // Request code 1010 identifies this resolution when the result returns to the
                // activity's onActivityResult.
                connectionResult.startResolutionForResult(host, 1010)
            } catch (e: IntentSender.SendIntentException) {
                Log.d("GPS", "Connection failed")
            }
        else
            Log.d("GPS", "Connection failed")
    }
}
