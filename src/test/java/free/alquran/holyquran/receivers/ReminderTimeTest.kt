package free.alquran.holyquran.receivers

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.notify.TinyDB
import app.timepicker.model.TimePickerDialogFragment
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prayeralarm.PrayerTimeAlarms
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/** A reminder time picked for the next prayer is when its alarm is set. */
@RunWith(RobolectricTestRunner::class)
class ReminderTimeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()

    @After
    fun restore() = TimeZone.setDefault(zone)

    private fun idle() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(30) }

    /** A finger laid on [view], moved down by [dy] pixels and lifted. */
    private fun dragDown(view: View, dy: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, yy: Float, t: Long) {
            val e = MotionEvent.obtain(down, down + t, action, x, yy, 0)
            view.rootView.dispatchTouchEvent(e)
            e.recycle()
        }
        send(MotionEvent.ACTION_DOWN, y, 0)
        for (i in 1..10) { send(MotionEvent.ACTION_MOVE, y + dy * i / 10, i * 40L); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40)) }
        // Held still before lifting, so the list settles on the item under the finger.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        send(MotionEvent.ACTION_MOVE, y + dy, 800)
        send(MotionEvent.ACTION_UP, y + dy, 820)
    }

    @Test
    fun theReminderTimePickedForTheNextPrayerSetsItsAlarm() {
        // At 13:00 the next prayer (asr) is more than an hour ahead: a reminder an hour before it is still to come.
        val screen = AppRun.prayerTimes(AppRun.placeAt(13))
        idle()
        val next = PrayerTimeAlarms.prayerTimes!!.nextIndex
        val prayerTime = PrayerTimeAlarms.prayerTimes!!.nextPrayer
        // Its row opens the prayer's settings.
        val settings = AppRun.prayerSettings(screen, next, ::idle)

        // The reminder time: the picker opens at the prayer's time; the hour is dragged one back.
        AppRun.tap(settings.findViewById<View>(R.id.btnNotifyat)!!)
        idle()
        val picker = settings.supportFragmentManager.findFragmentByTag("timePicker") as TimePickerDialogFragment
        val hours = picker.requireDialog().findViewById<RecyclerView>(R.id.recycler_view_hour)!!
        dragDown(hours, 48 * hours.resources.displayMetrics.density)
        idle()
        AppRun.tap(picker.requireDialog().findViewById<View>(R.id.button_confirm)!!)
        idle()
        val reminder = Calendar.getInstance().apply {
            timeInMillis = prayerTime.timeInMillis
            add(Calendar.HOUR_OF_DAY, -1)
        }
        val saved = String.format("%02d:%02d", reminder.get(Calendar.HOUR_OF_DAY), reminder.get(Calendar.MINUTE))
        val keys = listOf("tahajjudalarm", "fajaralarm", "sunrisealarm", "dhuhralarm", "asralarm", "maghribalarm", "ishaalarm")
        assertEquals(saved, TinyDB.getInstance(app).getString(keys[next]))

        // Back on the prayer screen, the next alarm is set at the reminder time.
        shadowOf(screen).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null)
        idle()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val at = Calendar.getInstance().apply { timeInMillis = alarms.scheduledAlarms.last().triggerAtTime }
        assertEquals(saved, String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
    }
}
