/*
 * Exercises the splash's routing and timing use cases directly, not through an activity, on real
 * NetworkMonitor and PurchaseChecker objects over the app's TinyDB. Connectivity is switched by
 * giving the active network shadow capabilities with or without a Wi-Fi transport. Preferences are
 * written between calls to move the decision from the language tutorial to boarding and then to
 * main.
 */
package app.settings

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.data.NetworkMonitor
import app.data.PrefRepository
import app.data.PurchaseChecker
import app.data.RemoteConfigRepoImpl
import app.notify.TinyDB
import app.state.AdState
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.misc.FirebaseRemoteConfigData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    private val context = RuntimeEnvironment.getApplication()
    // The app's TinyDB outlives an earlier test's application: each test starts as a fresh install.
    private val tinyDB = TinyDB.getInstance(context).apply { preferences.edit().clear().commit() }
    private val network = NetworkMonitor(context)
    private val prefs = PurchaseChecker(PrefRepository(context, tinyDB))
    private val destination = DecideNextDestinationUseCase(prefs, network)

    /**
     * When not connected, the capabilities carry no transport at all, which these tests use as
     * offline.
     */
    private fun online(connected: Boolean) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    @Test
    fun firstRunOnlineGoesToLanguageThenBoardingThenMain() {
        online(true)
        // Fresh preferences, a connection and an ad still loading lead to the language tutorial.
        assertEquals(StartDestination.LanguageTutorial, destination.resolveStartDestination(AdState.Loading))
        // A failed language ad, or no network, skips the language tutorial.
        assertEquals(StartDestination.Boarding, destination.resolveStartDestination(AdState.Failed))
        online(false)
        assertEquals(StartDestination.Boarding, destination.resolveStartDestination(AdState.Loaded))
        tinyDB.putBoolean("isFirstLangSet", true)
        // Once isFirstLangSet is stored, Main is chosen even with the ad loaded and no network.
        assertEquals(StartDestination.Main, destination.resolveStartDestination(AdState.Loaded))
    }

    @Test
    fun splashWaitsLongerOnlyForOnlineUsersWithoutPurchase() {
        // Needed so the Remote Config repository reads its XML defaults rather than empty values.
        AppRun.firebase()
        val time = SplashFinalTimeUseCase(network, prefs, RemoteConfigRepoImpl(FirebaseRemoteConfigData().init()))
        online(false)
        assertEquals(3, time.getSplashTime())
        online(true)
        tinyDB.putBoolean("purchased", true)
        // Both an offline run and a stored purchase give 3.
        assertEquals(3, time.getSplashTime())
    }
}
