/*
 * Ad event that carries an ad placement. Equality compares placements by identity, while the hash
 * uses the placement's own hashCode.
 */
package app.boarding

import app.ads.AdPlacement

class ShowInterAdEvent(val adConfigManager: AdPlacement) : PremiumPlanObserver {
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is ShowInterAdEvent &&
                this.adConfigManager === other.adConfigManager
    }

    override fun hashCode(): Int {
        return this.adConfigManager.hashCode()
    }

    override fun toString(): String {
        return "ShowInterAd(adConfigManager=" + this.adConfigManager + ")"
    }
}
