package app.boarding

import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * The location dialog's answer to the permission request of its current-location button (kind 0):
 * once granted, the last known location is asked for and the device's location settings are
 * resolved, after which the map is shown and the location asked for again; a refusal is stored
 * as "deny".
 */
class SuspendRunner(
    private val fragment: LocationFragment,
    private val activity: BaseActivity,
    private val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.requestLastLocation()
            activity.requestLocationSettings(activity, LocationSetupAction(fragment, 1))
        } else {
            fragment.viewModel.settings.putBoolean("deny", true)
        }
    }
}
