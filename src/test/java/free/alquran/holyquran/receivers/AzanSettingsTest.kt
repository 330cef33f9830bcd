package free.alquran.holyquran.receivers

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.View
import app.notify.TinyDB
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import prayeralarm.PrayerTimeAlarms
import java.time.Duration
import java.util.TimeZone

/** A prayer's azan sound, chosen on its settings screen, is what its alarm sounds. */
@RunWith(RobolectricTestRunner::class)
class AzanSettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        ShadowMediaPlayer.resetStaticState()
    }

    private fun idle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(30) }

    @Test
    fun theSoundPickedForAPrayerIsTheOneItsAlarmSounds() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"))
        val screen = AppRun.makkahPrayerTimes()
        idle()
        // The prayer in progress: its alarm is the one that comes now.
        val current = PrayerTimeAlarms.prayerTimes!!.currentIndex
        val rows = listOf(R.id.tahajjud_time, R.id.fajr_time, R.id.sunrise_time, R.id.dhuhr_time, R.id.asr_time, R.id.maghrib_time, R.id.isha_time)
        // The row is scrolled into view, then tapped.
        val row = screen.findViewById<View>(rows[current])!!
        row.requestRectangleOnScreen(android.graphics.Rect(0, 0, row.width, row.height), true)
        idle()
        AppRun.tap(row)
        idle()
        // The prayer's settings (what the home started before is passed over).
        val opened = generateSequence { shadowOf(screen).nextStartedActivityForResult }
            .first { it.intent.component?.className == CounterActivtiy::class.java.name }
        val settings = Robolectric.buildActivity(CounterActivtiy::class.java, opened.intent).setup().get()
        idle()

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        val players = ArrayList<MediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        /** The prayer's alarm comes; the sound of the channel its notification is posted on. */
        fun fire(): Uri? {
            players.clear()
            notifications.cancelAll()
            val operation = alarms.scheduledAlarms.last().operation!!
            app.sendBroadcast(Intent(shadowOf(operation).savedIntent).putExtra("com.holy.action.PRAYER", current))
            repeat(20) { if (shadowOf(notifications).allNotifications.isEmpty()) { Thread.sleep(100); idle() } }
            val posted = shadowOf(notifications).allNotifications.singleOrNull()
            assertNotNull("the prayer is notified", posted)
            return notifications.getNotificationChannel(posted!!.channelId)?.sound
        }

        // Muted: the alarm notifies without a sound.
        AppRun.tap(settings.findViewById<View>(R.id.clMute)!!)
        idle()
        val silent = fire()
        assertFalse("nothing plays", players.any { it.isPlaying })
        assertEquals(Uri.parse("android.resource://${app.packageName}/${R.raw.silent}"), silent)

        // A beep: the alarm sounds it.
        AppRun.tap(settings.findViewById<View>(R.id.clBeep)!!)
        idle()
        players.forEach { it.release() }
        val beep = Uri.parse("android.resource://${app.packageName}/${R.raw.pcblip}")
        assertEquals(beep, fire())
        assertTrue("the beep plays", players.any { it.isPlaying })
    }
}
