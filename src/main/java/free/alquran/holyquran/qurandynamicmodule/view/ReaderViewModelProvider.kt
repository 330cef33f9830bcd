/*
 * Obtains the SurahViewModel through Koin's getViewModel on the given ViewModelStoreOwner, with no
 * qualifier or parameters.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import viewmodels.SurahViewModel

class ReaderViewModelProvider(private val owner: ViewModelStoreOwner) {
    fun get(): SurahViewModel = owner.getViewModel(SurahViewModel::class, null, null)
}
