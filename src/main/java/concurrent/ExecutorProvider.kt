package concurrent

import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain

/**
 * What the prayer settings opened for a prayer index run when they go (kind 12): the screen reads
 * the settings saved there again.
 */
class ExecutorProvider(private val activity: CleanPrayerTimesMain, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.onDorneLixUpdated()
}
