package app.language.viewmodel

import android.content.Context
import android.support.v4.media.session.q
import app.data.PurchaseChecker
import free.alquran.holyquran.R
import free.alquran.holyquran.view.language.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal class LoadLanguagesJob(
    private val viewModel: LanguageViewModel2
) {

    // Loads language list and updates the UI state
    public final suspend fun run() {
        // 1. Get raw language list from the repository
        val getLanguagesListUseCase = viewModel.getLanguagesListUseCase
        // The repository read runs on the IO dispatcher so it stays off the main thread.
        val rawLanguages = withContext(Dispatchers.IO) {
            LoadLanguagesCoroutine((getLanguagesListUseCase.repository as q).b as Context).load()
        }

        // 2. Get the saved or default language
        val getSelectedLanguageUseCase = viewModel.getSelectedLanguageUseCase
        val appPrefRepo = (getSelectedLanguageUseCase.repository as q).c as PurchaseChecker
        // The key must match the one written in onIntent. If nothing is saved, the device language
        // is used.
        val savedLang = appPrefRepo.prefRepository.prefs.sharedPreferences.getString(
            "Locale.Helper.Selected.Language",
            Locale.getDefault().language
        ) ?: Locale.getDefault().language

        // 3. Get old language list from resources
        val old = (viewModel.getOldLanguageListUseCase.repository as q).b as Context
        val names = old.resources.getStringArray(R.array.appLanguagesold)
        val codes = old.resources.getStringArray(R.array.appLangCode)
        // Assumes appLangCode has at least as many entries as appLanguagesold, or the lookup by
        // index throws.
        val oldLanguageList = ArrayList<Language>().apply {
            names.indices.forEach { i ->
                add(Language(names[i], "", codes[i], "online"))
            }
        }

        // 4. Sort the old list by name
        if (oldLanguageList.size > 1) {
            oldLanguageList.sortWith(compareBy<Language> { it.name })
        }

        // 5. Sort main language list with the selected language first, then by name
        val sortedList = rawLanguages.sortedWith(SelectedFirstComparator(savedLang))

        // 6. Find index of the selected language in the sorted list
        val selectedIndex = sortedList.indexOfFirst { it.code == savedLang }

        // 7. Update state
        viewModel.mutableState.value = QuranUiState(
            languages = sortedList,
            oldLanguages = oldLanguageList,
            selectedLanguage = savedLang,
            currentSelectedPosition = selectedIndex
        )
    }
}
