package app.data

class PurchaseChecker(val prefRepository: PrefRepository) {

    /** [prefRepository] under the name the language screen's view model reads it by. */
    val localSource: PrefRepository
        get() = prefRepository

    /**
     * True if any one of the four stored purchase flags is set.
     */
    fun hasActivePurchase(): Boolean = prefRepository.tinyDB.let { tinyDB ->
        tinyDB.getBoolean("inapp_subscription") || tinyDB.getBoolean(
            "purchased"
        ) || tinyDB.getBoolean("in_app_referral") || tinyDB.getBoolean("in_app_acknowledgement")
    }
}
