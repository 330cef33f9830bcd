/*
 * Pairs an ad placement with its resulting state as an InterstitialAdHolder.
 */
package app.settings

import app.state.AdState
import app.ads.AdPlacement

data class AdResult(
    val adConfig: AdPlacement,
    val result:AdState
):InterstitialAdHolder
