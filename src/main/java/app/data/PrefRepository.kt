package app.data

import android.content.Context
import android.util.Log
import app.ads.AdUtils
import app.notify.TinyDB

class PrefRepository(context: Context, val prefs: TinyDB) {
    /** The reader's name for [prefs]. */
    val store get() = prefs

    /** [prefs] under the name the repositories that hold this one read it by. */
    val tinyDB: TinyDB
        get() = prefs

    fun getCurrentScript() : String {

        // A missing key or a stored null both fall back to "quran_ondemand_16".
        val timg = prefs.preferences.getString(
            "keyCurrentScript",
            "quran_ondemand_16"
        )

        if (timg == null) {
            return "quran_ondemand_16"
        }

        return timg

    }

    /** The module (script) being read, as the reader's bookmark tap names it. */
    fun getModuleName(): String = getCurrentScript()

    init {
        // Writes the referral flag true, reads it, writes false, and reads again; the flag ends up
        // false after construction.
        prefs.putBoolean("in_app_referral", true)
        val checkVal = AdUtils.isInAppReferral(context)
        Log.d("PrefRepositoryImpl 1", checkVal.toString())
        prefs.putBoolean("in_app_referral", false)
        AdUtils.isInAppReferral(context)
        val checkVal1 = AdUtils.isInAppReferral(context)
        Log.d("PrefRepositoryImpl 2", checkVal1.toString())
    }
}
