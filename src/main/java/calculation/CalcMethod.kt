package calculation

/**
 * The files that import CalcMethod from calculation (such as PrayerTimeAlarms) get calc.CalcMethod.
 */
typealias CalcMethod = calc.CalcMethod
