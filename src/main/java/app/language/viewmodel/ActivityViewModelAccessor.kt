/*
 * Returns one of three view-model plumbing objects from the activity on each call, so one class
 * can act as the factory, store or extras lambda.
 */
package app.language.viewmodel

import free.alquran.holyquran.view.language.updated.LanguagesActivityOld

class ActivityViewModelAccessor(
    val activity: LanguagesActivityOld,
    val `field`: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // Selectors 0 and 3 give the factory, 1 and 4 the store, and 2 or any other value the
        // creation extras.
        when (`field`) {
            0 -> {
                return activity.defaultViewModelProviderFactory
            }

            1 -> {
                return activity.viewModelStore
            }

            2 -> {
                return activity.defaultViewModelCreationExtras
            }

            3 -> {
                return activity.defaultViewModelProviderFactory
            }

            4 -> {
                return activity.viewModelStore
            }

            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
