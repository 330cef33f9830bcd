package app.data

class PurchaseChecker(val prefRepository: PrefRepository) {
    /**
     * True if any one of the four stored purchase flags is set.
     */
    fun hasActivePurchase(): Boolean = prefRepository.prefs.let { tinyDB ->
        tinyDB.getBoolean("inapp_subscription") || tinyDB.getBoolean(
            "purchased"
        ) || tinyDB.getBoolean("in_app_referral") || tinyDB.getBoolean("in_app_acknowledgement")
    }
}
