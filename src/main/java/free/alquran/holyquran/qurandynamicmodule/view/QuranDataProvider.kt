/*
 * Obtains the QariViewModel through Koin's getViewModel on the given ViewModelStoreOwner, with no
 * qualifier or parameters.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import viewmodels.QariViewModel

class QuranDataProvider(private val owner: ViewModelStoreOwner) {
    fun get(): QariViewModel = owner.getViewModel(QariViewModel::class, null, null)
}
