/*
 * Supplies, by index, one ViewModel input of a DisclaimerActivityNew. Indexes 0, 3 and 6 give the
 * default factory, 1, 4 and 7 give the view model store, and 2, 5 and any other index give the
 * default creation extras.
 */
package app.settings

import free.alquran.holyquran.view.DisclaimerActivityNew
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DisclaimerViewModelLambda(val owner: DisclaimerActivityNew, val index: Int):
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when(index) {
            0 -> owner.defaultViewModelProviderFactory
            1 -> owner.viewModelStore
            2 -> owner.defaultViewModelCreationExtras
            3 -> owner.defaultViewModelProviderFactory
            4 -> owner.viewModelStore
            5 -> owner.defaultViewModelCreationExtras
            6 -> owner.defaultViewModelProviderFactory
            7 -> owner.viewModelStore
            else -> owner.defaultViewModelCreationExtras
        }
    }

}
