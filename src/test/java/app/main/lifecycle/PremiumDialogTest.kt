/*
 * Drives a later run's home from the premium tile through the paywall's invite-friends entry and
 * the invite dialog's purchase button to the premium dialog. It then drops the network and checks
 * that the dialog's action button closes it and shows the connect-to-internet toast. The helpers
 * poll the main looper, because the taps pass through asynchronous steps before fragments or
 * toasts appear.
 */
package app.main.lifecycle

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.premium.InviteFriendDialog
import app.premium.PremiumScreenFragment
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The premium dialog that the invite dialog's purchase button opens over a later run's home. */
@RunWith(RobolectricTestRunner::class)
class PremiumDialogTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper's clock by ms, 1.5 s by default, running every task that falls due
     * in that span.
     */
    private fun idle(ms: Long = 1500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Flattens a fragment list depth first, each fragment followed by all its child fragments, so
     * dialogs nested inside other fragments are found too.
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    private inline fun <reified T : Fragment> shown(home: BaseActivity): T {
        // Polls at most 20 times, each round a 50 ms real sleep plus 250 ms of looper time, so up
        // to 5 s of looper time in all; single() then fails if T never appeared or appears more
        // than once.
        repeat(20) { if (all(home.supportFragmentManager.fragments).none { it is T }) { Thread.sleep(50); idle(250) } }
        return all(home.supportFragmentManager.fragments).filterIsInstance<T>().single()
    }

    private fun network(vararg transports: Int) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        transports.forEach { shadowOf(capabilities).addTransportType(it) }
        // Replaces the active network's capabilities; called with no transports, the network
        // carries none, which the test uses as offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun offlineTheDonateButtonClosesTheDialogAndAsksForTheInternet() {
        val home = AppRun.laterRunsHome().also { idle() }
        network(NetworkCapabilities.TRANSPORT_WIFI)
        AppRun.tap(home.findViewById(R.id.layoutTwo)!!)
        val paywall = shown<PremiumScreenFragment>(home)
        paywall.requireView().findViewById<View>(R.id.layoutInviteFriends)!!.performClick()
        idle()
        paywall.requireView().findViewById<View>(R.id.btnPurchase)!!.performClick()
        val invite = shown<InviteFriendDialog>(home)
        idle()
        invite.requireView().findViewById<View>(R.id.btn_purchase)!!.performClick()
        idle()
        val dialog = home.fragmentHolder!!
        assertTrue("the premium dialog shows", dialog.isShowing)

        network()
        // The donate button (a tap through AppRun does not reach this dialog's window here).
        home.actionButton!!.performClick()
        val connect = app.getString(R.string.connect_internet)
        // Waits up to 40 rounds of 100 ms looper time, because the toast may come after the click
        // returns.
        repeat(40) { if (!ShadowToast.showedToast(connect)) { Thread.sleep(50); idle(100) } }
        assertTrue("the internet is asked for", ShadowToast.showedToast(connect))
        assertFalse("the dialog is closed", dialog.isShowing)
    }
}
