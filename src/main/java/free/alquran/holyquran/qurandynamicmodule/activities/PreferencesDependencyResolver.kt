/*
 * Supplies AppPreferences from the Koin container reached through the given component.
 * StartActivity's lazy delegate runs it on first access, which happens in attachBaseContext before
 * onCreate.
 */
package free.alquran.holyquran.qurandynamicmodule.activities

import android.content.ComponentCallbacks

import com.common.storage.prefs.AppPreferences

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PreferencesDependencyResolver(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
) : Function0<AppPreferences> {
    override fun invoke(): AppPreferences {
        return callbacks.getKoin().get(AppPreferences::class, null, null)
    }
}
