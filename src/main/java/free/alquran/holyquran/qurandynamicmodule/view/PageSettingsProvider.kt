/*
 * Resolves the SurahProgressStore from the Koin container reached through the given component
 * callbacks, with no qualifier or parameters.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import progress.SurahProgressStore

class PageSettingsProvider(private val callbacks: ComponentCallbacks) {
    fun get(): SurahProgressStore = callbacks.getKoin().get(SurahProgressStore::class, null, null)
}
