package app.settings

/**
 * The retry that the first-offer paywall's restore hands its no-connection dialog (kind 8), and
 * what the surah list's "bookmark deleted" snackbar runs once dismissed (kind 29): the dialog or
 * snackbar closing is all there is, so there is nothing more to do.
 */
class AdLambda(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
