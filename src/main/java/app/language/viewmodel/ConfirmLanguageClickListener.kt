package app.language.viewmodel

import android.view.View
import app.azan.EventLogger
import free.alquran.holyquran.view.language.updated.LanguagesActivity
import free.alquran.holyquran.view.language.updated.LanguagesActivityOld

/**
 * The language screens' confirm role of app.settings.ActionClickListener (kinds 13 and 14), on its
 * own: kind 13 serves LanguagesActivity, any other LanguagesActivityOld. The picked language (or
 * "en" when none was picked) is saved, then the screen moves on, showing the pending splash ad
 * first if there is one.
 */
class ConfirmLanguageClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        EventLogger.logEvent("language_screen_tick_tap", "language_screen_tick_tap")
        val (viewModel, code) = when (kind) {
            13 -> (target as LanguagesActivity).let { it.viewModel to it.selectedLanguage?.code }
            else -> (target as LanguagesActivityOld).let { it.viewModel to it.selectedLanguage?.code }
        }
        viewModel.onIntent(SelectLanguage(code ?: "en"))
        viewModel.onIntent(PurchaseQueryFunction)
    }
}
