package app.billing

import app.prayer.model.AsrMethod
import app.prayer.settings.MethodSelector
import app.prayer.settings.SetMadhabAction

/**
 * The Asr-method role of TaggedWrapper (kind 12, over the method selector), on its own: saves the
 * chosen madhab through SetMadhabAction.
 */
class UpdateAsrMethodUseCase(private val methodSelector: MethodSelector) {
    operator fun invoke(asrMethod: AsrMethod) = SetMadhabAction(methodSelector, asrMethod)()
}
