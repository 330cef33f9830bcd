package app.billing2

/**
 * The subscription products the app sells, by their Play product id (the ids the screens look
 * their details up by). Their details are queried as subscriptions, and a purchase of one of
 * them is recorded as "inapp_subscription".
 */
enum class ProductEnum(val productId: String) {
    AL_QURAN("al_quran"),
    QURAN_YEARLY("quran_yearly"),
    YEAR_OFFER("year_offer"),
    SPLASH_WEEKLY("splash_weekly"),
    WEEKLY_MAIN_SUB("weekly_main_sub"),
    MONTHLY_MAIN_SUB("monthly_main_sub"),
    ANNUAL_MAIN_SUB("annual_main_sub"),
    ANNUAL_MAIN_SUB_DISCOUNT_POPUP("annual_main_sub_discount_popup"),
    ANNUAL_ONBOARDING_SUB("annual_onboarding_sub"),
    ANNUAL_ONBOARDING_SUB_DISCOUNT_POPUP("annual_onboarding_sub_discount_popup"),
    WEEKLY_TOGGLE_OFF_SUB("weekly_toggle_off_sub"),
    MONTHLY_TOGGLE_OFF_SUB("monthly_toggle_off_sub"),
    ANNUAL_TOGGLE_OFF_SUB("annual_toggle_off_sub");

    companion object {
        @JvmStatic
        val subscriptionProducts: List<ProductEnum> = entries
    }
}
