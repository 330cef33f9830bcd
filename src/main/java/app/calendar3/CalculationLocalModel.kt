/*
 * One calculation-method row: its display name, the angle summary shown under it, and the enum it
 * selects.
 */
package app.calendar3

import calc.CalcMethod

data class CalculationLocalModel(
    val methodText: String,
    val angle: String,
    val calculationEnum: CalcMethod
)
