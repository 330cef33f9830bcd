/*
 * Checks that choosing mute or beep on a prayer's settings screen decides which sound its alarm's
 * notification channel carries and whether a media player starts. AppRun builds the prayer-times
 * screen for a place where it is 13:00 and opens the settings of the prayer in progress; the
 * nested fire() then re-sends the last scheduled alarm for that prayer and reads back the
 * channel's sound. The default time zone and the ShadowMediaPlayer state are put back after the
 * test because both are process-wide.
 */
package free.alquran.holyquran.receivers

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.View
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
    /**
     * Captured here so restore() can put the default zone back after each test.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        // Drops the media info provider and create listener that the test installs.
        ShadowMediaPlayer.resetStaticState()
    }

    /**
     * Six rounds of 300 ms looper time with short real sleeps, for work that completes off the
     * main thread.
     */
    private fun idle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(30) }

    @Test
    fun theSoundPickedForAPrayerIsTheOneItsAlarmSounds() {
        // At 13:00, dhuhr is in progress: its alarm is the one that comes now.
        val screen = AppRun.prayerTimes(AppRun.placeAt(13))
        idle()
        // currentIndex is the prayer in progress, whose alarm the test replays.
        val current = PrayerTimeAlarms.prayerTimes!!.currentIndex
        // Its row opens the prayer's settings.
        val settings = AppRun.prayerSettings(screen, current, ::idle)

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        val players = ArrayList<MediaPlayer>()
        // Each new player reports a 60 s duration with no preparation delay and is recorded, so
        // the test can see which ones play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        /** The prayer's alarm comes; the sound of the channel its notification is posted on. */
        fun fire(): Uri? {
            players.clear()
            // Cancelling everything first means the notification found afterwards comes from this
            // firing.
            notifications.cancelAll()
            // last() takes the most recently scheduled alarm, and its saved intent is re-sent with
            // the prayer extra set to current.
            val operation = alarms.scheduledAlarms.last().operation!!
            app.sendBroadcast(Intent(shadowOf(operation).savedIntent).putExtra("com.holy.action.PRAYER", current))
            // Up to 20 waits of 100 ms plus idling; singleOrNull then requires exactly one
            // notification.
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
        // Muting gives the channel the silent raw resource as its sound, not a null sound.
        assertEquals(Uri.parse("android.resource://${app.packageName}/${R.raw.silent}"), silent)

        // A beep: the alarm sounds it.
        AppRun.tap(settings.findViewById<View>(R.id.clBeep)!!)
        idle()
        // Players from the muted firing are released before the beep firing.
        players.forEach { it.release() }
        val beep = Uri.parse("android.resource://${app.packageName}/${R.raw.pcblip}")
        assertEquals(beep, fire())
        assertTrue("the beep plays", players.any { it.isPlaying })
    }
}
