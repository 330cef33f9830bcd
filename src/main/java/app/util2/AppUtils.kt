package app.util2

import android.content.Context
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import com.sellerex.calendar.prayertimes.PrayerModel
import dagger.hilt.android.flags.FragmentGetContextFix
import kotlin.math.roundToInt

/**
 * App-wide checks shared by the injected fragments, and the clock times of calculated prayers.
 */
object AppUtils {

    /**
     * Light status bars get dark icons ([light] true); dark ones get light icons.
     */
    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }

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

    /** True while start-up work is still running; start-up clears it once its work is requested. */
    @JvmField var isProcessing = false

    /** Set once a dialog of the app has been dismissed by the user. */
    @JvmField var dialogDismissed = false

    /** The theme color [attr] as the theme of [view] resolves it (the Material radio button's tint). */
    @JvmStatic
    fun resolveViewThemeColor(view: android.view.View, attr: Int): Int =
        com.google.android.material.color.MaterialColors.getColor(view, attr)

    /** [color] laid over [background] at [factor] of its alpha. */
    @JvmStatic
    fun withAlphaFactor(factor: Float, background: Int, color: Int): Int =
        com.google.android.material.color.MaterialColors.layer(background, color, factor)
}
