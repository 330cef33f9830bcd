/*
 * A screen action that carries the ad placement to load for the splash.
 */
package app.settings

import app.ads.AdPlacement

data class LoadSplashAds(val ad: AdPlacement) : ScreenAction
