/*
 * Logs the premium tap and sends PremiumTapAction directly on eventChannel, skipping the pending
 * slot.
 */
package app.home

import app.azan.EventLogger

internal suspend fun HomeViewModel.premiumTap() {
    EventLogger.logEvent("home_screen_ondamand_premium_tap", "home_screen_ondamand_premium_tap")
    eventChannel.send(PremiumTapAction)
}
