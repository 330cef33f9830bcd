/*
 * A screen action that carries the ad placement for a splash native ad.
 */
package app.settings

import app.ads.AdPlacement

data class LoadSplashNativeAd(val ad: AdPlacement) : ScreenAction
