package app.home

import android.util.Log
import app.ui.event.HomeCreatedEvent

/**
 * Refreshes the home state (promotion cards, date, index text, prayer
 * times, premium state, permissions) and the remote-driven Ramadan card
 * visibility, then requests the premium offer when the permission variant
 * is not 1 and the offer is not skipped, and finally emits HomeCreatedEvent.
 */
internal class RamadanCalendarAction(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke() {
        viewModel.updatePromotionCards()
        viewModel.updateDate()
        viewModel.updateIndexInfo()
        viewModel.fetchPrayerTimes()
        viewModel.updatePremiumState()
        viewModel.checkPermissions()

        val remote = viewModel.repository.repository.getRemoteValues()
        // Null remote values or a missing Ramadan config both hide the card, since only an
        // explicit true shows it.
        viewModel.update { copy(shouldShowRamadanCalendar = remote?.showRamadanCalendar?.show == true) }

        Log.e("CHECK_MY_FLOW", "created: ${viewModel.repository.repository.getRemoteValues()?.permissionVariants ?: 1}")
        // A missing remote config or variant counts as 1, so the offer is requested only for a
        // variant explicitly other than 1.
        if ((viewModel.repository.repository.getRemoteValues()?.permissionVariants ?: 1) != 1) {
            // Checked after the variant test, so shouldSkipOffer is not consulted for variant 1.
            if (!viewModel.repository.shouldSkipOffer()) {
                Log.e("CHECK_OFFER_CALLING", "542: ")
                viewModel.checkPremiumOffer()
            }
        }
        // Sent last so observers get HomeCreatedEvent only after the offer request above.
        viewModel.eventChannel.send(HomeCreatedEvent)
    }
}
