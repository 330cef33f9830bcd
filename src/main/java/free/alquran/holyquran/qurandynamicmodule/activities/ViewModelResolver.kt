/*
 * Supplies PremiumViewModel for the given ViewModelStoreOwner through Koin's getViewModel.
 * StartActivity's lazy delegate therefore gets the instance held in that activity's
 * ViewModelStore.
 */
package free.alquran.holyquran.qurandynamicmodule.activities

import androidx.lifecycle.ViewModelStoreOwner

import free.alquran.holyquran.viewmodels.PremiumViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelResolver(
    private val owner: ViewModelStoreOwner,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
) : Function0<PremiumViewModel> {
    override fun invoke(): PremiumViewModel {
        return owner.getViewModel(PremiumViewModel::class, null, null)
    }
}
