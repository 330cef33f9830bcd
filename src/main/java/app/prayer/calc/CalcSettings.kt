package app.prayer.calc

/**
 * The files that import CalcSettings from app.prayer.calc (such as SetMadhabAction) get calc.CalcSettings.
 */
typealias CalcSettings = calc.CalcSettings
