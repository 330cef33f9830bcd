/*
 * Wraps owner.load() as a suspend call and returns its result unchanged, null included.
 */
package app.ui.helpers

class SuspendCallCoroutine(private val owner: ProviderDelegate) {

    suspend operator fun invoke(): Any? {
        return owner.load()
    }
}
