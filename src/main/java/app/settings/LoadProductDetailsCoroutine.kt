/*
 * Calls AudioHelper.checkInternetAccess with SubscriptionResultHandler case 3, which starts the
 * subscription flow for getAlQuranProduct when connected.
 */
package app.settings

import app.util4.AudioHelper
import free.alquran.holyquran.view.SubscriptionScreen

suspend fun LoadProductDetailsCoroutine(screen: SubscriptionScreen) {
    val listener = SubscriptionResultHandler(screen, 3)
    AudioHelper.checkInternetAccess(screen, listener)
}
