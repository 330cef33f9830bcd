/*
 * Runs one fixed static action chosen by kind: kind 0 reads a static member, kinds 2 and 3 make
 * one call each, and every other kind does nothing.
 */
package app.tasks2

import com.appsflyer.internal.AFi1kSDK
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.google.firebase.crashlytics.internal.CrashlyticsWorker

/**
 * [Runnable] whose work is chosen by [kind].
 */
class RunnableTask(

    @JvmField val kind: Int

) : Runnable {

    override fun run() {

        when (kind) {

            0 -> AlarmManagerSchedulerBroadcastReceiver.a

            1 -> {}

            2 -> AFi1kSDK.e()

            3 -> CrashlyticsWorker.f()

            else -> {}
        }
    }
}
