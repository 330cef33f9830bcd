/*
 * Returns a view model value taken from the screen, chosen by kind: 0 gives the default factory, 1
 * gives the view model store, and any other value gives the default creation extras.
 */
package app.settings

import free.alquran.holyquran.view.SubscriptionScreen

class ViewModelDelegateLambda(
    private val owner: SubscriptionScreen,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.defaultViewModelProviderFactory
            1 -> owner.viewModelStore
            else -> owner.defaultViewModelCreationExtras
        }
    }
}
