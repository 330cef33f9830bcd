package azan

import app.data.PurchaseChecker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import rating.RatingEvent
import rating.SheetType

/**
 * The rating manager that screens tell of their events (the player, the reader and the counter
 * take it as ratingManager); it reads the purchase state from [appPrefRepo].
 */
class AzanSettings(val appPrefRepo: PurchaseChecker) {

    private val trigger = MutableSharedFlow<SheetType>(extraBufferCapacity = 1)

    /** The prompts to show; a screen collecting it asks for a review on [SheetType.FIRST_1]. */
    val ratingTrigger: SharedFlow<SheetType> = trigger.asSharedFlow()

    private var prompted = false

    /** The same as trackEvent, as the surah list's view model calls it. */
    fun log(event: RatingEvent) = trackEvent(event)

    /**
     * Records an event. The first event that ends something (a listening session, a reader visit,
     * a prayer set-up, a bookmark or a purchase) asks once per run for the first prompt; the start
     * events ask for nothing.
     */
    fun trackEvent(event: RatingEvent) {
        if (prompted) return
        when (event) {
            RatingEvent.SURAH_LISTEN_START, RatingEvent.QURAN_ENTERED -> return
            else -> {
                prompted = true
                trigger.tryEmit(SheetType.FIRST_1)
            }
        }
    }
}
