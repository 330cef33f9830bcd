package app.settings

import free.alquran.holyquran.view.SubscriptionScreen

/**
 * Each premium state the subscription screen collects: once the user is premium (a purchase or a
 * restore went through) the screen hands over to the main screen, once only.
 */
suspend fun CitiesLoadedState(screen: SubscriptionScreen, isPremium: Boolean) {
    if (isPremium && !screen.isFinishing) {
        PurchaseVerifiedCoroutine(screen)
    }
}
