package app.settings

import app.ads.AdPlacement

/**
 * Screen action naming the placement the splash ad is loaded under.
 */
data class DynamicMode(val ad: AdPlacement) : ScreenAction
