/*
 * Event carrying the ad placement whose interstitial should be shown.
 */
package app.language.viewmodel

import app.ads.AdPlacement

data class ShowInterstitial(
    val adConfigManager: AdPlacement,
) : LanguageEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ShowInterstitial) {
            return false
        }

        // Equality here is by reference: two events are equal only when they hold the same
        // AdPlacement instance. hashCode still uses the placement's own hash, which stays
        // consistent because identical instances hash alike.
        if (adConfigManager !== other.adConfigManager) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return adConfigManager.hashCode()
    }

    override fun toString(): String {
        return "ShowInter(adConfigManager=" + adConfigManager + ")"
    }
}
