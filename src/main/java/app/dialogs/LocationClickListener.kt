/*
 * Handles clicks in the city picker, with kind choosing the control. Kind 0 checks the network
 * and, when online, marks cities loaded and opens location settings from mainActivity. Kind 1
 * validates the typed city and passes a copy of the fragment's citiesData to its listener. Kind 2
 * clears isCitiesLoaded and dismisses, and any other kind empties the location text field.
 */
package app.dialogs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.ui.helpers.LocationSettingsOpener
import free.alquran.holyquran.R
import free.alquran.holyquran.model.CitiesData

class LocationClickListener(val fragment: CityPickerFragment, val kind:Int):View.OnClickListener{
    override fun onClick(v: View?) {
        when(kind){
            0->{
                // When the fragment is detached, the toast uses the clicked view's context
                // instead, so v must be non-null here; the handler then returns.
                val connectivityManager: ConnectivityManager = (this.fragment.context
                    ?: run {
                        Toast.makeText(
                            v!!.context,
                            v.context.getString(R.string.connect_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Online means the active network reports cellular, Wi-Fi or Ethernet transport;
                // with no active network the lookup is null and so gives false.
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
                        this.fragment.context,
                        this.fragment.getString(R.string.connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Both flags are set before the settings screen opens, so the completion
                    // callback below sees isCitiesLoaded as true unless something resets it first,
                    // such as the kind 2 handler.
                    this.fragment.isDialogShown = false
                    this.fragment.isCitiesLoaded = true
                    fragment.mainActivity?.let {
                        LocationSettingsOpener.open(it) {
                            if (!fragment.isCitiesLoaded) {
                                run {
                                }
                            }
                        }
                    }
                }
            }
            1->{
                with(fragment) {
                    val editTextLocation = (binding!!.pending as AppCompatAutoCompleteTextView).text
                    // Checks run in order and stop at the first failure: empty text, then no city
                    // picked from the list, then a picked city with an empty name. Only a city
                    // that passes all three is reported.
                    if (editTextLocation.length == 0) {
                        Toast.makeText(v!!.context, "Enter location manually", Toast.LENGTH_SHORT)
                            .show()
                    } else if (citiesData == null) {
                        Toast.makeText(
                            v!!.context,
                            "Please select an option from list",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (citiesData!!.city.length == 0) {
                        Toast.makeText(
                            v!!.context,
                            "Please select an option from list",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (citiesData != null) {
                        val data = citiesData!!
                        // The listener gets a new CitiesData with id 0 and the picked city's name,
                        // coordinates and country; a null listener skips the call, but the dialog
                        // still dismisses.
                        listener?.onLocationSelected(
                            CitiesData(0, data.city, data.latitude, data.longitude, data.country)
                        )
                        dismiss()
                    }
                }
            }
            2->{
               with(fragment) {
                   // The flag is cleared before dismissing. Dismissal happens when a location is
                   // pending or, failing that, while the fragment still has an activity.
                   isCitiesLoaded = false
                   if (isLocationPending) {
                       dismiss()
                   } else if (activity != null) {
                       dismiss()
                   }
               }
            }
            else->{
                (fragment.binding!!.pending as AppCompatAutoCompleteTextView).setText("")
            }
        }

    }
}
