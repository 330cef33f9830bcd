/*
 * Returns one of three activity view-model objects, selected by kind in a repeating cycle of
 * three.
 */
package app.prayer.ui

import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's view-model factory, store or creation extras,
 * chosen by [kind].
 */
class ViewModelProviderLambda(
    val main: CleanPrayerTimesMain,
    val kind: Int,
) : Lambda<Any>(0), Function0<Any> {
    /**
     * Kinds 0, 3 and 6 give the factory, and 1, 4 and 7 give the store. Kinds 2 and 5 and every
     * other value give the creation extras. For example, kind 7 returns the store, and kind 9 or
     * -1 returns the extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> main.defaultViewModelProviderFactory
        1 -> main.viewModelStore
        2 -> main.defaultViewModelCreationExtras
        3 -> main.defaultViewModelProviderFactory
        4 -> main.viewModelStore
        5 -> main.defaultViewModelCreationExtras
        6 -> main.defaultViewModelProviderFactory
        7 -> main.viewModelStore
        else -> main.defaultViewModelCreationExtras
    }
}
