package app.util3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import app.data.RemoteConfigRepoImpl
import app.notify.TinyDB
import app.session2.PremiumDialogBinding
import calc.PrayerTimeCalculator
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sellerex.calendar.prayertimes.PrayerDateModel
import java.util.TimeZone

/**
 * Small view helpers shared by the screens: visibility switches, a fade-in and a short toast;
 * also the entry to the prayer time calculation.
 */
object ViewUtils {

    /** Makes the view visible. */
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Removes the view from the layout. */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Shows the view and fades it in from transparent over the short system animation time. */
    @JvmStatic
    fun fadeIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setDuration(view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            .start()
    }

    /** Writes the message to the debug log under the tag. */
    @JvmStatic
    fun log(message: String, tag: String) {
        Log.d(tag, message)
    }

    /** Shows the message in a short toast. */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Whether the setting that removes the sunrise row from the prayer screen is on (stored under
     * "isSunriseRowRemoved", off by default); the row shows while it is off.
     */
    @JvmStatic
    fun isEnabled(prefs: SharedPreferences): Boolean = prefs.getBoolean("isSunriseRowRemoved", false)

    /**
     * Opens the home promotion's link (the "link" of the remote "homePromotionData") in the app
     * that handles it; without a link, or with no app for it, nothing opens.
     */
    @JvmStatic
    fun openAppLink(activity: Activity) {
        val link = RemoteConfigRepoImpl(FirebaseRemoteConfig.getInstance()).getRemoteValues().homePromotionData.link
        if (link.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** True if any one of the stored purchase flags is set (the flags PurchaseChecker reads). */
    @JvmStatic
    fun isPremiumUser(prefs: TinyDB): Boolean =
        prefs.getBoolean("inapp_subscription") || prefs.getBoolean("purchased") ||
            prefs.getBoolean("in_app_referral") || prefs.getBoolean("in_app_acknowledgement")

    /**
     * Whether the Quran script pack [script] is on the device, by the flag set when its download
     * finished: "quran_ondemand_16" has its own flag, any other name reads the Othmani one (as
     * OnDemandViewModel.isModuleDownloaded does).
     */
    /** Whether [name] is the 16-line script pack, and whether it is the Othmani one. */
    @JvmStatic
    fun isQuranModule(name: String?): Boolean = name == "quran_ondemand_16"

    @JvmStatic
    fun isUsmaniModule(name: String?): Boolean = name == "quran_othmani_ondemand_16"

    @JvmStatic
    fun isScriptAvailable(prefs: TinyDB, script: String): Boolean =
        if (script == "quran_ondemand_16") prefs.getBoolean("isondopakdnld") else prefs.getBoolean("isusmanidnld")

    /**
     * The prayer times of [date] at [location] in the device time zone, as hours of the day in the
     * order tahajjud, fajr, sunrise, dhuhr, asr, maghrib, isha (AppUtils.buildPrayerModels turns
     * them into clock times).
     */
    @JvmStatic
    fun calculatePrayers(location: LatLng, date: PrayerDateModel, settings: PremiumDialogBinding): DoubleArray =
        PrayerTimeCalculator.calculate(location.latitude, location.longitude, date, settings.method, settings.asrCalcSetting, TimeZone.getDefault())

    /** The same as [calculatePrayers]. */
    @JvmStatic
    fun calculatePrayerTimes(location: LatLng, date: PrayerDateModel, settings: PremiumDialogBinding): DoubleArray =
        calculatePrayers(location, date, settings)

    /** Set once the onboarding banner has failed to load; nothing resets it. */
    @JvmField var bannerFailed = false
}
