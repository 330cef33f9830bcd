/*
 * Supplies the MainViewModel from the Koin container reached through the given component. It acts
 * as the zero-argument initializer that StartActivity's lazy delegate runs on first access.
 */
package free.alquran.holyquran.qurandynamicmodule.activities

import android.content.ComponentCallbacks

import free.alquran.holyquran.base.MainViewModel

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ComponentDependencyResolver(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
) : Function0<MainViewModel> {
    override fun invoke(): MainViewModel {
        return callbacks.getKoin().get(MainViewModel::class, null, null)
    }
}
