package app.util2

import android.content.Context
import com.sellerex.calendar.prayertimes.PrayerModel
import dagger.hilt.android.flags.FragmentGetContextFix
import kotlin.math.roundToInt

/**
 * App-wide checks shared by the injected fragments, and the clock times of calculated prayers.
 */
object AppUtils {

    /** Process-wide screen flags: set by the screens, cleared by the splash on each start. */
    @JvmField var sFlagB = false
    @JvmField var sFlagC = false
    @JvmField var sFlagD = false

    /** Whether app-open ads are held back now, and whether holding them back is switched on. */
    @JvmField var appOpenSuppressed = false
    @JvmField var appOpenSuppressionEnabled = false

    /**
     * Whether the remote config chose the default ads variant (0); set on each read of the
     * variant.
     */
    @JvmStatic
    var isDefaultAdsVariant: Boolean = false

    /**
     * True when the app turned Hilt's fragment getContext fix off; the fragments then keep
     * returning their context wrapper after detach.
     */
    @JvmStatic
    fun isFragmentContextFixDisabled(context: Context?): Boolean =
        FragmentGetContextFix.isFragmentGetContextFixDisabled(context)

    /**
     * Turns calculated prayer times (hours of the day, as PrayerTimeCalculator gives them) into
     * clock times, rounded to the second; a time that could not be calculated becomes 00:00:00.
     */
    @JvmStatic
    fun buildPrayerModels(times: DoubleArray): List<PrayerModel> = times.map { hours ->
        val seconds = if (hours.isNaN()) 0 else (hours * 3600).roundToInt() % 86400
        PrayerModel(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /** Set once the user has refused a permission for good ("don't ask again"). */
    @JvmStatic
    var permissionsForeverDenied = false
}
