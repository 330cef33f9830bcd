/*
 * UI event holding the ad placement it carries, compared by value.
 */
package app.prayer.ui

import app.ads.AdPlacement

data class ShowForwardInter(val adConfigManager: AdPlacement): UiEvent
