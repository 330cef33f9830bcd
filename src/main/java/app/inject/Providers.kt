package app.inject

import provider.ObjectProvider

// Marks a cache that has not been filled yet; null is a valid provided value.
private val UNINITIALIZED = Any()

/**
 * Caches the first instance under a lock, so the delegate runs at most once even when several
 * threads ask at the same time. Wrapping an already cached provider returns it unchanged.
 */
fun <T> lazyProvider(delegate: ObjectProvider<T>): ObjectProvider<T> =
    if (delegate is LazyProvider<*>) delegate else LazyProvider(delegate)

/**
 * Caches the first instance without a lock: concurrent first calls may each run the delegate,
 * but the first value stored is the one every later get() returns.
 */
fun <T> singleCheckProvider(delegate: ObjectProvider<T>): ObjectProvider<T> =
    if (delegate is LazyProvider<*> || delegate is SingleCheckProvider<*>) delegate
    else SingleCheckProvider(delegate)

private class LazyProvider<T>(delegate: ObjectProvider<T>) : ObjectProvider<T> {
    @Volatile private var delegate: ObjectProvider<T>? = delegate
    @Volatile private var instance: Any? = UNINITIALIZED

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        var result = instance
        if (result === UNINITIALIZED) {
            synchronized(this) {
                result = instance
                if (result === UNINITIALIZED) {
                    result = delegate!!.get()
                    instance = result
                    // The delegate is dropped once used, so whatever it holds can be collected.
                    delegate = null
                }
            }
        }
        return result as T
    }
}

private class SingleCheckProvider<T>(delegate: ObjectProvider<T>) : ObjectProvider<T> {
    @Volatile private var delegate: ObjectProvider<T>? = delegate
    @Volatile private var instance: Any? = UNINITIALIZED

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        val local = instance
        if (local !== UNINITIALIZED) return local as T
        val provider = delegate
        // Another thread may have stored the value and dropped the delegate in between.
        if (provider == null) return instance as T
        val result = provider.get()
        instance = result
        delegate = null
        return result
    }
}
