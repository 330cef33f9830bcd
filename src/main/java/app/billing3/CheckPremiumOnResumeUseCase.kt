package app.billing3

import app.data.InterAdPrefsRepo

/**
 * Decides, when a screen resumes, whether the premium dialog follows a dismissed interstitial:
 * only for a user without a purchase, and only once per dismissal (the flag is cleared here).
 */
class CheckPremiumOnResumeUseCase(private val interAdPrefsRepo: InterAdPrefsRepo) {
    operator fun invoke(): PremiumDialogType {
        val checker = interAdPrefsRepo.appPrefRepo
        val prefs = checker.prefRepository.prefs
        if (!prefs.getBoolean("interAdDismissed")) return PremiumDialogType.None
        interAdPrefsRepo.setInterAdDismissed(false)
        return if (checker.hasActivePurchase()) PremiumDialogType.None else PremiumDialogType.AfterInter
    }
}
