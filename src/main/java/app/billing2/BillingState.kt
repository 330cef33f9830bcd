package app.billing2

/**
 * Where the user's purchase stands: none made, one waiting for payment, or one completed.
 */
enum class BillingState {
    NONE,
    PENDING,
    PURCHASED
}
