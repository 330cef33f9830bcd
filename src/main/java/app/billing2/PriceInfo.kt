package app.billing2

import com.android.billingclient.api.ProductDetails

/**
 * Price of a subscription as a paywall shows it: the recurring [price] per [period] ("week",
 * "month" or "year"), the free-trial length in days (0 without a trial) and an intro price with
 * the number of periods it lasts (null and 0 without one).
 */
data class PriceInfo(
    val price: String,
    val period: String,
    val trialDays: Int,
    val introPrice: String?,
    val introPeriods: Int,
)

/**
 * Reads the first offer of [details]: its free phase gives the trial, a paid phase with a limited
 * number of cycles the intro price, and the endless phase the regular price. Null when the product
 * has no endless phase (or no details at all).
 */
fun BillingClientWrapper.getPriceInfo(details: ProductDetails?): PriceInfo? {
    val phases = details?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
        ?: return null
    val base = phases.lastOrNull {
        it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING
    } ?: return null
    val trial = phases.firstOrNull { it.priceAmountMicros == 0L }
    val intro = phases.firstOrNull {
        it.priceAmountMicros != 0L && it.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING
    }
    return PriceInfo(
        price = base.formattedPrice,
        period = periodName(base.billingPeriod),
        trialDays = trial?.let { periodDays(it.billingPeriod) } ?: 0,
        introPrice = intro?.formattedPrice,
        introPeriods = intro?.billingCycleCount ?: 0,
    )
}

// ISO-8601 period such as P1W or P3D
private val PERIOD = Regex("^P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?$")

private fun periodName(billingPeriod: String): String = when {
    billingPeriod.endsWith("Y") -> "year"
    billingPeriod.endsWith("M") -> "month"
    billingPeriod.endsWith("W") -> "week"
    else -> "day"
}

private fun periodDays(billingPeriod: String): Int {
    val match = PERIOD.find(billingPeriod) ?: return 0
    val (y, m, w, d) = match.destructured
    return (y.toIntOrNull() ?: 0) * 365 + (m.toIntOrNull() ?: 0) * 30 +
        (w.toIntOrNull() ?: 0) * 7 + (d.toIntOrNull() ?: 0)
}
