package prayercalc

/**
 * The files that import CalcSettings from prayercalc (such as HijriMonthFlow) get calc.CalcSettings.
 */
typealias CalcSettings = calc.CalcSettings
