package app.ads

/**
 * Runs the caller's loaded callback for whatever its LiveData gets; kind is the number
 * AdActionHandler gives the format (1 interstitial, 2 app open, 7 rewarded, 8 rewarded
 * interstitial).
 */
class AdEventAction(
    private val kind: Int,
    private val callback: (Unit) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = callback(Unit)
}
