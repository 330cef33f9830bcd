/*
 * Writes a log line, then hands off to ensurePremiumOffer on the view model.
 */
package app.home

import android.util.Log

internal suspend fun HomeViewModel.checkOffer() {
        Log.e("CHECK_OFFER_CALLING", "350: ", )
        ensurePremiumOffer()
    }
