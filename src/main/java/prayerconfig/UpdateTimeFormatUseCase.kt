package prayerconfig

import app.prayer.model.FilterOption
import app.prayer.settings.MethodSelector
import app.prayer.settings.SetTimeFormatAction

/**
 * The time-format role of SettingsLoader (kind 1, over the method selector), on its own: saves
 * the format through SetTimeFormatAction.
 */
class UpdateTimeFormatUseCase(private val methodSelector: MethodSelector) {
    operator fun invoke(timeFormat: FilterOption) = SetTimeFormatAction(methodSelector, timeFormat)()
}
