package app.quran.reader

import base.ReaderEvent

/**
 * Leaving the reader: INTER_AD_DISMISSED once the back-press interstitial is closed (remembered,
 * then back), CLOSE to close the screen at once.
 */
class ReaderNavigation private constructor() : ReaderEvent() {
    companion object {
        @JvmField
        val INTER_AD_DISMISSED = ReaderNavigation()

        @JvmField
        val CLOSE = ReaderNavigation()
    }
}
