package app.settings

import app.util4.isConnectedToInternet
import free.alquran.holyquran.view.SubscriptionScreen

suspend fun LoadProductDetailsCoroutine(screen: SubscriptionScreen) {
    // Code 3 starts the monthly billing flow if internet access is confirmed.
    val listener = SubscriptionResultHandler(screen, 3)
    listener(screen.isConnectedToInternet())
}
