package app.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.notify.TinyDB
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer
import free.alquran.holyquran.view.SubscriptionScreen
import free.alquran.holyquran.view.boarding.BoardingActivity
import free.alquran.holyquran.view.language.updated.LanguagesActivity
import free.alquran.holyquran.view.paywallScreens.MainNewPaywallActivity
import free.alquran.holyquran.view.paywallScreens.NewProXActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The paywalls that Remote Config's variants choose, each opened from where the app opens it, with
 * the billing library finding no Play Store (no product details come back), and closed again.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The server's values for this run, read by the start's fetch. */
    private fun remoteConfig(json: String) {
        val file = File.createTempFile("remote_config", ".json").apply { deleteOnExit(); writeText(json) }
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
    }

    @After
    fun clearTheSetting() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    /** The next activity the app starts of [cls], waiting up to 15 s of its time. */
    private fun <T : Activity> started(cls: Class<T>): T {
        var next: Intent? = null
        repeat(30) {
            if (next?.component?.className != cls.name) { idle(); next = shadowOf(app).nextStartedActivity }
        }
        assertEquals(cls.name, next?.component?.className)
        return Robolectric.buildActivity(cls, next).setup().get().also { idle() }
    }

    /** A finger's tap on [view], which must be shown at a finger's size. */
    private fun tap(view: View) {
        val minSide = (48 * app.resources.displayMetrics.density).toInt()
        assertTrue("shown at a finger's size: ${view.width}x${view.height}", view.isShown && view.height >= minSide)
        // Scrolled into sight first, as a user would.
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        idle(200)
        AppRun.tap(view)
        idle()
    }

    /** The active network as Wi-Fi, [validated] (the system found that it reaches the internet) or not. */
    private fun wifi(validated: Boolean) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        if (validated) {
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    /** A later run's home, given [json] by the server, online (as the paywalls ask), its premium tile tapped. */
    private fun premiumTileTapped(json: String): BaseActivity {
        remoteConfig(json)
        val home = AppRun.laterRunsHome().also { idle(1500) }
        wifi(validated = false)
        AppRun.tap(home.findViewById(R.id.layoutTwo)!!)
        // The tap goes through the home's view model and event channel.
        repeat(10) { Thread.sleep(50); idle(250) }
        return home
    }

    @Test
    fun mainPremiumVariantOneOpensTheNewPaywallFromTheHomesPremiumTile() {
        premiumTileTapped("""{"main_premium_variant": 1}""")

        val paywall = started(MainNewPaywallActivity::class.java)
        val view = paywall.window.decorView
        // No product details: every plan counts as trial-eligible, each price reads "NA", and with
        // no paywall config the trial stays off and the button reads "Continue".
        for (price in listOf(R.id.textWeeklyPrice, R.id.textMonthlyPrice, R.id.textYearlyPrice)) {
            assertEquals("NA", view.findViewById<TextView>(price)!!.text.toString())
        }
        assertEquals(app.getString(R.string.continue_), view.findViewById<TextView>(R.id.btnPurchase)!!.text.toString())

        tap(view.findViewById(R.id.cancelPremium)!!)
        assertTrue("the paywall is closed", paywall.isFinishing)
        started(BaseActivity::class.java)
        assertFalse(TinyDB.getInstance(app).getBoolean("purchased"))
    }

    @Test
    fun mainPremiumVariantTwoOpensTheFirstOfferDialogFromTheHomesPremiumTile() {
        val home = premiumTileTapped("""{"main_premium_variant": 2}""")
        val offer = home.supportFragmentManager.findFragmentByTag("DialogFragmentPremiumFirstOffer") as PremiumFirstOfferDialog
        assertTrue("the offer is shown", offer.dialog!!.isShowing)
        val view = offer.requireView()
        val (monthly, yearly) = view.findViewById<TextView>(R.id.monthlyTitle)!! to view.findViewById<TextView>(R.id.yearlyTitle)!!
        // Its two plans show their names; no product details came from Play, so each price reads "NA".
        assertEquals(app.getString(R.string.monthly_subscription), monthly.text.toString())
        assertEquals(app.getString(R.string.yearly_subscription_offer), yearly.text.toString())
        assertEquals("NA", view.findViewById<TextView>(R.id.monthlyPrice)!!.text.toString())
        // Each plan's card selects it.
        tap(view.findViewById(R.id.monthlyCard)!!)
        assertEquals(app.getColor(R.color.selected_price), monthly.currentTextColor)
        tap(view.findViewById(R.id.yearlyCard)!!)
        assertEquals(app.getColor(R.color.selected_price), yearly.currentTextColor)
        assertEquals(app.getColor(R.color.un_selected_price), monthly.currentTextColor)

        // Continue checks the connection off the main thread: an unvalidated network gets the toast,
        // a validated one the billing path, where no product details leave it unpaid.
        tap(view.findViewById(R.id.continueButton)!!)
        assertTrue(AppRun.toastShown(app.getString(R.string.connect_internet)))
        wifi(validated = true)
        idle(1000)
        shadowOf(app).clearNextStartedActivities()
        tap(view.findViewById(R.id.continueButton)!!)
        Thread.sleep(200)
        idle()
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(null, shadowOf(app).nextStartedActivity)

        tap(view.findViewById(R.id.paywallInfoButton)!!)
        assertTrue("the info opens", (ShadowDialog.getLatestDialog() as app.dialogs.PaywallInfoDialog).isShowing)
        tap(view.findViewById(R.id.termsButton)!!)
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        tap(view.findViewById(R.id.restoreButton)!!)
        assertTrue("none found", AppRun.toastShown(app.getString(R.string.restore_not_found)))

        tap(view.findViewById(R.id.closeButton)!!)
        assertTrue("the offer is closed", home.supportFragmentManager.findFragmentByTag("DialogFragmentPremiumFirstOffer") == null)
        assertFalse(TinyDB.getInstance(app).getBoolean("purchased"))
    }

    /** A first run from the launcher, given [json] by the server: the language screen's apply, then boarding's next. */
    private fun firstRunThroughBoarding(json: String) {
        remoteConfig(json)
        TinyDB.getInstance(app).preferences.edit().clear().commit()
        AppRun.launch()
        val languages = started(LanguagesActivity::class.java)
        tap(languages.findViewById(R.id.clApply)!!)
        val boarding = started(BoardingActivity::class.java).also { idle(3000) }
        tap(boarding.findViewById(R.id.btnNext)!!)
    }

    @Test
    fun onboardingPaywallsContinueAsksForTheInternetOnAnUnvalidatedNetworkAndBillsOnAValidatedOne() {
        firstRunThroughBoarding("""{"onboarding_premium_variant": 0}""")
        val paywall = started(SubscriptionScreen::class.java)
        tap(paywall.findViewById(R.id.layoutYearly)!!)
        assertTrue(paywall.findViewById<android.widget.RadioButton>(R.id.yearlyRadioBtn)!!.isChecked)
        // Robolectric's network is connected but not validated: the check answers no, on the main thread.
        tap(paywall.findViewById(R.id.btnPurchase)!!)
        assertTrue(AppRun.toastShown(app.getString(R.string.connect_internet)))
        // Validated: the billing path, where no product details leave it unpaid.
        wifi(validated = true)
        idle(1000)
        tap(paywall.findViewById(R.id.btnPurchase)!!)
        Thread.sleep(200)
        idle()
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue("the paywall stays", !paywall.isFinishing)
        assertFalse(TinyDB.getInstance(app).getBoolean("purchased"))
    }

    @Test
    fun onboardingVariantTwoWithTheOfferKeyOnOpensThe31PercentOfferAfterBoarding() {
        firstRunThroughBoarding("""{"onboarding_premium_variant": 2, "offer31_enabled": true}""")
        val offer = started(Subscription31PercentOffer::class.java)
        val view = offer.window.decorView
        // Its plans show, unpriced: no product details came from Play.
        assertEquals("NA", view.findViewById<TextView>(R.id.tvMonthPrice)!!.text.toString())
        assertEquals("NA", view.findViewById<TextView>(R.id.tvYearPrice)!!.text.toString())
        tap(view.findViewById(R.id.rlMonthly)!!)
        // The purchase runs the billing path, which finds no product details: nothing starts, unpaid.
        shadowOf(app).clearNextStartedActivities()
        tap(view.findViewById(R.id.btnPurchase)!!)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertFalse(TinyDB.getInstance(app).getBoolean("purchased"))
        tap(view.findViewById(R.id.cancelPremium)!!)
        started(BaseActivity::class.java)

        // With the key off, boarding goes home as before.
        firstRunThroughBoarding("""{"onboarding_premium_variant": 2}""")
        started(BaseActivity::class.java)
    }

    @Test
    fun onboardingPremiumVariantOneOpensTheProXPaywallAfterBoarding() {
        firstRunThroughBoarding("""{"onboarding_premium_variant": 1}""")

        val paywall = started(NewProXActivity::class.java)
        val view = paywall.window.decorView
        // No weekly product details: the price line falls back to its plain text.
        assertEquals(app.getString(R.string.pro_x_trial_price_fallback), view.findViewById<TextView>(R.id.tvPrice)!!.text.toString())

        tap(view.findViewById(R.id.ivClose)!!)
        assertTrue("the paywall is closed", paywall.isFinishing)
        started(BaseActivity::class.java)
        assertFalse(TinyDB.getInstance(app).getBoolean("purchased"))
    }
}
