/*
 * Pairs a base and a discounted price string, each nullable.
 */
package app.billing2

data class SubscriptionPrices(
    val basePrice: String?,
    val discountedPrice: String?
)
