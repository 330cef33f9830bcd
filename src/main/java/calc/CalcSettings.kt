package calc

/**
 * The juristic method for Asr, stored by name under "madhabkey": Asr starts when an object's
 * shadow is [shadowLength] times its length plus its shadow at noon.
 */
enum class CalcSettings(val shadowLength: Int) {
    SHAFI(1),
    HANAFI(2)
}
