/*
 * Sends a FirstLanguageNotSet event through the view model's event channel when the stored
 * isFirstLangSet flag is false or absent.
 */
package app.language.viewmodel

class FirstLanguageCheckCoroutine(
    val viewModel: LanguageViewModel2,
) {
    suspend fun run() {
        if (!viewModel.appPrefRepo.prefRepository.prefs.sharedPreferences.getBoolean(
                "isFirstLangSet",
                false
            )
        ) {
            viewModel.events.send(FirstLanguageNotSet)
        }
    }
}
