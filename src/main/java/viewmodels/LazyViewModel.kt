package viewmodels

/**
 * The files that name LazyViewModel from viewmodels (such as SubscriptionScreen) get androidx.lifecycle.ViewModelLazy.
 */
typealias LazyViewModel<T0> = androidx.lifecycle.ViewModelLazy<T0>
