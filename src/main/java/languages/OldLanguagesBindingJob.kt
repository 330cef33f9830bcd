package languages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.language.viewmodel.LanguageViewModel
import free.alquran.holyquran.databinding.ActivityLanguagesOldBinding
import free.alquran.holyquran.view.language.updated.LanguagesActivityOld
import kotlinx.coroutines.flow.collectLatest

/**
 * The old language screen's state job, as RepeatOnCreatedJob and RenderLanguageStateJob are for
 * the new one: while the activity is at least created, each UI state shows the old language list
 * (old row layout, viewType 1) with the saved language ticked.
 */
class OldLanguagesBindingJob(
    private val activity: LanguagesActivityOld,
    private val binding: ActivityLanguagesOldBinding
) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.viewModel.uiState.collectLatest { uiState ->
                binding.recyclerView.adapter =
                    LanguageViewModel(uiState.oldLanguages, uiState.selectedLanguage, activity, 1)
            }
        }
    }
}
