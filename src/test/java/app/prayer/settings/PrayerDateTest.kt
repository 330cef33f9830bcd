/*
 * Builds a PrayerDisplayHelper on a fresh in-memory Room database and checks three things: its
 * Hijri conversion of Gregorian dates, the day adjustment it takes as its last argument, and the
 * weekday and month names in the two date lines. Gregorian months are passed zero-based.
 */
package app.prayer.settings

import androidx.room.Room
import app.azan.CityManager
import app.data.RemoteConfigRepoImpl
import app.notify.TinyDB
import com.google.firebase.analytics.FirebaseAnalytics
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.misc.FirebaseRemoteConfigData
import free.alquran.holyquran.room.RoomDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrayerDateTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun withHelper(block: (PrayerDisplayHelper) -> Unit) {
        AppRun.firebase()
        // In-memory, so each test starts with an empty database; main-thread queries are allowed
        // because Room otherwise rejects queries on the thread this test runs on.
        val db = Room.inMemoryDatabaseBuilder(context, RoomDb::class.java).allowMainThreadQueries().build()
        val tinyDB = TinyDB.getInstance(context)
        val cities = CityManager(
            context, FirebaseAnalytics.getInstance(context), RemoteConfigRepoImpl(FirebaseRemoteConfigData().init()), db, tinyDB
        )
        block(PrayerDisplayHelper(context, tinyDB, cities))
        db.close()
    }

    @Test
    fun hijriDateOfADayMovesWithTheUsersAdjustment() = withHelper { helper ->
        // 15 December 2026 (month 11, zero-based) falls in Rajab 1448.
        val day = helper.getTodayPrayerInfo(2026, 11, 15, 0)
        assertEquals(1448, day.hijriYear)
        assertEquals(6, day.hijriMonth)
        // The last argument shifts the Hijri day: 1 gives the next Hijri day and -1 the previous
        // one, for the same Gregorian date.
        assertEquals(day.hijriDay + 1, helper.getTodayPrayerInfo(2026, 11, 15, 1).hijriDay)
        assertEquals(day.hijriDay - 1, helper.getTodayPrayerInfo(2026, 11, 15, -1).hijriDay)
    }

    /** The prayer screen's date lines, built as LoadPrayerTimesAction builds them, name the real weekday and months. */
    @Test
    fun dateLinesNameTheWeekdayAndBothMonths() = withHelper { helper ->
        fun lines(year: Int, month: Int, day: Int): Pair<String, String> {
            val info = helper.getTodayPrayerInfo(year, month, day, 0)
            // Feeds the info's own weekday, day, month and year back in, as the prayer screen
            // does, so both lines describe the one computed day.
            return helper.getGregorianDateString(info.dayOfWeek, info.gregorianDay, info.gregorianMonth, info.gregorianYear) to
                helper.getFullHijriDateString(info.hijriDay, info.hijriMonth, info.hijriYear)
        }
        val (gregorian, hijri) = lines(2026, 11, 16)
        assertEquals("Wednesday, 16 December 2026", gregorian)
        assertTrue(hijri, hijri.endsWith(", Rajab 1448 AH"))
        // Month 1, zero-based, is February: 20 February 2027 is a Saturday and falls in Ramadan
        // 1448.
        val (gregorian2, hijri2) = lines(2027, 1, 20)
        assertEquals("Saturday, 20 February 2027", gregorian2)
        assertTrue(hijri2, hijri2.endsWith(", Ramadan 1448 AH"))
    }
}
