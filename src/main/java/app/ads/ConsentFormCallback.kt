package app.ads

/**
 * What a consent request reports: the consent form came on screen, consent gathering completed,
 * or it failed (no form could be had, or the consent information could not be updated).
 */
interface ConsentFormCallback {
    fun onConsentFormVisible()

    fun onConsentGatheringComplete()

    fun onConsentGatheringFailed()

    /** [onConsentGatheringFailed] under the name the consent helper reports a failure by. */
    fun onConsentFailed() = onConsentGatheringFailed()
}
