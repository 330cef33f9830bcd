/*
 * Serializable model pairing onboarding and main paywall settings, each defaulting to a freshly
 * constructed instance.
 */
package free.alquran.holyquran.di.remoteconfigpkg

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class IAPStrategyModel(

    val onboarding_paywall: OnBoardPaywall = OnBoardPaywall(),

    val main_paywall: MainPaywall = MainPaywall()

)
