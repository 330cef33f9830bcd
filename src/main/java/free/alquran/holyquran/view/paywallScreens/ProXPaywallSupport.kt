package free.alquran.holyquran.view.paywallScreens

import app.data.PurchaseChecker
import app.data.RemoteConfigRepoImpl
import app.repository.RemoteConfigRepository
import com.google.gson.Gson
import free.alquran.holyquran.di.remoteconfigpkg.ProXPaywallConfig

/** The language was chosen on the language screen ("isLangSet"). */
fun PurchaseChecker.hasSelectedLanguage(): Boolean = prefRepository.prefs.getBoolean("isLangSet")

/** Onboarding went through its first language step ("isFirstLangSet"). */
fun PurchaseChecker.isOnboardingComplete(): Boolean = prefRepository.prefs.getBoolean("isFirstLangSet")

/**
 * The Pro X paywall settings, a JSON string under "pro_x_paywall_config" parsed like the IAP
 * strategy; a missing or unreadable value gives the defaults.
 */
fun RemoteConfigRepository.getProXPaywallConfig(): ProXPaywallConfig = try {
    val json = (this as RemoteConfigRepoImpl).remoteConfig.getString("pro_x_paywall_config")
    Gson().fromJson(json, ProXPaywallConfig::class.java) ?: ProXPaywallConfig()
} catch (e: Exception) {
    ProXPaywallConfig()
}
