package free.alquran.holyquran.architecture.presentation.main

/**
 * Told when a purchase has gone through, so the screen can refresh its premium state.
 */
interface BillingListener {
    fun onProductsPurchased()
}
