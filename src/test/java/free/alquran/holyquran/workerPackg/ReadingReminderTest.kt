package free.alquran.holyquran.workerPackg

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.notify.TinyDB
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.receivers.AlarmReceiverAlQuran
import free.alquran.holyquran.view.DisclaimerActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The reading reminder: its alarm queues QuranReadingWorker, which WorkManager builds with the app's factory and which posts the reminder. */
@RunWith(RobolectricTestRunner::class)
class ReadingReminderTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long = 250) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun theReadingAlarmPostsTheReminderThatOpensTheApp() {
        TinyDB.getInstance(app).apply { putBoolean("isLangSet", true); putBoolean("isFirstLangSet", true) }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(DisclaimerActivityNew::class.java, launch).setup()
        idle()

        // The reading alarm as the worker sets it, coming at its time.
        app.sendBroadcast(
            Intent(app, AlarmReceiverAlQuran::class.java)
                .putExtra("reading_reminder", true)
                .putExtra("reading_reminder_title", "Time to read")
                .putExtra("reading_reminder_sub_title", "A page a day")
        )
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        repeat(40) { if (notifications.getNotification(1001) == null) { idle(); Thread.sleep(250) } }
        val reminder = notifications.getNotification(1001)
        assertNotNull("the reminder is posted", reminder)
        assertEquals("Time to read", shadowOf(reminder).contentTitle.toString())
        assertEquals(BaseActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component?.className)
    }
}
