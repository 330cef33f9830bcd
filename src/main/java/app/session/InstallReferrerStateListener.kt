package app.session

/**
 * The listener InstallReferrerLog reports a finished referrer-service setup to, with the service's
 * response code.
 */
interface InstallReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
}
