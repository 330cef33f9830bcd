package reading.flows

import app.reader.events.PlayerPreset
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment

/**
 * kind 0 builds a new options listener. kinds 1 and 2 dispatch presets. Any other kind clears the
 * animation flag and returns orientation control to the sensor.
 */
class DismissCallback(private val fragment: CleanQuranReadingFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> FragmentHolder(fragment)
        1 -> { fragment.readerViewModel.onEvent(PlayerPreset.PRESET_1) }
        2 -> { fragment.readerViewModel.onEvent(PlayerPreset.PRESET_2) }
        else -> {
            fragment.appPreferences.putBoolean("IS_SHOW_ANIM", false)
            fragment.activity?.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }
}
