package app.dornelix

import app.billing3.PremiumViewModel2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The purchase state as CalculationMethodFragment reads it from the billing view model. */
data class PremiumPlan(val isPremium: Boolean)

val PremiumViewModel2.state: Flow<PremiumPlan>
    get() = premiumState.map { PremiumPlan(it) }
