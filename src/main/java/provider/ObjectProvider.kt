package provider

/**
 * Hands out an instance of T on every get(); whether that is a new or a shared instance depends on
 * the wrapper (see app.inject.lazyProvider and singleCheckProvider).
 */
fun interface ObjectProvider<T> {
    fun get(): T
}
