package app.dialogs

import android.view.View
import android.widget.Toast
import app.boarding.LocationFragment
import free.alquran.holyquran.databinding.ChooseLocationDialogBinding
import free.alquran.holyquran.model.CitiesData

/**
 * The location dialog's OK role of ActionClickListener (kind 4), on its own: LocationFragment
 * passes its binding and itself. An empty field, or typed text not matched to a list entry, only
 * shows a toast; a picked city goes to the listener once, and the location card is reset.
 */
class LocationConfirmClickListener(
    private val binding: ChooseLocationDialogBinding,
    private val fragment: LocationFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (binding.pending.text.length == 0) {
            Toast.makeText(v.context, "Enter location manually", Toast.LENGTH_SHORT).show()
            return
        }
        val selectedCity: CitiesData? = fragment.selectedCity
        if (selectedCity != null && selectedCity.city.length != 0) {
            if (!fragment.isLocating) {
                fragment.isLocating = true
                fragment.listener?.onLocationUpdated(
                    CitiesData(
                        0,
                        selectedCity.city,
                        selectedCity.latitude,
                        selectedCity.longitude,
                        selectedCity.country
                    ), true
                )
                fragment.updateLocationCard(isAutoLocationEnabled = false, isPermissionGranted = false)
            }
        } else {
            Toast.makeText(v.context, "Please select an option from list", Toast.LENGTH_SHORT).show()
        }
    }
}
