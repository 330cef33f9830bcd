/*
 * Holds onboarding paywall settings decoded with kotlinx.serialization; a missing key keeps its
 * default, such as an x-button delay of 2 seconds.
 */
package free.alquran.holyquran.di.remoteconfigpkg

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OnBoardPaywall(
    val splash_onboarding_paywall_screen_display: Boolean = true,
    val splash_onboarding_paywall_screen_cta_button_text: String = "Start 3 Days Free Trial",
    val splash_onboarding_paywall_screen_x_button_delay_sec: Int = 2,
    val splash_onboarding_paywall_screen_trial_toggle: Boolean = true,
    val splash_onboarding_paywall_screen_discount_tag: Boolean = true,
    val splash_onboarding_paywall_discount_popup_display: Boolean = true
)
