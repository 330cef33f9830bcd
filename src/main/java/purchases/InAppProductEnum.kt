package purchases

/** The one-time (in-app) products the app sells, by their Play product id. */
enum class InAppProductEnum(val productId: String) {
    REMOVE_ADS("remove_ads");

    companion object {
        @JvmStatic
        val inAppProducts: List<InAppProductEnum> = entries
    }
}
