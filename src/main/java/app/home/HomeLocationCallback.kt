/*
 * Reacts to location data for the permission sheet, in one of two modes set by type. Type 0 starts
 * observing the settings view model's data with a second callback of type 1, bound to the
 * fragment's view lifecycle. Any other type treats its argument as city data. It either reopens
 * the location selection dialog or marks the location permission as granted on the sheet.
 */
package app.home

import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView
import databinding.BottomSheetPermissionsBinding
import app.ui.listeners.LiveDataObserverAdapter
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.model.CitiesData

class HomeLocationCallback(
    private val fragment: CleanFirstFragment,
    private val binding: BottomSheetPermissionsBinding,
    private val type: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                try {
                    fragment.settingsViewModel.dataLiveData.observe(
                        fragment.viewLifecycleOwner,
                        LiveDataObserverAdapter(1, HomeLocationCallback(fragment, binding, 1))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // A non-null argument that is not CitiesData makes this cast throw.
                val data = p1 as CitiesData?
                if (data == null) {
                    Log.e("CHECK_DIALOG", "openLocationDialog: 123")
                    // The flag is cleared before the dialog opens, so another null value shows no
                    // second dialog until isPaused is set again.
                    if (fragment.isPaused) {
                        fragment.isPaused = false
                        (fragment.activity as BaseActivity).showLocationSelectionDialog()
                    }
                } else {
                    fragment.markPermissionAllowed(
                        binding.rlLocation as RelativeLayout,
                        binding.tvLocation as TextView
                    )
                }
            }
        }
    }
}
