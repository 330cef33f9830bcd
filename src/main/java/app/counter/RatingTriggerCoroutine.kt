/*
 * Collects the rating manager's trigger flow and passes each SheetType to reviewRequest;
 * collectLatest cancels a still-running request when a newer trigger arrives.
 */
package app.counter

import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import kotlinx.coroutines.flow.collectLatest
import rating.SheetType

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal suspend fun ratingTrigger(activity: CounterActivtiy): kotlin.Any {
    return activity.ratingManager.ratingTrigger.collectLatest { trigger: SheetType ->
        return@collectLatest reviewRequest(trigger, activity)
    }
}
