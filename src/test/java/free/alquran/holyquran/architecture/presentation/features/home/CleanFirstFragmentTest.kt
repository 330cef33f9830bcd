package free.alquran.holyquran.architecture.presentation.features.home

import free.alquran.holyquran.AppRun
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import home.ui.QuranFragment
import androidx.fragment.app.DialogFragment
import app.dialogs.ExitAdDialogFragment
import rating.RatingEvent
import androidx.fragment.app.Fragment
import app.premium.PremiumScreenFragment
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings
import app.notify.TinyDB
import com.google.android.gms.common.GoogleApiAvailability
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.DisclaimerActivityNew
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
import java.time.Duration

/** The home screen of a later run, used with a finger: a tile tapped where it lies on the screen. */
@RunWith(RobolectricTestRunner::class)
class CleanFirstFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The home screen as a later run reaches it: the splash, with the language set, starts it. */
    private fun laterRunsHome(saved: TinyDB.() -> Unit = {}): BaseActivity =
        AppRun.laterRunsHome(saved).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    /** A finger put down and lifted at the middle of [view], as the window receives it. */
    private fun tap(home: BaseActivity, view: View) = AppRun.tap(view)

    @Test
    fun theSurahIndexTileOpensTheSurahIndex() {
        val home = laterRunsHome()
        assertEquals(R.id.FirstFragment, home.navController.currentDestination?.id)
        val tile = home.findViewById<View>(R.id.cardFour)!!
        val minSide = (48 * home.resources.displayMetrics.density).toInt()
        assertTrue("the tile is shown", tile.isShown)
        assertTrue("the tile is a finger's size: ${tile.width}x${tile.height}", tile.width >= minSide && tile.height >= minSide)

        tap(home, tile)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(R.id.VelroZoFragment, home.navController.currentDestination?.id)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

    /** Every fragment the activity holds, nested ones too. */
    private fun fragments(home: BaseActivity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(home.supportFragmentManager.fragments)
    }

    /** Taps the home's tile [id] and returns where the nav controller stands then; back to home after. */
    private fun destinationAfterTap(home: BaseActivity, id: Int): Int? {
        tap(home, home.findViewById(id)!!)
        idle()
        val reached = home.navController.currentDestination?.id
        home.navController.popBackStack(R.id.FirstFragment, false)
        idle()
        return reached
    }

    @Test
    fun eachTileOfTheHomeReachesItsScreen() {
        val home = laterRunsHome()
        // The reader, the surah and juz indexes and the bookmarks, each from its tile.
        assertEquals(R.id.QuranReadingFragment, destinationAfterTap(home, R.id.lottieStart))
        assertEquals(R.id.VelroZoFragment, destinationAfterTap(home, R.id.layoutFive))
        assertEquals(R.id.LanraToFragment, destinationAfterTap(home, R.id.layoutJuzIndex))
        assertEquals(R.id.BookmarkFragment, destinationAfterTap(home, R.id.layoutBookmarks))

        // Go to page: the dialog takes a page, which the reader then opens at.
        goToPage(home, "77")
        assertEquals(R.id.QuranReadingFragment, home.navController.currentDestination?.id)
        assertEquals(77, TinyDB.getInstance(app).getInt("Resume_Search"))
        home.navController.popBackStack(R.id.FirstFragment, false)
        idle()

        // The reading card opens the settings.
        tap(home, home.findViewById(R.id.Resume_page)!!)
        idle()
        val settings = fragments(home).filterIsInstance<CleanDialogFragmentSettings>().single()
        assertTrue("the settings are shown", settings.dialog!!.isShowing)
        settings.dismiss()
        idle()

        // The premium tile opens the paywall (over a network, as it asks for one).
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        tap(home, home.findViewById(R.id.layoutTwo)!!)
        idle()
        val paywall = fragments(home).filterIsInstance<PremiumScreenFragment>().single()
        assertTrue("the paywall is shown", (paywall as DialogFragment).dialog!!.isShowing)
        paywall.dismiss()
        idle()

        // A tap beside the tiles opens the prayer times.
        shadowOf(app).clearNextStartedActivities()
        val nextPrayer = home.findViewById<View>(R.id.nextPrayerTimeView)!!
        tap(home, nextPrayer)
        idle()
        assertEquals(CleanPrayerTimesMain::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun theCardsShowTheSavedPageTheNextPrayerAndToday() {
        // An earlier run saved a city (as the location picker does) and left the reader at page 120.
        val home = laterRunsHome {
            putString("city", "Makkah"); putString("latitude", "21.4225"); putString("longi", "39.8262")
            putString("country", "Saudi Arabia"); putInt(120, "Resume_Search")
        }
        idle()
        // The reading card and the pager's Quran page: page 120 lies in juz 7.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.layout_continue_rading)!!.visibility)
        assertEquals("7", home.findViewById<TextView>(R.id.paraNumber)!!.text.toString())
        val pager = home.findViewById<ViewPager2>(R.id.viewPager)!!
        assertTrue("the pager holds the subscription card too", pager.adapter!!.itemCount > 1)
        // The subscription card comes first, the Quran page second (GetHomePagerItemsUseCase).
        pager.setCurrentItem(1, false)
        idle()
        val quranPage = fragments(home).filterIsInstance<QuranFragment>().single()
        assertEquals("7", quranPage.requireView().findViewById<TextView>(R.id.paraNumber)!!.text.toString())

        // The next prayer of the saved city, counting down.
        val name = home.findViewById<TextView>(R.id.nextPrayerNameView)!!.text.toString()
        val time = home.findViewById<TextView>(R.id.nextPrayerTimeView)!!
        val first = time.text.toString()
        assertTrue("a prayer is named: '$name'", name.isNotBlank() && name != "Prayer Time")
        assertTrue("a countdown is shown: '$first'", Regex("\\d{2}:\\d{2}:\\d{2}").matches(first))
        Thread.sleep(1100)
        idle()
        assertTrue("the countdown moves", time.text.toString() != first)

        // Today's dates, Gregorian and Hijri.
        val today = java.time.LocalDate.now()
        val gregorian = home.findViewById<TextView>(R.id.gregorianDateView)!!.text.toString()
        assertTrue(gregorian, gregorian.contains(today.year.toString()) && gregorian.contains(today.dayOfMonth.toString()))
        val hijri = home.findViewById<TextView>(R.id.hijriDateView)!!.text.toString()
        assertTrue(hijri, hijri.contains(java.time.chrono.HijrahDate.now().get(java.time.temporal.ChronoField.YEAR).toString()))
    }

    /** [page] typed into the go-to-page dialog that the home's tile opens, and submitted. */
    private fun goToPage(home: BaseActivity, page: String) {
        tap(home, home.findViewById(R.id.layoutGotoPage)!!)
        idle()
        val pageDialog = ShadowDialog.getLatestDialog()!!
        assertTrue("the go-to-page dialog is shown", pageDialog.isShowing)
        pageDialog.findViewById<EditText>(R.id.surahpage)!!.setText(page)
        pageDialog.findViewById<View>(R.id.b_submit)!!.performClick()
        idle()
    }

    @Test
    fun aPageNumberTooLongForAnIntIsRefusedAsAnInvalidPage() {
        val home = laterRunsHome()
        goToPage(home, "99999999999")
        assertTrue(ShadowToast.showedToast(app.getString(R.string.invalidPageEncountered)))
        assertEquals(R.id.FirstFragment, home.navController.currentDestination?.id)
    }

    @Test
    fun backOnTheHomeShowsTheExitDialog() {
        val home = laterRunsHome()
        // A finished reader visit asks for the review prompt; Play has no review flow here.
        home.ratingManager.trackEvent(RatingEvent.QURAN_EXITED)
        idle()
        assertEquals(0L, TinyDB.getInstance(app).preferences.getLong("lastRatingTime", 0L))

        home.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse("back on the home does not close the app at once", home.isFinishing)
        val exit = fragments(home).filterIsInstance<ExitAdDialogFragment>().single()
        assertTrue("the exit dialog is shown", exit.dialog!!.isShowing)
        val leave = exit.requireView().findViewById<View>(R.id.title)!!
        val minSide = (48 * home.resources.displayMetrics.density).toInt()
        assertTrue("the exit button is a finger's size", leave.height >= minSide)

        leave.performClick()
        idle()
        assertTrue("the exit button leaves the app", home.isFinishing)
    }

    @Test
    fun theSetLocationTileShowsThePermissionSheetWhoseRowAsksForTheLocation() {
        val home = laterRunsHome()
        tap(home, home.findViewById(R.id.layoutOne)!!)
        idle()
        val sheet = ShadowDialog.getLatestDialog()!!
        assertTrue("the permission sheet is shown", sheet.isShowing)
        val enable = sheet.findViewById<TextView>(R.id.tvLocation)!!
        val minSide = (48 * home.resources.displayMetrics.density).toInt()
        assertTrue("the location button is a finger's size", enable.isShown && enable.height >= minSide)

        val at = IntArray(2).also { enable.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + enable.width / 2f, at[1] + enable.height / 2f, 0)
            sheet.window!!.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).lastRequestedPermission?.requestedPermissions?.first())
    }

    @Test
    fun withNoSavedPlaceTheHomeAsksForALocationAndSavesNone() {
        // A place saved by an earlier test in this process is not this install's.
        TinyDB.getInstance(app).preferences.edit().clear().commit()
        val home = laterRunsHome()
        idle()
        // The set-location card stands in place of the prayer row, and no empty city is saved.
        assertTrue("the set-location card is shown", home.findViewById<View>(R.id.rlLocation)!!.isShown)
        assertFalse("no prayer row", home.findViewById<View>(R.id.rlPrayer)!!.isShown)
        assertFalse("no city saved", TinyDB.getInstance(app).preferences.contains("latitude"))
    }

    @Test
    fun locationUpdatesAskedOnTheHomeEndWhenItIsClosedBeforeAFix() {
        // Play services' version, which its library's manifest (not merged here) adds to the app's; the location client's connect checks it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) }
        val run = AppRun.laterRunsHomeController().also { idle() }
        val home = run.get()
        val locations = home.getSystemService(LocationManager::class.java)!!
        fun requests() = locations.allProviders.flatMap { shadowOf(locations).getLocationRequests(it) }
        // The allow-location tile, granted: the first grant builds the location client, a second tap (granted already) connects it.
        tap(home, home.findViewById(R.id.layoutSix)!!)
        idle()
        val asked = shadowOf(home).lastRequestedPermission!!
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        tap(home, home.findViewById(R.id.layoutSix)!!)
        idle()
        assertTrue("location updates are asked for", requests().isNotEmpty())

        // Closed before any fix: no updates are left asked for.
        run.pause().stop().destroy()
        idle()
        assertEquals(emptyList<Any>(), requests())
    }
}
