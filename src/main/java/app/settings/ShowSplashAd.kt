/*
 * A screen action that carries the ad placement config of the splash ad to show.
 */
package app.settings

import app.ads.AdPlacement

data class ShowSplashAd(val config: AdPlacement) : ScreenAction
