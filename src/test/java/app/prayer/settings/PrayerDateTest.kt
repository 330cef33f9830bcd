package app.prayer.settings

import androidx.room.Room
import app.azan.CityManager
import app.data.RemoteConfigRepoImpl
import app.notify.TinyDB
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import free.alquran.holyquran.misc.FirebaseRemoteConfigData
import free.alquran.holyquran.room.RoomDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrayerDateTest {

    @Test
    fun hijriDateOfADayMovesWithTheUsersAdjustment() {
        val context = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build()
            )
        }
        val db = Room.inMemoryDatabaseBuilder(context, RoomDb::class.java).allowMainThreadQueries().build()
        val tinyDB = TinyDB.getInstance(context)
        val cities = CityManager(
            context, FirebaseAnalytics.getInstance(context), RemoteConfigRepoImpl(FirebaseRemoteConfigData().init()), db, tinyDB
        )
        val helper = PrayerDisplayHelper(context, tinyDB, cities)

        // 15 December 2026 (month 11, zero-based) falls in Rajab 1448.
        val day = helper.getTodayPrayerInfo(2026, 11, 15, 0)
        assertEquals(1448, day.hijriYear)
        assertEquals(6, day.hijriMonth)
        assertEquals(day.hijriDay + 1, helper.getTodayPrayerInfo(2026, 11, 15, 1).hijriDay)
        assertEquals(day.hijriDay - 1, helper.getTodayPrayerInfo(2026, 11, 15, -1).hijriDay)
        db.close()
    }
}
