package reading.flows

import androidx.activity.OnBackPressedCallback
import app.reader.events.PlayerPreset
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment

/**
 * The system back of the reading screen: handled like its back button (PlayerPreset 3), so the
 * reader view model leaves through the back-press interstitial.
 */
class BackCallback(private val fragment: CleanQuranReadingFragment) : OnBackPressedCallback(true) {

    /** As the reading screen makes it: kind 5, its back, is the one role built. */
    constructor(fragment: CleanQuranReadingFragment, kind: Int) : this(fragment)

    override fun handleOnBackPressed() {
        fragment.readerViewModel.onEvent(PlayerPreset.PRESET_3)
    }
}
