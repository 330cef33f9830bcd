/*
 * Calls AudioHelper.checkInternetAccess with SubscriptionResultHandler case 4, whose else branch
 * starts the subscription flow for getQuranYearlyProduct when connected.
 */
package app.settings

import app.util4.AudioHelper
import free.alquran.holyquran.view.SubscriptionScreen

suspend fun LoadAltProductDetailsCoroutine(screen: SubscriptionScreen) {
    val listener = SubscriptionResultHandler(screen, 4)
    AudioHelper.checkInternetAccess(screen, listener)
}
