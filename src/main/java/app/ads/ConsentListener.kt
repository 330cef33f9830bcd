package app.ads

/**
 * What [ConsentHelper.requestConsent] reports once the consent update and any form are done.
 */
interface ConsentListener {
    fun onConsentGranted()

    fun onConsentFailed()
}
