package app.core

import app.prayer.model.CalculationMethod
import app.prayer.settings.MethodSelector
import app.prayer.settings.SetCalculationAction

/**
 * The calculation-method role of DispatchHolder (built over the method selector), on its own:
 * saves the chosen method through SetCalculationAction.
 */
class UpdateCalculationMethodUseCase(private val methodSelector: MethodSelector) {
    operator fun invoke(method: CalculationMethod) = SetCalculationAction(methodSelector, method)()
}
