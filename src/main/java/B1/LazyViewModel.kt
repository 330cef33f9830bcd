package B1

/**
 * The files that name LazyViewModel from B1 (such as MainNewPaywallActivity) get androidx.lifecycle.ViewModelLazy.
 */
typealias LazyViewModel<T0> = androidx.lifecycle.ViewModelLazy<T0>
