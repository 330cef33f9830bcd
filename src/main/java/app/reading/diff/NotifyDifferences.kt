/*
 * Pairs the previous and current state as one reading change event.
 */
package app.reading.diff

import welvira.WelviRaState

data class NotifyDifferences(
    val lastWelviRaState: WelviRaState,
    val currentWelviRaState: WelviRaState
) : ReadingChangeEvent()
