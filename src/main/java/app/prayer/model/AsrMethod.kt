package app.prayer.model

/**
 * The juristic method for Asr as the settings screen knows it; stored as calc.CalcSettings.
 */
enum class AsrMethod {
    SHAFI,
    HANAFI
}
