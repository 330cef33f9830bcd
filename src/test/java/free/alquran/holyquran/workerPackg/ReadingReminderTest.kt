package free.alquran.holyquran.workerPackg

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.notify.TinyDB
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The reading reminder: the home sets its first alarm from the remote values' quranReminder; the alarm reaching
 * AlarmReceiverAlQuran queues QuranReadingWorker, which WorkManager builds with the app's factory and which posts the
 * reminder and sets the next alarm.
 */
@RunWith(RobolectricTestRunner::class)
class ReadingReminderTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearTheSetting() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    private fun idle(ms: Long = 250) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun readingAlarms(context: Context) = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        .scheduledAlarms.filter { shadowOf(it.operation).savedIntent.getBooleanExtra("reading_reminder", false) }

    /** A fresh install whose remote values set the reading reminder to [show] every [days] days, started to its home. */
    private fun install(show: Boolean, days: Int): BaseActivity {
        val file = File.createTempFile("remote_config", ".json").apply {
            deleteOnExit()
            writeText("""{"Al_Quran_Config": {"quranReminder": {"show": $show, "days": $days}}}""")
        }
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
        TinyDB.getInstance(app).preferences.edit().clear().commit()
        return AppRun.laterRunsHome().also { idle() }
    }

    @Test
    fun theHomeSetsTheFirstReadingAlarmWhoseReminderSetsTheNext() {
        // Off: none is set.
        assertEquals(0, readingAlarms(install(show = false, days = 2)).size)

        // On every two days: the first comes two days on.
        fun twoDaysFrom(from: Long, at: Long) = at - TimeUnit.DAYS.toMillis(2) in from..System.currentTimeMillis()
        val before = System.currentTimeMillis()
        val first = readingAlarms(install(show = true, days = 2)).single()
        assertTrue("the first comes two days on", twoDaysFrom(before, first.triggerAtTime))

        // It comes: the reminder is posted with the alarm's title, and opens the app.
        val fired = shadowOf(first.operation).savedIntent
        val firedAt = System.currentTimeMillis()
        app.sendBroadcast(fired)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The worker posts it, then sets the next alarm.
        repeat(40) { if (readingAlarms(app).isEmpty()) { idle(); Thread.sleep(250) } }
        val reminder = notifications.getNotification(1001)
        assertNotNull("the reminder is posted", reminder)
        assertTrue(fired.getStringExtra("reading_reminder_title")!!.isNotBlank())
        assertEquals(fired.getStringExtra("reading_reminder_title"), shadowOf(reminder).contentTitle.toString())
        assertEquals(fired.getStringExtra("reading_reminder_sub_title"), shadowOf(reminder).contentText.toString())
        assertEquals(BaseActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component?.className)
        assertTrue("the next comes two days on", twoDaysFrom(firedAt, readingAlarms(app).single().triggerAtTime))
    }
}
