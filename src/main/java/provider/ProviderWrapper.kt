package provider

import app.inject.lazyProvider

/**
 * Scopes a provider for Java callers: the wrapped provider runs at most once and its instance is
 * kept for every later get().
 */
object ProviderWrapper {
    @JvmStatic
    fun <T> wrap(delegate: ObjectProvider<T>): ObjectProvider<T> = lazyProvider(delegate)
}
