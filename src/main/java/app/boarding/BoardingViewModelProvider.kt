/*
 * Supplies one of the activity's view-model parts by kind. Kinds 0 and 3 give the default factory,
 * kinds 1 and 4 give the store, and kind 2 or any other value gives the default creation extras.
 */
package app.boarding

import free.alquran.holyquran.view.boarding.BoardingActivity

class BoardingViewModelProvider(private val activity: BoardingActivity, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        val activity = activity
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelCreationExtras
            3 -> activity.defaultViewModelProviderFactory
            4 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
