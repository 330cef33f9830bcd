package app.ads

/**
 * Hands what a failed-load LiveData gets to the caller's event callback; kind is the number
 * AdLoadAction gives the format (5 banner, 6 native).
 */
class AdCallbackDispatcher(
    private val kind: Int,
    private val callback: ((Any?) -> Any?)?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        callback?.invoke(value)
        return Unit
    }
}
