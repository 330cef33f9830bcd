/*
 * Runs one of four setup or teardown steps for a RamadanCalendarFragment against a given activity,
 * chosen by the action code passed at construction. Action 0 starts a schedule refresh on the main
 * thread. Action 1 wires the back and Hijri adjustment buttons and builds the calendar list for
 * today's day and month. Action 2 registers the fragment's time-change receiver, and any other
 * value unregisters it. The fragment's pendingRefresh flag is the state shared between those last
 * two branches, so that each registration is paired with exactly one unregistration.
 */
package app.premium

import android.app.Activity
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar3.CalendarAdapter2
import app.clicks.FragmentActivityClickListener
import app.notifications.NotificationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Implements a one-argument function type, so an instance can be passed wherever a callback taking
 * the host activity is expected.
 */
class ActivityAttachHandler(
    val fragment: RamadanCalendarFragment,
    val action: Int
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        when (action) {
            0 -> {
                // Launched in the fragment's lifecycle scope, so the refresh is cancelled if the
                // fragment's lifecycle ends before it finishes.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    RefreshScheduleCoroutine(activity, fragment)
                }
            }
            1 -> {
                // Each binding!! throws if this runs while the fragment has no view, so action 1
                // may only be invoked while the view exists.
                fragment.binding!!.btnBack.setOnClickListener { fragment.dismiss() }
                fragment.binding!!.openHijriAdjustment.setOnClickListener(FragmentActivityClickListener(3, fragment, activity))
                val calendar = Calendar.getInstance()
                val linearLayoutManager = LinearLayoutManager(fragment.context)
                fragment.binding!!.recyclerViewCalender.layoutManager = linearLayoutManager
                val data = fragment.pendingItems
                // Calendar field 5 is DAY_OF_MONTH and field 2 is the zero-based MONTH, so on the
                // third of March currentDay is 3 and currentMonth is 2.
                val currentDay = calendar.get(5)
                val currentMonth = calendar.get(2)
                // The adapter is stored on the fragment before it is attached, so the fragment
                // holds the same instance that the list displays.
                fragment.calendarController = CalendarAdapter2(activity, data, currentDay, currentMonth)
                fragment.binding!!.recyclerViewCalender.adapter = fragment.calendarController
            }
            2 -> {
                // pendingRefresh marks the receiver as registered, so a repeated action 2 does
                // nothing instead of registering the receiver twice.
                if (!fragment.pendingRefresh) {
                    // From API 33 the registration goes through the NotificationUtils helper;
                    // older versions call Activity.registerReceiver directly.
                    if (Build.VERSION.SDK_INT >= 33) {
                        NotificationUtils.registerReceiverCompat(
                            activity,
                            fragment.timeChangeReceiver,
                            IntentFilter("com.alquran.prayer.calender")
                        )
                    } else {
                        activity.registerReceiver(
                            fragment.timeChangeReceiver,
                            IntentFilter("com.alquran.prayer.calender")
                        )
                    }
                    fragment.pendingRefresh = true
                }
            }
            else -> {
                // The guard matters because unregisterReceiver throws IllegalArgumentException for
                // a receiver that is not registered.
                if (fragment.pendingRefresh) {
                    activity.unregisterReceiver(fragment.timeChangeReceiver)
                    fragment.pendingRefresh = false
                }
            }
        }
    }
}
