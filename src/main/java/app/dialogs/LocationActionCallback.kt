/*
 * Runs a CityPickerFragment action chosen by kind. Kind 0 shows the map holder and asks the
 * fragment for a location. Any other kind marks the dialog shown and treats the device as online
 * when the active network has cellular, Wi-Fi or Ethernet transport. Offline, it toasts a
 * connect-internet message; online, it saves IsAutoLocationEnabled as true and opens location
 * settings, dismissing the fragment when the opener calls back.
 */
package app.dialogs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.ui.helpers.LocationSettingsOpener
import free.alquran.holyquran.R

class LocationActionCallback(val fragment: CityPickerFragment, val kind:Int):()->Unit{
    override fun invoke() {
        when(kind){
            0->{
                (fragment.binding!!.mapHolder as LinearLayout).visibility = View.VISIBLE
                fragment.requestLocation()
            }
            else->{
                with(fragment){
                    isDialogShown=true
                    val connectivityManager: ConnectivityManager = (context
                        ?: run {
                            // Detached: no context and no view left to show a toast on.
                            return
                        }).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    // With no active network the capabilities lookup gives null, and the elvis
                    // turns that into false; only the first matching transport is logged.
                    val hasInternet=connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let { nt ->
                        when {


                            nt.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                                Log.i("Internet","NetworkCapabilities.TRANSPORT_CELLULAR") ; true
                            }

                            nt.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                                Log.i("Internet","NetworkCapabilities.TRANSPORT_WIFI") ; true
                            }
                            nt.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                                Log.i("Internet","NetworkCapabilities.TRANSPORT_ETHERNET") ; true
                            }
                            else -> {
                                false
                            }
                        }
                    } ?: run{
                        false
                    }
                    if (!hasInternet) {
                        Toast.makeText(
                            context,
                            getString(R.string.connect_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }else{
                        // The flag is stored before the settings screen opens, and nothing here
                        // sets it back.
                        viewModel.settings.putBoolean(
                            "IsAutoLocationEnabled",
                            true
                        )
                        // Settings open only while the fragment has an activity; otherwise nothing
                        // more happens after the flag is saved.
                        activity?.let {
                            LocationSettingsOpener.open(
                                it
                            ) {
                                // Both branches dismiss; when no location is pending, the fragment
                                // must still be attached to an activity.
                                if (isLocationPending) {
                                    dismiss()
                                } else if (activity != null) {
                                    dismiss()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
