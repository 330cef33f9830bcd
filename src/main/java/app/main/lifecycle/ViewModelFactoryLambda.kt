/*
 * Returns one of three activity view-model objects chosen by kind: the default factory, the
 * view-model store, or the default creation extras, which also covers any unlisted kind such as
 * 23.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity

class ViewModelFactoryLambda(
    private val activity: BaseActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0, 3, 6, 9, 10, 13, 18, 21 -> activity.defaultViewModelProviderFactory
        1, 4, 7, 11, 14, 16, 19, 22 -> activity.viewModelStore
        2, 5, 8, 12, 15, 17, 20 -> activity.defaultViewModelCreationExtras
        else -> activity.defaultViewModelCreationExtras
    }
}
