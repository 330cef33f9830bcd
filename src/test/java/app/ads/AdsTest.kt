package app.ads

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.notify.TinyDB
import com.google.android.gms.ads.StandInRequests
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.DisclaimerActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The ads of a later run from the launcher, online, on the ads stand-in (which notes each load it
 * is asked for and answers every one with no fill).
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startAFreshProcessOnline() {
        // A process of its own: the app's TinyDB and the one AppInitializer of an earlier test are
        // forgotten.
        TinyDB::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        StandInRequests.clear()
        // What Android does when the process starts and Robolectric does not: the manifest's
        // startup initializers run (among them the ads one and the process lifecycle).
        Robolectric.setupContentProvider(InitializationProvider::class.java, "free.alquran.holyquran.androidx-startup")
    }

    /** AdManager is a process singleton: the next test's application starts it afresh. */
    @After
    fun forgetTheAds() {
        AdManager.clearAll()
        AdManager.isAppLevelAdsInitializationSuccess = false
        pendingCallbacks.clear()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The launcher's splash of a later run, [purchased] or not. */
    private fun splash(purchased: Boolean): ActivityController<DisclaimerActivityNew> {
        TinyDB.getInstance(app).apply {
            putBoolean("isLangSet", true); putBoolean("isFirstLangSet", true); putBoolean("purchased", purchased)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(DisclaimerActivityNew::class.java, launch).setup()
    }

    /** The loads asked for while the splash was up. */
    private var atSplash = emptyList<String>()

    /**
     * The home that [splash] starts, once it finished (and, as Android does with a finished
     * activity, went through pause, stop and destroy).
     */
    private fun home(splash: ActivityController<DisclaimerActivityNew>): ActivityController<BaseActivity> {
        var next: Intent? = null
        repeat(60) { if (next == null) { idle(250); next = shadowOf(app).nextStartedActivity } }
        assertEquals(BaseActivity::class.java.name, next?.component?.className)
        atSplash = StandInRequests.all()
        val home = Robolectric.buildActivity(BaseActivity::class.java, next).setup()
        assertTrue(splash.get().isFinishing)
        splash.pause().stop().destroy()
        return home
    }

    /** The app goes to the background and comes back. */
    private fun backgroundAndBack(home: ActivityController<BaseActivity>) {
        home.pause().stop()
        idle(2000)
        home.start().resume()
        // The app-open check waits half a second off the main thread.
        Thread.sleep(800)
        idle(1000)
    }

    @Test
    fun theStartAsksForConsentRequestsItsPlacementsAndEachNoFillTakesItsPath() {
        val splash = splash(purchased = false)
        idle(1000)
        // Online and unpaid, the splash asks UMP for consent; the stand-in's update fails at once,
        // and the splash prepares its ads anyway.
        assertTrue("consent answered", splash.get().splashViewModel.isConsentResponseReceived)
        val home = home(splash)
        // Once the SDK had started, the splash's loads ran 2.5 s apart: the home slider native,
        // the app-open ad and the splash native, as their AdConfig types say; the splash native's
        // no fill ended the wait, and the splash went on before its interstitial's turn came.
        assertEquals(atSplash.toString(), listOf("app_open:", "native:", "native:"), atSplash.sorted())
        assertFalse(AdManager.isAdReady(AdPlacement.SPLASH_INT_1))

        // The home native (and the exit dialog's) are asked for; no fill hides the ad margin.
        idle(10000)
        assertTrue(StandInRequests.all().toString(), StandInRequests.all().count { it.startsWith("native:") } >= 4)
        assertEquals(View.GONE, home.get().findViewById<View>(R.id.bgCommonAdMargin)!!.visibility)
    }

    @Test
    fun aReturnToTheForegroundAsksForAnAppOpenAd() {
        val home = home(splash(purchased = false))
        idle(15000)
        StandInRequests.clear()
        backgroundAndBack(home)
        // A native load of the home may still be on its way (a loaded machine): count the app-open ones.
        assertEquals(listOf("app_open:"), StandInRequests.all().filter { it.startsWith("app_open") })
    }

    @Test
    fun theJuzIndexAsksForItsInterstitial() {
        val home = home(splash(purchased = false))
        idle(15000)
        StandInRequests.clear()
        AppRun.tap(home.get().findViewById(R.id.layoutJuzIndex)!!)
        idle(3000)
        assertEquals(R.id.LanraToFragment, home.get().navController.currentDestination?.id)
        assertEquals(listOf("interstitial:"), StandInRequests.all().filter { it.startsWith("interstitial") })
    }

    @Test
    fun withPremiumSetNoConsentIsAskedAndNoAdIsRequested() {
        val splash = splash(purchased = true)
        idle(1000)
        assertFalse("no consent asked", splash.get().splashViewModel.isConsentResponseReceived)
        val home = home(splash)
        idle(15000)
        backgroundAndBack(home)
        assertEquals(emptyList<String>(), StandInRequests.all())
    }
}
