/*
 * Holds main home paywall settings decoded with kotlinx.serialization; each property name is its
 * key, and a missing key keeps its default.
 */
package free.alquran.holyquran.di.remoteconfigpkg

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MainPaywall(
    val main_home_paywall_screen_cta_button_text: String = "Start Free Trial",
    val main_home_paywall_screen_x_button_delay_sec: Int = 0,
    val main_home_paywall_screen_highlighted_plan: String = "annual",
    val main_home_paywall_screen_trial_toggle: Boolean = true,

    val annual_main_sub_discount_popup: Int = -2
)
