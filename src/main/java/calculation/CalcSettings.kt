package calculation

/**
 * The files that import CalcSettings from calculation (such as PrayerTimeAlarms) get calc.CalcSettings.
 */
typealias CalcSettings = calc.CalcSettings
