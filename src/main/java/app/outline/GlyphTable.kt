package app.outline

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.notify.TinyDB
import app.ui.helpers.SpeedMultiplier
import calc.CalcMethod
import dagger.hilt.android.EntryPointAccessors
import free.alquran.holyquran.R

/**
 * Grab-bag of small helpers (view lookups for bindings, a log line, Hilt entry points, the names,
 * angle summaries and country defaults of the prayer calculation methods). It is also
 * the base of the ad request states (AdShowState, AdCountState), which pass their kind to the
 * constructor.
 */
abstract class GlyphTable(@Suppress("UNUSED_PARAMETER") kind: Int) {

    companion object {

        /**
         * The label of an auto-scroll speed: its factor followed by "x", e.g. "0.85x".
         */
        @JvmStatic
        fun getSpeedLabel(speed: SpeedMultiplier): String = "${speed.factor}x"

        /**
         * Looks [id] up among the children of [rootView], not the root itself, as generated view
         * bindings do. Returns null when the root is not a ViewGroup or no child has the id.
         */
        @JvmStatic
        fun <T : View> findChildViewById(rootView: View, id: Int): T? {
            if (rootView !is ViewGroup) return null
            for (i in 0 until rootView.childCount) {
                val found = rootView.getChildAt(i).findViewById<T>(id)
                if (found != null) return found
            }
            return null
        }

        /**
         * Untyped form of [findChildViewById]; the caller casts the view to its own type.
         */
        @JvmStatic
        fun findViewByIdRecursive(rootView: View, id: Int): View? =
            findChildViewById<View>(rootView, id)

        /**
         * Writes [result] as a debug log line under the tag [generic].
         */
        @JvmStatic
        fun logResult(generic: String, result: String) {
            Log.d(generic, result)
        }

        /**
         * Returns the Hilt entry point [entryPoint] of the application that owns [context].
         */
        @JvmStatic
        fun <T> getGlideEntryPoint(context: Context, entryPoint: Class<T>): T =
            EntryPointAccessors.fromApplication(context, entryPoint)

        /**
         * Display name of [method]; OTHER has no name of its own and shows as Muslim World League.
         */
        @JvmStatic
        fun getMethodName(method: CalcMethod, context: Context): String = context.getString(
            when (method) {
                CalcMethod.MUSLIM_WORLD_LEAGUE -> R.string.op_muslim
                CalcMethod.EGYPT -> R.string.op_egypt
                CalcMethod.KARACHI -> R.string.op_karachi
                CalcMethod.UMMAL_QURA -> R.string.op_qura
                CalcMethod.AUQAF -> R.string.op_auqaf
                CalcMethod.SINGAPORE -> R.string.op_singapore
                CalcMethod.AMERICA -> R.string.op_america
                CalcMethod.LONDON -> R.string.op_london
                CalcMethod.TUNISIAN -> R.string.op_tunisian
                CalcMethod.UAE -> R.string.op_uae
                CalcMethod.ISLAMIC -> R.string.op_islamic
                CalcMethod.FRANCE15 -> R.string.op_france15
                CalcMethod.FRANCE18 -> R.string.op_france18
                CalcMethod.JAKIM -> R.string.op_jakim
                CalcMethod.BASQUE_COUNTRY -> R.string.op_basque_country
                CalcMethod.ALGERIAN -> R.string.op_algerian
                CalcMethod.SIHAT -> R.string.op_sihat
                CalcMethod.OTHER -> R.string.op_muslim
            }
        )

        /**
         * The angles of [method] as one line, e.g. "Fajr 18.0°, Isha 17.0°"; a method that puts
         * Isha a fixed time after Maghrib shows the minutes instead of an angle.
         */
        @JvmStatic
        fun buildPrayerSummary(method: CalcMethod, context: Context): String {
            val isha = if (method.ishaInterval > 0) "${method.ishaInterval} min" else "${method.ishaAngle}°"
            return "${context.getString(R.string.fajr)} ${method.fajrAngle}°, ${context.getString(R.string.isha)} $isha"
        }

        /**
         * The method used by default in [country] (an English country name, lowercase); OTHER
         * when the country has none of its own.
         */
        @JvmStatic
        fun methodForCountry(country: String): CalcMethod = when (country.trim().lowercase()) {
            "saudi arabia", "yemen", "bahrain", "oman" -> CalcMethod.UMMAL_QURA
            "egypt", "sudan", "libya", "syria", "lebanon", "iraq", "jordan", "palestine" -> CalcMethod.EGYPT
            "pakistan", "india", "bangladesh", "afghanistan", "nepal", "sri lanka" -> CalcMethod.KARACHI
            "kuwait", "qatar" -> CalcMethod.AUQAF
            "singapore", "brunei" -> CalcMethod.SINGAPORE
            "malaysia" -> CalcMethod.JAKIM
            "indonesia" -> CalcMethod.SIHAT
            "united states", "united states of america", "usa", "canada" -> CalcMethod.AMERICA
            "united kingdom", "uk" -> CalcMethod.LONDON
            "tunisia" -> CalcMethod.TUNISIAN
            "united arab emirates", "uae" -> CalcMethod.UAE
            "france" -> CalcMethod.ISLAMIC
            "algeria" -> CalcMethod.ALGERIAN
            "morocco", "turkey", "germany", "netherlands", "belgium", "italy", "spain" -> CalcMethod.MUSLIM_WORLD_LEAGUE
            else -> CalcMethod.OTHER
        }

        /**
         * Same lookup as [methodForCountry], under the name the settings screen calls it by.
         */
        @JvmStatic
        fun getCountryCode(country: String): CalcMethod = methodForCountry(country)

        /**
         * Stores [method] under "calculationkey", where the prayer time calculation reads it.
         */
        @JvmStatic
        fun applyCalculationMethod(method: CalcMethod, @Suppress("UNUSED_PARAMETER") context: Context, tinyDB: TinyDB) {
            tinyDB.putString("calculationkey", method.toString())
        }
    }
}
