/*
 * Fetches the PreferenceStore from Koin through the given component callbacks, with no qualifier
 * or parameters.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import settings.PreferenceStore

class PreferencesProvider(private val callbacks: ComponentCallbacks) {
    fun get(): PreferenceStore = callbacks.getKoin().get(PreferenceStore::class, null, null)
}
