package app.premium

import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ads.isPremium
import app.home.HomePagerItem
import app.notify.TinyDB
import app.util3.ViewUtils
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Premium on a later run reached from the launcher, online, with the billing library finding no Play Store. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long = 1500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun fragments(home: BaseActivity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(home.supportFragmentManager.fragments)
    }

    /** A later run's home, then online (the paywall asks for a network). */
    private fun home(): BaseActivity {
        val home = AppRun.laterRunsHome().also { idle() }
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        return home
    }

    /** The paywall that the home's premium tile opens. */
    private fun paywall(home: BaseActivity): PremiumScreenFragment {
        AppRun.tap(home.findViewById(R.id.layoutTwo)!!)
        // The tap goes through the home's view model and event channel.
        repeat(20) { if (fragments(home).none { it is PremiumScreenFragment }) { Thread.sleep(50); idle(250) } }
        return fragments(home).filterIsInstance<PremiumScreenFragment>().single()
    }

    /** Taps [id] on the paywall, which must show it at a finger's size. */
    private fun tap(paywall: PremiumScreenFragment, id: Int) {
        val view = paywall.requireView().findViewById<View>(id)!!
        val minSide = (48 * app.resources.displayMetrics.density).toInt()
        assertTrue("shown at a finger's size: ${view.width}x${view.height}", view.isShown && view.height >= minSide)
        // Scrolled into sight first, as a user would.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle(200)
        AppRun.tap(view)
        idle()
    }

    @Test
    fun theHomesPremiumTileOpensThePaywallWhosePlansShowNoPriceAndItsCloseButtonClosesIt() {
        val home = home()
        val paywall = paywall(home)
        assertTrue("the paywall is shown", paywall.dialog!!.isShowing)
        val view = paywall.requireView()
        // No product details come back from Play, so each plan's price reads "NA".
        assertEquals("NA", view.findViewById<TextView>(R.id.textMonthlyPrice)!!.text.toString())
        assertEquals("NA", view.findViewById<TextView>(R.id.textYearlyPrice)!!.text.toString())
        // Each plan row picks its plan.
        tap(paywall, R.id.layoutMonthly)
        assertTrue(view.findViewById<RadioButton>(R.id.selectionRadioBtn)!!.isChecked)
        tap(paywall, R.id.layoutYearly)
        assertTrue(view.findViewById<RadioButton>(R.id.yearlyRadioBtn)!!.isChecked)
        assertFalse(view.findViewById<RadioButton>(R.id.selectionRadioBtn)!!.isChecked)

        tap(paywall, R.id.cancelPremium)
        assertTrue("the paywall is closed", fragments(home).none { it is PremiumScreenFragment })
    }

    @Test
    fun aPurchaseAndARestoreRunThroughTheBillingLibraryToTheirUnpaidAnswers() {
        val home = home()
        val paywall = paywall(home)
        val billing = paywall.viewModel.billingClientWrapper
        // The start connected the billing client; the library found no Play Store, and the app
        // logged its answer as it logs a failed setup.
        assertTrue(ShadowLog.getLogsForTag("BillingClientWrapperCopy")
            .any { it.type == Log.ERROR && it.msg == "Billing service unavailable on device." })
        assertFalse(billing.billingClient.isReady)

        // Buying the yearly plan: its product details never came, so no billing flow starts.
        shadowOf(app).clearNextStartedActivities()
        tap(paywall, R.id.layoutYearly)
        tap(paywall, R.id.btnPurchase)
        Thread.sleep(200)
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue("the paywall stays", paywall.dialog!!.isShowing)

        // Restoring asks the library for purchases again, and finds none.
        tap(paywall, R.id.textRestore)
        assertTrue(ShadowToast.showedToast(app.getString(R.string.lookingforpurchses)))
        assertTrue("none found", AppRun.toastShown(app.getString(R.string.restore_not_found)))
        assertFalse(TinyDB.getInstance(app).getBoolean("purchased"))
        assertFalse(ViewUtils.isPremiumUser(TinyDB.getInstance(app)))
    }

    @Test
    fun whatPremiumUnlocksStaysLockedWhileUnpaid() {
        val home = home()
        // The billing answer came (no Play Store) and set nothing: the app's own checks say unpaid.
        assertTrue(ShadowLog.getLogsForTag("BillingClientWrapperCopy").any { it.type == Log.ERROR })
        assertFalse(ViewUtils.isPremiumUser(TinyDB.getInstance(app)))
        assertFalse("ads stay on", app.isPremium())
        // The home's pager still holds the subscription card, which premium takes away.
        val homeScreen = fragments(home).filterIsInstance<CleanFirstFragment>().single()
        assertEquals(HomePagerItem.HOME, homeScreen.viewModel.homePagerItems.value.first())
    }
}
