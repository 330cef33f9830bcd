/*
 * After a 300 ms pause, shows the Quran version dialog through the host activity, but only when
 * that activity implements AdsContext.
 */
package app.settings.ui

import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.delay

suspend fun CleanDialogFragmentSettings.delayedBaseActivityCall() {
    delay(300)
    (activity as? AdsContext)?.let {
        (it as BaseActivity).showQuranVersionDialog()
    }
}
