/*
 * Runs CollectLanguageStateJob inside repeatOnLifecycle(CREATED). Collection starts each time the
 * activity reaches CREATED and is cancelled when it drops below that state. run suspends until the
 * lifecycle is destroyed.
 */
package app.language.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import bindings.LanguagesBinding
import free.alquran.holyquran.view.language.updated.LanguagesActivity
import app.navigation.PaywallConfig

internal class RepeatOnCreatedJob(
    private val activity: LanguagesActivity,
    private val languageState: PaywallConfig
) {

    // Runs the `CollectLanguageStateJob` while the activity is at least created
    public final suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CollectLanguageStateJob(activity, languageState).run()
        }
    }
}
