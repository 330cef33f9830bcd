/*
 * Intent carrying an AdPlacement, where @JvmField exposes adConfigManager to Java as a public
 * field with no getter.
 */
package app.events

import app.ads.AdPlacement

data class ShowInterstitialIntent(@JvmField val adConfigManager: AdPlacement) : VelroZoIntent {
    override fun toString(): String = "ShowInter(adConfigManager=$adConfigManager)"
}
