// The local data source role of android.support.v4.media.session.q (the merged catch-all, built
// from a context and TinyDB for MethodSelector), on its own.
package android.support.v4.media.session

import android.content.Context
import app.notify.TinyDB
import app.prayer.model.AsrMethod
import app.prayer.model.CalculationMethod
import app.util5.ViewModelFactoryWrapper
import calc.CalcMethod
import calc.CalcSettings

/**
 * Where the prayer settings screen reads its saved values: the app context and its TinyDB.
 */
class LocalDataSource(val context: Context, val tinyDB: TinyDB) {

    /**
     * The saved madhab (under "madhabkey") as the settings screen knows it.
     */
    fun loadAsrMethod(): AsrMethod = when (ViewModelFactoryWrapper.getCalcSettings(context)) {
        CalcSettings.SHAFI -> AsrMethod.SHAFI
        CalcSettings.HANAFI -> AsrMethod.HANAFI
    }

    companion object {
        /**
         * The settings screen's name for a calc.CalcMethod, as MethodSelector lists the methods
         * (AUQAF is KUWAIT, ISLAMIC is UOIF).
         */
        @JvmStatic
        fun toCalculationMethod(method: CalcMethod): CalculationMethod = when (method) {
            CalcMethod.MUSLIM_WORLD_LEAGUE -> CalculationMethod.MUSLIM_WORLD_LEAGUE
            CalcMethod.EGYPT -> CalculationMethod.EGYPTIAN
            CalcMethod.KARACHI -> CalculationMethod.KARACHI
            CalcMethod.UMMAL_QURA -> CalculationMethod.UMM_AL_QURA
            CalcMethod.AUQAF -> CalculationMethod.KUWAIT
            CalcMethod.SINGAPORE -> CalculationMethod.SINGAPORE
            CalcMethod.AMERICA -> CalculationMethod.NORTH_AMERICA
            CalcMethod.LONDON -> CalculationMethod.LONDON_CENTRAL_MOSQUE
            CalcMethod.TUNISIAN -> CalculationMethod.TUNISIAN
            CalcMethod.UAE -> CalculationMethod.UAE
            CalcMethod.ISLAMIC -> CalculationMethod.UOIF
            CalcMethod.FRANCE15 -> CalculationMethod.FRANCE_15
            CalcMethod.FRANCE18 -> CalculationMethod.FRANCE_18
            CalcMethod.JAKIM -> CalculationMethod.JAKIM_MALAYSIA
            CalcMethod.BASQUE_COUNTRY -> CalculationMethod.BASQUE_COUNTRY
            CalcMethod.ALGERIAN -> CalculationMethod.ALGERIAN
            CalcMethod.SIHAT -> CalculationMethod.SIHAT_KEMENAG
            CalcMethod.OTHER -> CalculationMethod.OTHER
        }

        /**
         * The calc.CalcMethod stored for a settings screen method; the reverse of
         * [toCalculationMethod].
         */
        @JvmStatic
        fun toCalcMethod(method: CalculationMethod): CalcMethod = when (method) {
            CalculationMethod.MUSLIM_WORLD_LEAGUE -> CalcMethod.MUSLIM_WORLD_LEAGUE
            CalculationMethod.EGYPTIAN -> CalcMethod.EGYPT
            CalculationMethod.KARACHI -> CalcMethod.KARACHI
            CalculationMethod.UMM_AL_QURA -> CalcMethod.UMMAL_QURA
            CalculationMethod.KUWAIT -> CalcMethod.AUQAF
            CalculationMethod.SINGAPORE -> CalcMethod.SINGAPORE
            CalculationMethod.NORTH_AMERICA -> CalcMethod.AMERICA
            CalculationMethod.LONDON_CENTRAL_MOSQUE -> CalcMethod.LONDON
            CalculationMethod.TUNISIAN -> CalcMethod.TUNISIAN
            CalculationMethod.UAE -> CalcMethod.UAE
            CalculationMethod.UOIF -> CalcMethod.ISLAMIC
            CalculationMethod.FRANCE_15 -> CalcMethod.FRANCE15
            CalculationMethod.FRANCE_18 -> CalcMethod.FRANCE18
            CalculationMethod.JAKIM_MALAYSIA -> CalcMethod.JAKIM
            CalculationMethod.BASQUE_COUNTRY -> CalcMethod.BASQUE_COUNTRY
            CalculationMethod.ALGERIAN -> CalcMethod.ALGERIAN
            CalculationMethod.SIHAT_KEMENAG -> CalcMethod.SIHAT
            CalculationMethod.OTHER -> CalcMethod.OTHER
        }
    }
}
