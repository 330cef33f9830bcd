package app.session2

import calc.CalcMethod
import calc.CalcSettings

/**
 * The settings a prayer time calculation runs with: the calculation [method] (Fajr and Isha
 * angles) and the madhab for Asr.
 */
data class PremiumDialogBinding(
    val method: CalcMethod,
    val asrCalcSetting: CalcSettings
)
