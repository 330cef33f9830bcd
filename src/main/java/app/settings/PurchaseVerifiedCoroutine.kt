package app.settings

import android.content.Intent
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.SubscriptionScreen

/**
 * Runs once a purchase on the subscription screen is verified: the user is premium now, so the
 * screen hands over to the main screen and finishes, as its back press does.
 */
suspend fun PurchaseVerifiedCoroutine(screen: SubscriptionScreen) {
    screen.startActivity(Intent(screen, BaseActivity::class.java))
    screen.finish()
}
