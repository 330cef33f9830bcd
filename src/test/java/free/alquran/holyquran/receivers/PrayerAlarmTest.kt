package free.alquran.holyquran.receivers

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import app.notify.TinyDB
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.view.DisclaimerActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** The azan alarms of a later run with a saved place: boot sets the next, firing plays, notifies and sets the next. */
@RunWith(RobolectricTestRunner::class)
class PrayerAlarmTest {
    private val app = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        ShadowMediaPlayer.resetStaticState()
    }

    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A later run with a place saved where it is 13:00 (dhuhr in progress), its alarms cleared, then the device booted. */
    private fun bootedAtDhuhr(): AlarmManager {
        TinyDB.getInstance(app).apply(AppRun.placeAt(13)).apply { putBoolean("isLangSet", true); putBoolean("isFirstLangSet", true) }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(DisclaimerActivityNew::class.java, launch).setup()
        idle()
        val manager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // (scheduledAlarms is a copy: an alarm goes by its cancel.)
        shadowOf(manager).scheduledAlarms.forEach { manager.cancel(it.operation!!) }

        // The device boots: the manifest's boot receiver sets the alarm of the next prayer.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        idle()
        return manager
    }

    @Test
    fun bootSetsTheNextAzanAndItsFiringPlaysNotifiesAndSetsTheOneAfter() {
        val manager = bootedAtDhuhr()
        val alarms = shadowOf(manager)
        val times = PrayerTimeAlarms.prayerTimes!!
        val atBoot = alarms.nextScheduledAlarm
        assertNotNull("boot sets an alarm", atBoot)
        // The times may be worked out again meanwhile, from a clock some milliseconds on.
        assertEquals(times.nextPrayer.timeInMillis.toDouble(), atBoot!!.triggerAtTime.toDouble(), 1000.0)
        val fired = shadowOf(atBoot.operation).savedIntent
        assertEquals(AlarmReceiverAlQuran::class.java.name, fired.component?.className)
        assertEquals(times.nextIndex % 7, fired.getIntExtra("com.holy.action.PRAYER", -1))

        // The alarm as it comes at its prayer's time: the prayer it names is the current one.
        val players = ArrayList<MediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        alarms.scheduledAlarms.forEach { manager.cancel(it.operation!!) }
        app.sendBroadcast(Intent(fired).putExtra("com.holy.action.PRAYER", times.currentIndex))
        idle()
        repeat(20) { if (players.none { it.isPlaying }) { Thread.sleep(100); idle(100) } }
        assertTrue("the azan plays", players.any { it.isPlaying })
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification opens the prayer-times screen.
        fun azan() = notifications.allNotifications.firstOrNull {
            it.contentIntent != null && shadowOf(it.contentIntent).savedIntent.component?.className == CleanPrayerTimesMain::class.java.name
        }
        repeat(20) { if (azan() == null) { Thread.sleep(100); idle(100) } }
        assertNotNull("the azan is notified", azan())
        // Titled with the prayer (juma on a Friday) and its time.
        val dhuhr = app.getString(if (Calendar.getInstance()[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY) R.string.juma else R.string.dhuhr)
        val at = SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(times.currentPrayer.time)
        assertEquals("$dhuhr prayer at $at", shadowOf(azan()).contentTitle.toString())
        val next = alarms.nextScheduledAlarm
        assertNotNull("the next azan is set", next)
        assertEquals(PrayerTimeAlarms.prayerTimes!!.nextPrayer.timeInMillis, next!!.triggerAtTime)
    }

    @Test
    fun twoAzansInARowLeaveOneAzanChannel() {
        // A later run at 13:00, dhuhr in progress, and the alarm that boot sets.
        val manager = bootedAtDhuhr()
        val fired = shadowOf(shadowOf(manager).nextScheduledAlarm!!.operation).savedIntent
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        fun azanChannels() = notifications.notificationChannels.map { it.id }.filter { it.startsWith("channel_01") }

        // Two alerts in a row: dhuhr's alarm, brought twice.
        var before = emptyList<String>()
        repeat(2) {
            app.sendBroadcast(Intent(fired).putExtra("com.holy.action.PRAYER", PrayerTimeAlarms.prayerTimes!!.currentIndex))
            idle()
            repeat(20) { if (!(azanChannels() - before).any()) { Thread.sleep(100); idle(100) } }
            assertTrue("the alert made its channel", (azanChannels() - before).any())
            before = azanChannels()
        }

        assertEquals(1, azanChannels().size)
    }
}
