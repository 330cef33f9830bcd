package free.alquran.holyquran.workerPackg

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.notify.TinyDB
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.receivers.AlarmReceiverAlQuran
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The community reminder: the home sets its alarm three days on; the alarm reaching
 * AlarmReceiverAlQuran queues DiscordWorker, which WorkManager builds through BaseApp's factory
 * and which posts the reminder that opens the community link.
 */
@RunWith(RobolectricTestRunner::class)
class DiscordReminderTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long = 250) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The preferences object lives on between runs in this process: a fresh install. */
    @Before
    fun freshInstall() {
        TinyDB.getInstance(app).preferences.edit().clear().commit()
    }

    @Test
    fun theHomesCommunityAlarmPostsTheReminderThatOpensTheLink() {
        val before = System.currentTimeMillis()
        val home = AppRun.laterRunsHome()
        idle()

        // The home sets it through its own context's alarm service.
        val alarms = shadowOf(home.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val reminder = alarms.scheduledAlarms.single {
            shadowOf(it.operation).savedIntent.getBooleanExtra("discord_reminder", false)
        }
        assertTrue("it comes three days on", reminder.triggerAtTime >= before + TimeUnit.DAYS.toMillis(3))
        val fired = shadowOf(reminder.operation).savedIntent
        assertEquals(AlarmReceiverAlQuran::class.java.name, fired.component?.className)

        // The alarm comes at its time.
        app.sendBroadcast(fired)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        repeat(40) { if (notifications.getNotification(1009) == null) { idle(); Thread.sleep(250) } }
        val posted = notifications.getNotification(1009)
        assertNotNull("the reminder is posted", posted)
        assertEquals("Al Quran", shadowOf(posted).contentTitle.toString())
        assertEquals("Join our discord Community for latest updates and queries.", shadowOf(posted).contentText.toString())
        assertEquals("https://chat.example/invite", shadowOf(posted.contentIntent).savedIntent.dataString)
    }
}
