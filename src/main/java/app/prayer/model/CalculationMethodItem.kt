package app.prayer.model

/**
 * One calculation method row, pairing the method with its display text and selection flag.
 */
data class CalculationMethodItem(
    val method: CalculationMethod,
    val displayName: String,
    val anglesDescription: String,
    val isSelected: Boolean
) {
    /** The method, as the method dialog's list names it. */
    val calculationMethod: CalculationMethod get() = method
}
