package free.alquran.holyquran.qurandynamicmodule.view

// No-op callback passed to the top bar slide animation
object UnitSupplier : () -> Unit {
    /**
     * Passed where the slide animation expects a completion callback and does nothing.
     */
    override fun invoke() {
        // Intentionally empty
    }
}
