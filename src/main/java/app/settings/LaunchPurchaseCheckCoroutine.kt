/*
 * Passes the screen to AudioHelper.checkInternetAccess with SubscriptionResultHandler case 2 as
 * the callback, which updates state on true and shows a sync-failed toast on false.
 */
package app.settings

import app.util4.AudioHelper
import free.alquran.holyquran.view.SubscriptionScreen

suspend fun LaunchPurchaseCheckCoroutine(screen: SubscriptionScreen) {
    val listener = SubscriptionResultHandler(screen, 2)
    AudioHelper.checkInternetAccess(screen, listener)
}
